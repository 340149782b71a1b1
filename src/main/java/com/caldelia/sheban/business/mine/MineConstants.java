/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.caldelia.sheban.business.mine;

public final class MineConstants {
}
