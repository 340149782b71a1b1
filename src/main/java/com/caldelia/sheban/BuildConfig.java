package com.caldelia.sheban;

/**
 * Build constants (the Android Gradle plugin would generate this class; the Maven build keeps it
 * by hand).
 */
public final class BuildConfig {
    /**
     * Red packets and the H5 payment endpoints (get_order_*_h5) are off in this build.
     */
    public static final boolean RED_PACKET_ENABLED = false;
}
