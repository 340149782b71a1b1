/*
 * Keeps the fragment's character counter in step with an edited text: on each text change it
 * rewrites tv_limit as the current length over a fixed limit of 100.
 */
package com.caldelia.sheban.business.invite;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CounterTextWatcher implements TextWatcher {
    final PostSupplementFragment fragment;

    CounterTextWatcher(PostSupplementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text shows 0. Otherwise it shows the length in UTF-16 chars, so "hello"
        // gives （5/100）.
        if (!TextUtils.isEmpty(s)) {
            String str = s.toString();
            fragment.tv_limit.setText("（" + str.length() + "/100）");
        } else {
            fragment.tv_limit.setText("（0/100）");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
