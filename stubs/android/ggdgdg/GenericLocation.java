// Stand-in for the fraud-profiling SDK's location type (its obfuscated package ggdgdg; the SDK is not here): the
// place of a device location handed to the profiling options.
package ggdgdg;

public class GenericLocation {
    public final double latitude;
    public final double longitude;
    public final float accuracy;

    public GenericLocation(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
