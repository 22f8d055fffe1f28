/*
 * Replaces the Firebase instance id in tests, so the app's token requests read a static field a
 * test sets. `getInstance` builds the object through the shadowed constructor, whose empty body
 * ignores its null arguments. `getToken` returns the field as it stands.
 */
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.Executor;

/**
 * Test shadow of the FCM instance id (use with instrumentedPackages "com.google.firebase.iid"): the token is
 * the one a test gives, as Firebase's servers would hand it to the device; nothing else of the SDK runs. It sits
 * in the SDK's package because the SDK's constructor names a package-private type.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /**
     * Shared by all tests in the process; it is null until a test sets it, and a value a test sets
     * stays for later tests unless reset.
     */
    public static String token;

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        // The parameter types pick the seven-argument constructor, and all its arguments are null;
        // the shadowed `__constructor__` runs in its place, so no argument is ever used.
        return Shadow.newInstance(FirebaseInstanceId.class,
                new Class<?>[]{FirebaseApp.class, zzai.class, Executor.class, Executor.class, Subscriber.class,
                        UserAgentPublisher.class, HeartBeatInfo.class},
                new Object[]{null, null, null, null, null, null, null});
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, zzai metadata, Executor first, Executor second,
                                   Subscriber subscriber, UserAgentPublisher userAgent, HeartBeatInfo heartBeat) {
    }

    @Implementation
    protected String getToken() {
        // Returns whatever the test last set, without any request.
        return token;
    }
}
