/*
 * Null-tolerant helpers for maps, collections, character sequences and lists, so callers can skip
 * their own null checks. A private constructor that throws keeps the class from being
 * instantiated.
 */
package com.caldelia.sheban.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.core.exception.WTFException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ObjectUtils {

    private ObjectUtils() {
        throw new WTFException();
    }

    @NonNull
    public static <Key, Value> Value getOrDefault(@NonNull Map<Key, Value> map, @Nullable Key key, @NonNull Value defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        Value value = map.get(key);
        // A key mapped to null counts as missing, so the default is returned and the result is not
        // null as long as defaultValue isn't.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static <E> boolean isNotEmpty(@Nullable Collection<E> collection) {
        return !isEmpty(collection);
    }

    public static <E> boolean isEmpty(@Nullable Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        return charSequence == null || charSequence.length() <= 0;
    }

    @Nullable
    public static <E> E getOrNull(@Nullable List<E> list, int index) {
        if (list == null) {
            return null;
        }
        // An index at or past the end gives null, for example index 3 on a three-element list. A
        // negative index reaches list.get, which throws for standard lists.
        if (list.size() <= index) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Two nulls count as equal; otherwise a's equals method decides.
     */
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }

}
