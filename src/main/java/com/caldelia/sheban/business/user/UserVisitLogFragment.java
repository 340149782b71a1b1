/*
 * Lists visit log entries fetched from userApi.getUserLog through the base list fragment's refresh
 * cycle. onViewCreated sets up the title bar, starts a refresh and attaches the adapter; results
 * arrive in onFetchSuccess or onFetchError, which fill the adapter or show the empty-state layout.
 * Tapping a row opens that visitor's UserFragment.
 */
package com.caldelia.sheban.business.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.user.UserLogResponse;
import com.caldelia.sheban.view.ListDividerDecoration;

import io.reactivex.Observable;

public class UserVisitLogFragment extends BaseListFragment<UserLogResponse> {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private UserVisitAdapter adapter = new UserVisitAdapter();

  @Override
  protected Observable<UserLogResponse> createRequest(@NonNull RefreshParams params) {
    // params is not used, so every refresh sends the same request with no paging values.
    return httpClient.userApi.getUserLog();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Tracked on each resume, so returning to this screen logs another page view.
    AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.visitLog);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    title_bar.setVisibility(View.VISIBLE);
    title_bar.setCenterText("谁看了我");
    // Tapping the back icon finishes the host activity rather than popping a fragment.
    title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> getActivity().finish());
    title_bar.title_divider_view.setVisibility(View.VISIBLE);
    // refresh starts before the adapter is attached; results go through the adapter field, which
    // exists from construction.
    refresh();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL,
            DensityUtils.dip2px(getActivity(), 1), getResources().getColor(R.color.color_F4F4F4)));
    recyclerView.setAdapter(adapter);

    adapter.setSimpleOnItemClickListener((adapter, itemView, position) -> {
      // getItem can return null for a position with no item; such taps are skipped.
      SimpleItem<UserLogResponse.ItemUserLog> item = adapter.getItem(position);
      if (item != null) {
        UserLogResponse.ItemUserLog itemUserLog = item.getData();
        ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(itemUserLog.uid,null));
        AnalyticsEvents.ClickEvents.trackEvent("event_name_click_visit_log");
      }
    });
  }

  @Override
  protected void onFetchSuccess(@NonNull UserLogResponse data, @NonNull RefreshParams params) throws Exception {
    super.onFetchSuccess(data, params);
    // The binding's unbind nulls recyclerView, so a response that lands after the view is torn
    // down is ignored.
    if (recyclerView == null) {
      return;
    }
    // A null or empty list clears the adapter and shows the empty layout. Otherwise the items
    // replace the rows shown, so a refresh lists each visit once.
    if (data.data == null || data.data.isEmpty()) {
      adapter.setNewData(null);
      adapter.setEmptyView(getStateLayoutId(), recyclerView);
    } else {
      adapter.setNewData(SimpleItem.Companion.wrapAll(data.data));
    }
  }

  @Override
  protected void onFetchError(@NonNull Throwable e, @NonNull RefreshParams params) throws Exception {
    super.onFetchError(e, params);
    // The error path shows the same empty-state layout without clearing rows set earlier.
    adapter.setEmptyView(getStateLayoutId());
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.layout_visit_log;
  }

  protected int getStateLayoutId() {
      return R.layout.adapter_empty_view;
  }
}
