/*
 * Immutable value holder pairing a name and a title with a count; all three fields are final and
 * set once in the constructor.
 */
package com.caldelia.sheban.business.message;

import androidx.annotation.NonNull;

public final class ItemInfo {
    public final String name;
    public final String title;
    public final int count;

    public ItemInfo(@NonNull String name, @NonNull String title, int count) {
        this.name = name;
        this.title = title;
        this.count = count;
    }
}
