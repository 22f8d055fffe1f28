/*
 * Holds the current application user, cached in memory and persisted in Paper's default book, plus
 * a saved-credit-card flag and a notification token. instance() first builds a shared guest user
 * whose customer id is persisted with a temp_ prefix, so the guest keeps the same id across runs.
 * getCurrentUser loads the stored user or falls back to that guest. The save methods replace both
 * the cache and the stored copy with a registered user.
 */
package com.brasanor.mlapp.legacy.storage;

import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.bean.SocialInfo;

import io.paperdb.Paper;

import java.util.UUID;

import timber.log.Timber;

public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private static final String APP_USER = "app_user";
    private static final String SAVED_UUID = "saved_uuid";
    private static final String USER_HAS_CREDITCARD = "has_saved_creditcard";

    private static final String NOTIFICATION_TOKEN = "notification_token";
    private static ApplicationUser GUEST;

    private ApplicationUser currentUser;

    public static synchronized UserManager instance ( ) {

        // GUEST is created at most once per process, on the first instance() call; getCurrentUser
        // relies on it being set by then.
        if (GUEST == null) {
            GUEST = new ApplicationUser(newGuestCustomer(), SocialInfo.UNAVALIABLE, ApplicationUser.Status.GUEST);
        }

        return INSTANCE;
    }

    private static Customer newGuestCustomer ( ) {
        // The random UUID is only a fallback for when nothing is stored. On first use a new UUID u
        // is read back as u, saved as temp_u and read again as temp_u; later calls find the prefix
        // and skip the write.
        String uuidGenerated = Paper.book().read(SAVED_UUID, UUID.randomUUID().toString());

        if (!uuidGenerated.contains("temp_")) {
            Paper.book().write(SAVED_UUID, "temp_" + uuidGenerated);
            uuidGenerated = Paper.book().read(SAVED_UUID, UUID.randomUUID().toString());
        }

        Timber.d("GUEST_ID = " + uuidGenerated);
        return Customer.withID(uuidGenerated);
    }

    public ApplicationUser getCurrentUser ( ) {
        if (currentUser == null) {
            currentUser = Paper.book().read(APP_USER, GUEST);
        }

        // Each call made while the user is a guest writes false to the credit-card flag.
        if (currentUser.getStatus() == ApplicationUser.Status.GUEST) {
            saveHasCreditcard(false);
        }

        return this.currentUser;
    }

    public void saveApplicationUser(Customer customerInfo, SocialInfo socialInfo) {
        Timber.i("SAVING CUSTOMER INFO -> " + customerInfo);
        Timber.i("SAVING SOCIAL INFO -> " + socialInfo);

        currentUser = new ApplicationUser(customerInfo, socialInfo, ApplicationUser.Status.REGISTRED);
        Paper.book().write(APP_USER, currentUser);
    }

    /**
     * Keeps the current user's social info; getting it may first load the stored user or fall back
     * to the guest.
     */
    public void saveApplicationUser(Customer customerInfo) {
        Timber.i("SAVING CUSTOMER INFO -> " + customerInfo);
        SocialInfo currentSocialInfo = getCurrentUser().getSocialInfo();

        currentUser = new ApplicationUser(customerInfo, currentSocialInfo, ApplicationUser.Status.REGISTRED);
        Paper.book().write(APP_USER, currentUser);
    }

    /**
     * Clearing the cache makes the next getCurrentUser read storage again, and with the user
     * deleted it returns the guest.
     */
    public void destroyApplicationUser ( ) {
        Paper.book().delete(APP_USER);
        currentUser = null;
    }

    public void saveHasCreditcard (boolean hasCreditcard) {
        Paper.book().write(USER_HAS_CREDITCARD, hasCreditcard);
    }

    public boolean userHasCreditcard ( ) {
        return Paper.book().read(USER_HAS_CREDITCARD, false);
    }

    public void saveNotificationToken(String token) {
        Paper.book().write(NOTIFICATION_TOKEN, token);
    }

    public String getNotificationToken() {
        return Paper.book().read(NOTIFICATION_TOKEN, null);
    }
}
