/*
 * Wires HomeSearchFragment to its layout. The constructor finds the search field and the close and
 * cancel views, stores the field on the target, and attaches listeners that call the target's
 * OnTextChanged, close_view and cancel_view. unbind undoes each step and must run once, after the
 * constructor; a second call throws.
 */
package com.caldelia.sheban.business.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BasePagingRequestFragment_ViewBinding;

public final class HomeSearchFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeSearchFragment target;

  private View closeView;

  private View cancelView;

  /**
   * The view and watcher are kept so unbind can remove the exact watcher that was added.
   */
  private View searchEditTextView;

  private TextWatcher searchEditTextWatcher;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'search_edit_text' and method 'OnTextChanged'");
    target.search_edit_text = Utils.findRequiredViewAsType(view, R.id.search_edit_text, "field 'search_edit_text'", EditText.class);
    searchEditTextView = view;
    // Only onTextChanged forwards to the target, matching the TEXT_CHANGED callback; the other two
    // watcher methods do nothing.
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
    closeView = view;
    // The debouncing listener drops clicks that arrive before the previous one has settled, so a
    // quick double tap calls close_view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel_view'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_view();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_edit_text = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditTextView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base class clears its own bindings last, after this class's views are released.
    super.unbind();
  }
}
