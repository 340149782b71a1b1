/*
 * Shows a fixed list of invitation topics and returns the tapped one to the caller. Topics come
 * from ProfileOptions according to the account's sex flag and are wrapped as DataEntity rows for
 * TopicsAdapter. A tap finishes the activity with RESULT_OK and the topic under EXTRA_TOPIC. No
 * network request is made: the list is built entirely in onViewCreated.
 */
package com.caldelia.sheban.business.invite.topic;

import android.app.Activity;
import android.content.Intent;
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
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.view.ListDividerDecoration;
import com.caldelia.sheban.view.adapter.DataEntity;

import io.reactivex.Observable;

import java.util.List;

public class TopicsFragment extends BaseListFragment<EmptyStringResponse> {
    /**
     * Result key under which the caller reads the chosen topic.
     */
    public static final String EXTRA_TOPIC = "topic";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TopicsAdapter adapter;


    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText(getString(R.string.dynamic_topics));
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();

        // A fresh adapter on each view creation, so rows are not appended to an old list.
        adapter = new TopicsAdapter();

        final List<String> maleBroadcastThemes;
        // A true flag selects femaleBroadcastThemes, a false flag maleBroadcastThemes.
        if (BoolFlags.intToBool(AccountManager.getInstance().getSex())) {
            maleBroadcastThemes = ProfileOptions.getInstance().femaleBroadcastThemes;
        } else {
            maleBroadcastThemes = ProfileOptions.getInstance().maleBroadcastThemes;
        }
        // A null or empty list leaves the screen with no rows.
        if (maleBroadcastThemes != null && !maleBroadcastThemes.isEmpty()) {
            for (String maleBroadcastTheme : maleBroadcastThemes) {
                // Every row uses ITEM_TYPE_TOPIC, the only type the adapter registers.
                DataEntity dateEntity = new DataEntity(TopicsAdapter.ITEM_TYPE_TOPIC, maleBroadcastTheme);
                adapter.addData(dateEntity);
            }
        }
        adapter.notifyDataSetChanged();

        // The first tap ends the screen, so exactly one topic is returned.
        adapter.onTopicClickListener = (topic) -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TOPIC, topic);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Separates rows with a 1dp line in color_F1F1F1.
        recyclerView.addItemDecoration(new ListDividerDecoration(activity, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(activity, 1), getResources().getColor(R.color.color_F1F1F1)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_topics;
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        return null;
    }
}
