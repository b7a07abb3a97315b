// Stand-in for AdMob's publisher ad request and its Builder.
package com.google.android.gms.ads.doubleclick;

/**
 * The Builder has only build(), giving an empty request.
 */
public class PublisherAdRequest {

    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
