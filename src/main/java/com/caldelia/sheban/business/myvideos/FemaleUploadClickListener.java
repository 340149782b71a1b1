/*
 * Debounced click handler that the generated binding attaches to the female fragment's upload
 * view; each click it accepts calls that fragment's uploadVideo.
 */
package com.caldelia.sheban.business.myvideos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FemaleUploadClickListener extends DebouncingOnClickListener {
    final MyVideosFemaleFragment_ViewBinding binding;
    final MyVideosFemaleFragment fragment;

    FemaleUploadClickListener(MyVideosFemaleFragment_ViewBinding binding, MyVideosFemaleFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.uploadVideo();
    }
}
