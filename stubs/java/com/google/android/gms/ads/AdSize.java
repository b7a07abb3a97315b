// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

/**
 * Keeps only the height; the library's AdSize also has width and getters.
 */
public class AdSize {

    /** The 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
