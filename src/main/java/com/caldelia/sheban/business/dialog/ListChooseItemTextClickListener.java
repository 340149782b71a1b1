/*
 * Debounced click handler for a list-choose item view; an accepted tap calls the item view's
 * text_container_view method.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListChooseItemTextClickListener extends DebouncingOnClickListener {
    final ListChooseItemView_ViewBinding binding;
    final ListChooseItemView view;

    ListChooseItemTextClickListener(ListChooseItemView_ViewBinding viewbinding, ListChooseItemView view) {
        binding = viewbinding;
        this.view = view;

    }

    @Override
    public void doClick(View view) {
        this.view.text_container_view();
    }
}
