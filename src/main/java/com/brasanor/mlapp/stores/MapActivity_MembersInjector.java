/*
 * Injects the stores map screen's four fields from Dagger providers. The constructor, or create,
 * only stores the providers. injectMembers asks each provider for its object once per call and
 * passes it to a static setter. Those setters can also be called on their own to set one field
 * without any provider. The fields are assigned directly, so they must be visible from this
 * package.
 */
package com.brasanor.mlapp.stores;

import dagger.MembersInjector;
import javax.inject.Provider;
import mz.location.LocationTracker;
import mz.router.ScreenRouter;
import mz.storelocator.StoreRepository;
import mz.tracking.TrackerManager;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
    private final Provider<TrackerManager> trackerProvider;
    private final Provider<StoreRepository> storeRepositoryProvider;
    private final Provider<ScreenRouter> navigatorProvider;
    private final Provider<LocationTracker> locationTrackerProvider;

    public MapActivity_MembersInjector(Provider<TrackerManager> trackerProvider,
            Provider<StoreRepository> storeRepositoryProvider, Provider<ScreenRouter> navigatorProvider,
            Provider<LocationTracker> locationTrackerProvider) {
        this.trackerProvider = trackerProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    /**
     * Does the same as the constructor, offered as a static factory.
     */
    public static MembersInjector<MapActivity> create(Provider<TrackerManager> trackerProvider,
            Provider<StoreRepository> storeRepositoryProvider, Provider<ScreenRouter> navigatorProvider,
            Provider<LocationTracker> locationTrackerProvider) {
        return new MapActivity_MembersInjector(trackerProvider, storeRepositoryProvider, navigatorProvider,
                locationTrackerProvider);
    }

    @Override
    public void injectMembers(MapActivity instance) {
        // The order is tracker, store repository, navigator, location tracker; if one provider's
        // get throws, the fields after it keep their previous values.
        injectTracker(instance, trackerProvider.get());
        injectStoreRepository(instance, storeRepositoryProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectLocationTracker(instance, locationTrackerProvider.get());
    }

    /**
     * Sets the field to the value given, with no null check, so a null replaces whatever was
     * injected before.
     */
    public static void injectTracker(MapActivity instance, TrackerManager tracker) {
        instance.tracker = tracker;
    }

    public static void injectStoreRepository(MapActivity instance, StoreRepository storeRepository) {
        instance.storeRepository = storeRepository;
    }

    public static void injectNavigator(MapActivity instance, ScreenRouter navigator) {
        instance.navigator = navigator;
    }

    public static void injectLocationTracker(MapActivity instance, LocationTracker locationTracker) {
        instance.locationTracker = locationTracker;
    }
}
