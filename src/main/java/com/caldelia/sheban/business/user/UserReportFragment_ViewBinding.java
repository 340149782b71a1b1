/*
 * Attaches UserReportFragment's views from the inflated layout and wires two click targets, then
 * undoes all of it on unbind. The constructor assigns three fields on the fragment and keeps the
 * two clicked views in its own fields so unbind can detach their listeners. unbind may run once; a
 * second call throws.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.business.upload.UploadImagesLayout;

public final class UserReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserReportFragment target;

  private View okButtonView;

  private View reportWechatView;

  @UiThread
  public UserReportFragment_ViewBinding(final UserReportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.content_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.upload_images_layout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'upload_images_layout'", UploadImagesLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
    okButtonView = view;
    view.setOnClickListener(new OkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.report_wechat_view, "method 'report_wechat_view'");
    reportWechatView = view;
    view.setOnClickListener(new ReportWechatClickListener(this, target));
  }

  @Override
  public void unbind() {
    UserReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_linear_layout = null;
    target.edit_text = null;
    target.upload_images_layout = null;

    // Clearing the listeners drops the views' references to this binding and the fragment once the
    // views are released.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    reportWechatView.setOnClickListener(null);
    reportWechatView = null;

    super.unbind();
  }
}
