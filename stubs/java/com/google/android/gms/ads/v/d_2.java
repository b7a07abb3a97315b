// Stand-in for AdMob's ad request and its Builder.
package com.google.android.gms.ads.v;

public class d_2 {

    public static class a_2 {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
