/*
 * A final class with no members, so it holds no constants at all.
 */
package com.caldelia.sheban.business.redpacket;

public final class RedPacketConstants {
}
