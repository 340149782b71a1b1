/*
 * Immutable wrapper around one int, fixed at construction.
 */
package com.caldelia.sheban.business.user;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
