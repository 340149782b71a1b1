/*
 * Supplies the TagFlowLayout in ProfileLabelFragment with one inflated TextView per label string.
 * The fragment only lends its context for inflation.
 */
package com.caldelia.sheban.business.profile.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class LabelTagAdapter extends TagAdapter<String> {
  final ProfileLabelFragment fragment;

  LabelTagAdapter(ProfileLabelFragment fragment, List datas) {
    super(datas);
    this.fragment = fragment;
  }

  @Override
  public View getView(FlowLayout parent, int position, String label) {
      // Passing the parent with attachToRoot false gives the view the parent's layout params while
      // leaving the flow layout to add the view itself.
      TextView tag = (TextView) LayoutInflater.from(fragment.context).inflate(R.layout.item_profiile_tag, parent, false);
      tag.setText(label);
      return tag;
  }
}
