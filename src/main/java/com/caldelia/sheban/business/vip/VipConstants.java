package com.caldelia.sheban.business.vip;

/**
 * Final class with no members, so it cannot be extended.
 */
public final class VipConstants {
}
