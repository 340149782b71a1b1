/*
 * Extends the base edit-text binding with the next button, the ll_femail layout and a second
 * watcher on the same edit field. The superclass constructor runs first, so the field already
 * carries a ProfileBaseTextWatcher and ends up with two watchers, both calling the fragment's
 * onTextChanged. unbind removes this class's click listener and watcher and clears its fields
 * before super.unbind undoes the base bindings.
 */
package com.caldelia.sheban.business.profile.sub;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.NextButton;

public final class ProfileNicknameFragment_ViewBinding extends ProfileBaseEditTextFragment_ViewBinding {
  private ProfileNicknameFragment target;

  private View nextButtonView;

  private View nicknameView;

  private TextWatcher nicknameWatcher;

  @UiThread
  public ProfileNicknameFragment_ViewBinding(final ProfileNicknameFragment target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new NextButtonClickListener(this, target));
    target.ll_femail = Utils.findRequiredViewAsType(source, R.id.ll_femail, "field 'll_femail'", LinearLayout.class);
    // The edit field is looked up again by id, so this binding holds its own reference and can
    // remove nicknameWatcher without reaching into the base binding's private field.
    view = Utils.findRequiredView(source, R.id.edit_text, "method 'onTextChanged'");
    nicknameView = view;
    nicknameWatcher = new NicknameTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(nicknameWatcher);
  }

  @Override
  public void unbind() {
    ProfileNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_button = null;
    target.ll_femail = null;

    // Clearing the click listener stops the button from calling into the fragment after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ((TextView) nicknameView).removeTextChangedListener(nicknameWatcher);
    nicknameWatcher = null;
    nicknameView = null;

    super.unbind();
  }
}
