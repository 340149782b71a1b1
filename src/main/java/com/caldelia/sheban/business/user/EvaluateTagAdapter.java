/*
 * Supplies one TextView per tag string to a flow layout, inflating each from the tag item layout
 * with the fragment's context.
 */
package com.caldelia.sheban.business.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class EvaluateTagAdapter extends TagAdapter<String> {
  final UserEvaluateFragment fragment;

  EvaluateTagAdapter(UserEvaluateFragment fragment, List datas) {
    super(datas);
    this.fragment = fragment;
  }

  @Override
  public View getView(FlowLayout parent, int position, String s) {
    // The layout's root must be a TextView for this cast; attachToRoot is false because the flow
    // layout adds the returned view itself.
    TextView view = (TextView) LayoutInflater.from(fragment.context).inflate(R.layout.item_evalute_tag_layout, parent, false);
    view.setText(s);
    return view;
  }
}
