/*
 * Binds the id field, the name field and their two hint views of ProfileIdNumEditTextFragment. One
 * shared ProfileIdNumTextWatcher is attached to both edit fields, so an edit in either one
 * revalidates the pair. unbind detaches that watcher from both fields before dropping the
 * references, then defers to the base binding; calling it twice throws.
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

public class ProfileIdNumEditTextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileIdNumEditTextFragment target;

  private View editTextView;

  private TextWatcher textWatcher;

  @UiThread
  public ProfileIdNumEditTextFragment_ViewBinding(final ProfileIdNumEditTextFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.edit_text, "field 'edit_text' and method 'onTextChanged'");
    target.edit_text = Utils.castView(view, R.id.edit_text, "field 'edit_text'", EditText.class);
    // The id field is kept here because unbind removes the watcher from it after target.edit_text
    // is already null.
    editTextView = view;
    textWatcher = new ProfileIdNumTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(textWatcher);
    target.hint_text_view = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hint_text_view'", TextView.class);
    // The name field shares the watcher, so typing in either field calls onTextChanged.
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", EditText.class);
    target.name_text.addTextChangedListener(textWatcher);
    target.name_text_view = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'name_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileIdNumEditTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.hint_text_view = null;
    // The watcher must come off the name field before the field is nulled, because only the
    // fragment's field still points at that view.
    target.name_text.removeTextChangedListener(textWatcher);
    target.name_text = null;
    target.name_text_view = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
