/*
 * Stand-in for the device-integrity SDK's AIDL interface (not served here): the binder interface the app's
 * CheckDeviceIntegrityService exposes, written as aidl generates it for a local (same-process) binder.
 */
package device.integrity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIntegrity extends IInterface {

    boolean checkIntegrity() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIntegrity {
        private static final String DESCRIPTOR = "device.integrity.IDeviceIntegrity";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface of a binder from this process (a bound service's onBind result). */
        public static IDeviceIntegrity asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null, where aidl code wraps it in a Proxy.
            return local instanceof IDeviceIntegrity ? (IDeviceIntegrity) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
