// Stand-in for Audience Network's AdSettings (plain: the settings change nothing here).
package com.facebook.ads;

/**
 * Both calls discard their argument and keep no state.
 */
public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
