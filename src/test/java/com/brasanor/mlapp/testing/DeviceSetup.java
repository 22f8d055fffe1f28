package com.brasanor.mlapp.testing;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a test device is like that Robolectric doesn't give by itself; BackendTestRunner runs it in the sandbox once
 * the Application exists. Google Play services are absent, so binding their advertising-id service is refused (as
 * on a device without them) instead of "connecting" to a null binder that the Facebook SDK then waits on forever.
 */
public final class DeviceSetup {

    private DeviceSetup() {
    }

    public static void afterApplicationCreated() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }
}
