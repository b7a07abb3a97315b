// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

public class f {

    /** The 320 x 50 banner. */
    public static final f g = new f(50);

    public final int height;

    f(int height) {
        this.height = height;
    }
}
