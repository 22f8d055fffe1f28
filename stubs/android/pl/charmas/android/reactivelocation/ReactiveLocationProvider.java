/*
 * Stand-in for pl.charmas.android:android-reactive-location (not served here): the last known
 * position from the platform LocationManager, as an RxJava 1 Observable. Only what the app calls.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Emits the newest of the providers' last known locations and completes, or completes without
     * emitting when none is known. Fails with SecurityException without the location permission.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.fromCallable(new Callable<Location>() {
            @Override
            public Location call() {
                // Reads the platform LocationManager's enabled providers, whereas the library asks
                // the Google Play services fused location provider for its last location.
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location newest = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
                return newest;
            }
        }).filter(new Func1<Location, Boolean>() {
            @Override
            public Boolean call(Location location) {
                return location != null;
            }
        });
    }
}
