/*
 * Forwards every edit of the search field to HomeSearchFragment.OnTextChanged. The call happens in
 * onTextChanged, after the characters are replaced but before afterTextChanged, and the other two
 * hooks do nothing.
 */
package com.caldelia.sheban.business.home;

import android.text.Editable;
import android.text.TextWatcher;

class HomeSearchTextWatcher implements TextWatcher {
    final HomeSearchFragment_ViewBinding binding;
    final HomeSearchFragment fragment;

    HomeSearchTextWatcher(HomeSearchFragment_ViewBinding binding, HomeSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        fragment.OnTextChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
