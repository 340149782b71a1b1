package com.caldelia.sheban.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * A list of {@link DataEntity} rows of several view types: subclasses map each type to a layout
 * with addItemType and fill the rows in convert.
 */
public abstract class SimpleTypeAdapter extends BaseMultiItemQuickAdapter<DataEntity, SimpleViewHolder> {

    public SimpleTypeAdapter() {
        this(null);
    }

    public SimpleTypeAdapter(@Nullable List<DataEntity> data) {
        super(data);
    }
}
