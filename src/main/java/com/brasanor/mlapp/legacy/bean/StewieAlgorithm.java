/*
 * Names four algorithms that pair a viewing or buying action with a later one, plus NONE. It also
 * converts between constants, lower-case codes and Portuguese label parts. prefix and sulfix give
 * the two halves of a label, and from parses the codes that toString produces.
 */
package com.brasanor.mlapp.legacy.bean;

public enum StewieAlgorithm {
    WVAV, /* who seen, also seen */
    WVAB, /* who seen, also bought */
    WBAV, /* who bought, also seen */
    WBAB, /* who bought, also bought */
    NONE;

    public String prefix() {
        String answer;
        switch (this) {
            case WVAV:
            case WVAB:
                answer = "Quem viu";
                break;

            case WBAV:
            case WBAB:
                answer = "Quem comprou";
                break;

            default:

                // NONE reaches this branch; super.toString() bypasses this enum's lower-casing
                // override, so the result is "NONE" in capitals.
                answer = super.toString();
        }

        return answer;
    }

    public String sulfix() {
        String answer;
        switch (this) {
            case WVAV:
            case WBAV:
                answer = "também viu";
                break;

            case WVAB:
            case WBAB:
                answer = "tambem comprou";
                break;

            default:
                // As in prefix, NONE yields "NONE" here.
                answer = super.toString();
                break;
        }

        return answer;
    }

    /**
     * Lower-cases the constant name, so WBAB becomes "wbab", which is exactly the form that from
     * accepts.
     */
    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }

    /**
     * Matches only exact lower-case codes, so from("WBAB") and any unknown text both give NONE.
     * value must be non-null, because switching on a null String throws NullPointerException.
     */
    public static StewieAlgorithm from(String value) {
        StewieAlgorithm algorithm;

        switch (value) {
            case "wvav":
                algorithm = WVAV;
                break;

            case "wvab":
                algorithm = WVAB;
                break;

            case "wbav":
                algorithm = WBAV;
                break;

            case "wbab":
                algorithm = WBAB;
                break;

            default:
                algorithm = NONE;
        }

        return algorithm;
    }
}
