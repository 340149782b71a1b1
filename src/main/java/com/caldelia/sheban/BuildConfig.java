package com.caldelia.sheban;

/**
 * Build constants (the Android Gradle plugin would generate this class; the Maven build keeps it
 * by hand).
 */
public final class BuildConfig {
    /**
     * Selects the H5 order endpoints (get_order_*_h5; WeChat then pays in a web view). Off in this
     * build, so WeChat pays through its own app. Red packets themselves don't read it.
     */
    public static final boolean RED_PACKET_ENABLED = false;
}
