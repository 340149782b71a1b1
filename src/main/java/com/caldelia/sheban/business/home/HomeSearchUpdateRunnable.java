/*
 * Applies the search field's current text. Empty text hides the results list and clears the
 * HomeAdapter's data. Otherwise the list is shown, the page index is reset and a refresh runs.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

class HomeSearchUpdateRunnable implements Runnable {
    final HomeSearchFragment fragment;

    HomeSearchUpdateRunnable(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.search_edit_text.getText().toString().isEmpty()) {
            fragment.recycler_view.setVisibility(View.INVISIBLE);
            ((HomeAdapter) fragment.adapter).setNewData(null);
        } else {
            fragment.recycler_view.setVisibility(View.VISIBLE);
            fragment.resetPageIndex();
            fragment.refresh();
        }
    }
}
