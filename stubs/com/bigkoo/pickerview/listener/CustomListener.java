/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): is handed the
 * picker's content view after the custom layout is inflated into it, to wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
