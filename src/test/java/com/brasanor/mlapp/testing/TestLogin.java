/*
 * Logs in through the app's real request path. as() registers a one-off Outcome on the default
 * EventBus, starts OauthRequester.loginWithEmail, and idles with AppIdle until an OnLoginSuccess
 * or OnLoginError arrives. It then saves the returned Customer through UserManager. It needs
 * MLApplication's CoreComponent, so it only works once the runner has created the Application.
 */
package com.brasanor.mlapp.testing;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.dagger.components.CoreComponent;
import com.brasanor.mlapp.legacy.events.OnLoginError;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.requesters.OauthRequester;

import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * Logs a customer in for tests that start logged in: the app's own OauthRequester asks the stand-in for the
 * tokens (they land in the app's TokenStorage) and, as LoginActivity does on success, the customer becomes the
 * app's current user.
 */
public final class TestLogin {

    public static final String EMAIL = "ana@example.com", PASSWORD = "secret1";

    private TestLogin() {
    }

    /** The seeded customer (id 1). */
    public static Customer seededCustomer() {
        return as(EMAIL, PASSWORD);
    }

    /** Back to a guest (each test also starts signed out, see DeviceSetup). */
    public static void logout() {
        UserManager.instance().destroyApplicationUser();
    }

    /** EventBus calls only public subscribers' public onEvent methods. */
    public static final class Outcome {
        /**
         * Holds the last login event received. AtomicReference makes a write from the posting
         * thread visible to the test thread that polls it.
         */
        final AtomicReference<Object> event = new AtomicReference<>();

        public void onEvent(OnLoginSuccess success) {
            event.set(success);
        }

        public void onEvent(OnLoginError error) {
            event.set(error);
        }
    }

    public static Customer as(String email, String password) {
        Outcome subscriber = new Outcome();
        final AtomicReference<Object> outcome = subscriber.event;
        // Registered before the request starts, so a fast result isn't missed. The finally
        // unregisters it even when the wait times out, so it cannot catch a later login's event.
        EventBus.getDefault().register(subscriber);
        try {
            CoreComponent core = MLApplication.get().coreComponent();
            new OauthRequester(core.authenticationAPI(), core.tokenStorage()).loginWithEmail(email, password);
            AppIdle.until(() -> outcome.get() != null);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // An OnLoginError ends here. If neither event arrives, AppIdle.until has already thrown
        // its own AssertionError after 30 s.
        if (!(outcome.get() instanceof OnLoginSuccess)) throw new AssertionError("login refused for " + email);
        Customer customer = ((OnLoginSuccess) outcome.get()).getResponse().getCustomer();
        UserManager.instance().saveApplicationUser(customer);
        return customer;
    }
}
