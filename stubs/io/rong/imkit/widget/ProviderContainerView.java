// Stand-in for Rong IMKit (io.rong.imkit.widget.ProviderContainerView): a row's slot for its
// provider's view, one view kept per provider class.
package io.rong.imkit.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {
    private final Map<Class<?>, View> views = new HashMap<>();

    public ProviderContainerView(Context context) { super(context); }

    public <T extends IContainerItemProvider> View inflate(T provider) {
        View view = views.computeIfAbsent(provider.getClass(), k -> provider.newView(getContext(), this));
        if (getChildCount() != 1 || getChildAt(0) != view) {
            removeAllViews();
            addView(view);
        }
        return view;
    }
}
