package com.google.android.gms.wallet;

/** Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is not served): its error result code. */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }
}
