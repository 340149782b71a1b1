/*
 * Binds the edit field and hint view of ProfileBaseEditTextFragment and attaches a
 * ProfileBaseTextWatcher to the edit field, so each edit reaches the fragment's onTextChanged.
 * unbind reverses this: it clears the fragment's fields, detaches the watcher from the same view
 * it was added to, and then lets the base binding clean up. A second unbind throws.
 */
package com.caldelia.sheban.business.profile.sub;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class ProfileBaseEditTextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileBaseEditTextFragment target;

  private View editTextView;

  private TextWatcher textWatcher;

  @UiThread
  public ProfileBaseEditTextFragment_ViewBinding(final ProfileBaseEditTextFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails when the layout lacks this id; the description names both the field
    // and the method for that error.
    View view = Utils.findRequiredView(source, R.id.edit_text, "field 'edit_text' and method 'onTextChanged'");
    target.edit_text = Utils.castView(view, R.id.edit_text, "field 'edit_text'", EditText.class);
    // The view is kept separately because unbind removes the watcher from it after the fragment's
    // edit_text field has already been nulled.
    editTextView = view;
    textWatcher = new ProfileBaseTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(textWatcher);
    target.hint_text_view = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hint_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileBaseEditTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.hint_text_view = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
