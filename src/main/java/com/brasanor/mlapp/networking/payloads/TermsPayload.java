/*
 * Reads the terms-of-use text and the regulation text from a nested "objects" JSON object.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;

public class TermsPayload {
    private Objects objects;

    /**
     * Falls back to an empty string only when the whole objects block is missing; a block that is
     * present but lacks the key still yields null.
     */
    public String getUseTerm() {
        return objects == null ? "" : objects.getUseTerm();
    }

    public String getRegulation() {
        return objects == null ? "" : objects.getRegulation();
    }

    static class Objects {
        @SerializedName("terms-of-use")
        String useTerm;

        @SerializedName("regulation")
        String regulation;

        public String getUseTerm() {
            return useTerm;
        }

        public String getRegulation() {
            return regulation;
        }
    }
}
