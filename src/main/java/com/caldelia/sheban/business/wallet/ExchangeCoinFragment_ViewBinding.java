/*
 * Binding for ExchangeCoinFragment. It assigns the edit field, the all link, the exchange button
 * and the description, and wires the link to AllClickListener and the button to
 * ExchangeClickListener. The two clickable views are also kept in their own fields, so unbind can
 * detach their listeners after the fragment's fields are set to null. The base binding is set up
 * first and torn down last.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;

public class ExchangeCoinFragment_ViewBinding extends BaseFragment_ViewBinding {
    private View allView;
    private View exchangeView;
    private ExchangeCoinFragment target;


    @UiThread
    public ExchangeCoinFragment_ViewBinding(ExchangeCoinFragment target, View source) {
        super(target, source);

        this.target = target;

        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        // findRequiredView throws if the id is absent; castView then checks the type, so one
        // lookup serves both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'all'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        allView = view;
        view.setOnClickListener(new AllClickListener(this, target));

        View view1 = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'exchange'");
        target.button = Utils.castView(view1, R.id.button, "field 'button'", NextButton.class);
        exchangeView = view1;
        view1.setOnClickListener(new ExchangeClickListener(this, target));
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        final ExchangeCoinFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.all = null;
        target.button = null;
        target.desc = null;

        // Listeners are removed through the stored views, because the fragment's fields were
        // already set to null above.
        allView.setOnClickListener(null);
        allView = null;

        exchangeView.setOnClickListener(null);
        exchangeView = null;

        super.unbind();
    }
}
