// Stand-in for Audience Network's Ad (plain: nothing is fetched).
package com.facebook.ads;

/**
 * Declares no methods, unlike the library's Ad, which declares destroy.
 */
public interface Ad {
}
