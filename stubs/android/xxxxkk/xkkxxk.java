// Stand-in for the fraud-profiling SDK's check (obfuscated package xxxxkk; the SDK is not here) that
// ProfilingOptions.setLocation asks before it keeps a location: this stand-in SDK takes locations.
package xxxxkk;

public final class xkkxxk {
    private xkkxxk() {
    }

    public static boolean bОО041EО041EО() {
        return true;
    }
}
