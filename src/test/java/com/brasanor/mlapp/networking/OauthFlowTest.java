/*
 * Exercises the app's OAuth session end to end with the ApiGee and TokenStorage taken from the
 * application's own component, so its real token handling is in play. setUp empties both tokens
 * and registers the test on the default EventBus. The onEvent methods then record OnLoginSuccess,
 * OnLoginError and MustLoggoutEvent, in arrival order, into events, which the tests read after
 * login has waited for the first event. Tests also overwrite the stored tokens to force a refresh
 * or a refused refresh, then check what storage holds afterwards.
 */
package com.brasanor.mlapp.networking;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.MustLoggoutEvent;
import com.brasanor.mlapp.legacy.events.OnLoginError;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.networking.oauth.TokenStorage;
import com.brasanor.mlapp.networking.payloads.CategoryPayload;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;
import com.brasanor.mlapp.networking.requesters.OauthRequester;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The OAuth session against the servers' stand-in, through the app's own Dagger graph: a guest
 * token on the first call, the e-mail login, the refresh on 401 and the logout when the refresh is
 * refused.
 */
@RunWith(BackendTestRunner.class)
public class OauthFlowTest {

    private static final String EMAIL = "ana@example.com";
    private static final String PASSWORD = "secret1";
    private static final String CUSTOMER_ID = "1";

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test and
     * index 0 is that test's first event.
     */
    private final List<Object> events = new ArrayList<>();
    private ApiGee apiGee;
    private TokenStorage storage;

    /**
     * EventBus (this greenrobot version) finds subscribers by the public method name onEvent and
     * its parameter type, so these must stay public and keep that name to receive events.
     */
    public void onEvent(OnLoginSuccess event) {
        events.add(event);
    }

    public void onEvent(OnLoginError event) {
        events.add(event);
    }

    public void onEvent(MustLoggoutEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        apiGee = MLApplication.get().coreComponent().apigee();
        storage = MLApplication.get().coreComponent().tokenStorage();
        // Clearing both tokens makes every test start as a signed-out client, so the first call
        // has to obtain a guest token.
        storage.saveAccessToken(null);
        storage.saveRefreshToken(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps events from later tests from reaching this instance's list.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void firstCallGetsAGuestToken() {
        // toBlocking().first() waits for the call to emit, so the storage checks run after the
        // guest token was saved.
        CategoryPayload categories = apiGee.getCategories().toBlocking().first();

        assertTrue(categories.getCategories().size() > 0);
        assertNotNull(storage.getAccessToken());
        // A guest session stores no refresh token; the e-mail login is what stores one.
        assertNull(storage.getRefreshToken());
    }

    @Test
    public void emailLoginKeepsBothTokensAndOpensTheCustomersData() throws Exception {
        login(PASSWORD);

        // If the first event was an error, the cast throws ClassCastException and the test fails
        // there.
        OnLoginSuccess success = (OnLoginSuccess) events.get(0);
        assertEquals(success.getResponse().getAccessToken(), storage.getAccessToken());
        assertEquals(success.getResponse().getRefreshToken(), storage.getRefreshToken());
        assertEquals(CUSTOMER_ID, success.getResponse().getCustomer().getId());

        Response<CustomerPayload> customer = apiGee.getCustomer(CUSTOMER_ID).execute();
        assertEquals(200, customer.code());
        assertEquals(EMAIL, customer.body().getCustomer().getEmail());
    }

    @Test
    public void wrongPasswordPostsTheErrorAndKeepsNoToken() {
        login("wrong");

        OnLoginError error = (OnLoginError) events.get(0);
        // The error carries the HTTP status the backend returned for the refused password.
        assertEquals(401, error.getCode());
        assertNull(storage.getRefreshToken());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOn401() throws Exception {
        login(PASSWORD);
        String refresh = storage.getRefreshToken();
        // Only the access token is spoiled, and a valid refresh token remains, so the 401 on the
        // next call has to be answered by a refresh and a retry that succeeds.
        storage.saveAccessToken("expired-token");

        Response<CustomerPayload> customer = apiGee.getCustomer(CUSTOMER_ID).execute();

        assertEquals(200, customer.code());
        assertNotEquals("expired-token", storage.getAccessToken());
        assertNotNull(storage.getAccessToken());
        // The refresh also replaced the refresh token, not just the access token.
        assertNotEquals(refresh, storage.getRefreshToken());
    }

    @Test
    public void refusedRefreshLogsOut() throws Exception {
        login(PASSWORD);
        storage.saveAccessToken("expired-token");
        // With both tokens invalid the refresh itself is refused: the caller still gets the 401,
        // and storage ends up with neither token.
        storage.saveRefreshToken("revoked-token");

        Response<CustomerPayload> customer = apiGee.getCustomer(CUSTOMER_ID).execute();

        assertEquals(401, customer.code());
        assertNull(storage.getAccessToken());
        assertNull(storage.getRefreshToken());
        // The logout event arrives asynchronously, so the test waits for it to be the latest
        // recorded event.
        AppIdle.until(() -> events.get(events.size() - 1) instanceof MustLoggoutEvent);
    }

    private void login(String password) {
        // The requester writes to the same storage the ApiGee calls read from, so tokens saved at
        // login are the ones later requests use.
        new OauthRequester(MLApplication.get().coreComponent().authenticationAPI(), storage)
                .loginWithEmail(EMAIL, password);
        // Waits for any event, success or error, because each caller casts events.get(0) to the
        // type it expects.
        AppIdle.until(() -> !events.isEmpty());
    }
}
