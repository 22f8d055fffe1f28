/*
 * Resets per-process state in two phases that BackendTestRunner invokes by reflection. The first
 * phase works before the Application exists and nulls private static singleton fields, so the next
 * lookup builds a fresh instance. It also clears MLApplication's static fields through its
 * setters. The second phase needs the created Application and its context for the user store, the
 * welcome flag and the Robolectric service-binding shadow.
 */
package com.brasanor.mlapp.testing;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a test device is like that Robolectric doesn't give by itself; BackendTestRunner runs it in the sandbox
 * around the creation of the Application of each test.
 * <ul>
 * <li>Each test is a fresh start of the app, as a new process would be: Robolectric reuses the sandbox, so the
 * activities of earlier tests would still be on the default EventBus, Material's SnackbarManager would still hold
 * the snackbar an earlier test left on screen (a new snackbar would wait behind it, held only weakly, and be lost
 * to a garbage collection meanwhile) and the app's static state (the logged-in user, the basket and payment
 * choices, the location, Remote Config's activated values) would still be set.</li>
 * <li>The first-open welcome offer (WellcomeActivity, started by home) counts as seen: a test of it marks it
 * unseen with {@code ApplicationStore.setWellcomeViwed(context, false)} before it starts the app.</li>
 * <li>Google Play services are absent, so binding their advertising-id service is refused (as on a device without
 * them) instead of "connecting" to a null binder that the Facebook SDK then waits on forever.</li>
 * </ul>
 */
public final class DeviceSetup {

    private DeviceSetup() {
    }

    public static void beforeApplicationCreated() throws ReflectiveOperationException {
        // The next EventBus.getDefault() builds a new bus because this field is null. The lookup
        // is by field name, so a renamed field makes setup fail with NoSuchFieldException.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The class is loaded by name rather than referenced directly. A missing class or field
        // fails setup with a ReflectiveOperationException.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        MLApplication.setBasket(null);
        // Payment methods get an empty list, while the basket gets null.
        MLApplication.setPaymentMethods(new java.util.ArrayList<>());
        MLApplication.clearBasketSelections();
        MLApplication.location = null;
        Field config = FirebaseRemoteConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    public static void afterApplicationCreated() {
        // Both calls need the created Application (RuntimeEnvironment.getApplication()), which is
        // why they come after super.beforeTest in the runner.
        UserManager.instance().destroyApplicationUser();
        ApplicationStore.setWellcomeViwed(RuntimeEnvironment.getApplication(), true);
        // From here the Application's shadow refuses any bindService with this action.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }
}
