/*
 * Holds the settings for a profiling request: a list of custom attributes, a session id and a
 * location. Each is written by a fluent setter that returns this and read back unchanged by its
 * own getter. The accessors also run modular checks on static int counters that all instances
 * share, and may overwrite two of those counters with constants or with the value of bээ044Dэээ.
 * setLocation stores a value only when xxxxkk.xkkxxk.bОО041EО041EО() returns true.
 */
package com.dalsalio.TrustDefender;

import android.location.Location;

import java.util.List;

public class ProfilingOptions {
    /**
     * Modulus of the checks: while the increment is 1, (state + 1) * state is even, for example 81
     * * 82 = 6642 and 6642 % 2 = 0.
     */
    public static int b0423УУУ0423У = 2;

    public static int bУ042304230423УУ = 81;

    public static int bУУУУ0423У = 1;

    /**
     * Starts at 0 and is the value the checks compare against; the accessors may set it to 83, 40,
     * 5 or 69.
     */
    public static int b0423042304230423УУ;
    /**
     * Handed back as the same reference that was set.
     */
    private List<String> bУУ04230423УУ;
    /**
     * Stays null until setLocation converts a location.
     */
    private ggdgdg.GenericLocation b0423У04230423УУ;
    private String b04230423У0423УУ;

    // The counter updates below never affect the values that are stored or returned.
    public ggdgdg.GenericLocation b044D044D044Dэээ() {
        int state = bУ042304230423УУ;
        if (state * (bУУУУ0423У + state) % b0423УУУ0423У != 0) {
            bУ042304230423УУ = 31;
            b0423042304230423УУ = bээ044Dэээ();
        }
        return b0423У04230423УУ;
    }


    public List<String> bэ044D044Dэээ() {
        List<String> attributes = this.bУУ04230423УУ;
        int seed = bээ044Dэээ();
        int increment = bУУУУ0423У;
        int sum = seed + increment;
        int state = bУ042304230423УУ;
        // b044Dэ044Dэээ returns 2 and b044D044Dээээ returns 0, so with the starting values 0 is
        // compared with 0 and nothing changes.
        if ((increment + state) * state % b044Dэ044Dэээ() != b044D044Dээээ()) {
            bУ042304230423УУ = 93;
            b0423042304230423УУ = bээ044Dэээ();
        }
        // seed is 83 and sum is 84, and 83 * 84 % 2 = 0, so this branch is skipped.
        if (seed * sum % b0423УУУ0423У != 0) {
            bУ042304230423УУ = bээ044Dэээ();
            b0423042304230423УУ = 40;
        }
        return attributes;
    }


    public String bэээ044Dээ() {
        String sessionId = this.b04230423У0423УУ;
        int state = bУ042304230423УУ;
        int increment = bУУУУ0423У;
        int modulus = b0423УУУ0423У;
        int remainder = (state + increment) * state % modulus;
        int expected = b0423042304230423УУ;
        // Once expected holds 83, a remainder of 0 or ±1 always differs from it, so the counters
        // are rewritten.
        if (remainder != expected) {
            if ((increment + state) * state % modulus != expected) {
                bУ042304230423УУ = bээ044Dэээ();
                b0423042304230423УУ = bээ044Dэээ();
            }
            bУ042304230423УУ = 4;
            b0423042304230423УУ = bээ044Dэээ();
        }
        return sessionId;
    }


    public ProfilingOptions setCustomAttributes(List<String> stringList) {
        int state = bУ042304230423УУ;
        int sum = bУУУУ0423У + state;
        int seed = bээ044Dэээ();
        if (seed * (bУУУУ0423У + seed) % b0423УУУ0423У != 0) {
            bУ042304230423УУ = 71;
            b0423042304230423УУ = bээ044Dэээ();
        }
        if (sum * state % b0423УУУ0423У != b0423042304230423УУ) {
            bУ042304230423УУ = 0;
            b0423042304230423УУ = bээ044Dэээ();
        }
        bУУ04230423УУ = stringList;
        return this;
    }


    public ProfilingOptions setLocation(Location android_location_Location){
        // When this check is false, the stored location stays as it was.
        if (xxxxkk.xkkxxk.bОО041EО041EО()) {
            ggdgdg.GenericLocation mloc = kkxkxx.bЭ042D042D042DЭ042D(android_location_Location, true);
            int seed = bээ044Dэээ();
            if (seed * (bУУУУ0423У + seed) % b0423УУУ0423У != 0) {
                bУ042304230423УУ = bээ044Dэээ();
                b0423042304230423УУ = bээ044Dэээ();
            }
            int state = bУ042304230423УУ;
            if ((bУУУУ0423У + state) * state % b0423УУУ0423У != b0423042304230423УУ) {
                bУ042304230423УУ = 19;
                b0423042304230423УУ = 69;
            }
            b0423У04230423УУ = mloc;
        }
        return this;
    }


    /**
     * The session id is stored whatever the checks decide.
     */
    public ProfilingOptions setSessionID(String str) {
        int state = bУ042304230423УУ;
        if ((bУУУУ0423У + state) * state % b044Dэ044Dэээ() != b0423042304230423УУ) {
            bУ042304230423УУ = 11;
            b0423042304230423УУ = 5;
        }
        b04230423У0423УУ = str;
        int updatedState = bУ042304230423УУ;
        if ((bУУУУ0423У + updatedState) * updatedState % b0423УУУ0423У != b0423042304230423УУ) {
            bУ042304230423УУ = bээ044Dэээ();
            b0423042304230423УУ = bээ044Dэээ();
        }
        return this;
    }
    /**
     * These three return constants that serve as modulus, target and replacement value in the
     * checks.
     */
    public static int b044D044Dээээ() {
        return 0;
    }
    public static int b044Dэ044Dэээ() {
        return 2;
    }
    public static int bээ044Dэээ() {
        return 83;
    }

}
