package com.caldelia.sheban.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of {@link SimpleTypeAdapter}.
 */
public class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(View view) {
        super(view);
    }
}
