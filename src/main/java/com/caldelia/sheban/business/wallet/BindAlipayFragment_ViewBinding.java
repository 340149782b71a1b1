/*
 * Binding for BindAlipayFragment. After the base binding runs, it assigns the two edit texts and
 * the next button and attaches a NextButtonClickListener to the button. unbind clears the fields,
 * detaches the listener and only then lets the base class release its own bindings.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;

public final class BindAlipayFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BindAlipayFragment target;

    private View nextButtonView;

    @UiThread
    public BindAlipayFragment_ViewBinding(final BindAlipayFragment target, View view) {
        super(target, view);
        this.target = target;

        target.phone_number_edit_text = Utils.findRequiredViewAsType(view, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
        target.password_edit_text = Utils.findRequiredViewAsType(view, R.id.password_edit_text, "field 'password_edit_text'", EditText.class);
        // One lookup serves both the field and the click method; castView then checks that the
        // view is a NextButton.
        View view1 = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
        target.next_button = Utils.castView(view1, R.id.next_button, "field 'next_button'", NextButton.class);
        // Keeps the raw view so unbind can still remove the listener after target.next_button has
        // been set to null.
        this.nextButtonView = view1;
        view1.setOnClickListener(new NextButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        final BindAlipayFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_number_edit_text = null;
        target.password_edit_text = null;
        target.next_button = null;

        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;

        // The base unbind runs last, after this class has released its own references.
        super.unbind();
    }
}
