package com.caldelia.sheban.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of a {@link SimpleTypeAdapter}: its view type and the data it shows (none for rows such
 * as an "add" button).
 */
public class DataEntity implements MultiItemEntity, Serializable {

    private final int type;
    @Nullable
    private final Object data;

    public DataEntity(int type) {
        this(type, null);
    }

    public DataEntity(int type, @Nullable Object data) {
        this.type = type;
        this.data = data;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
