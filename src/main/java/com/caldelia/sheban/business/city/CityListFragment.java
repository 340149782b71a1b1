/*
 * Runs a two-level city chooser inside a generic host activity. The first screen lists province
 * rows; tapping one launches another instance of this fragment with that province's city rows for
 * a result. Choosing a city, or the resolved location row, sets RESULT_OK with the City under
 * EXTRA_CITY and closes the screen. When the nested screen returns a city, its Intent is passed
 * straight on, so the original caller receives the city from the outer screen. The rows arrive as
 * a Serializable list extra.
 */
package com.caldelia.sheban.business.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.common.CityListResponse;
import com.caldelia.sheban.view.adapter.DataEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 选择城市列表
 */
public final class CityListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The chosen City is returned under this key as a Serializable.
     */
    public static final String EXTRA_CITY = "city";
    private static final String EXTRA_DATA_ENTITIES = "data_entities";
    /**
     * Identifies the nested city screen's result; results with any other code go to the
     * superclass.
     */
    private static final int REQUEST_CODE_CITY = 16;

    private List<DataEntity> dataEntities;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CityListAdapter cityListAdapter;

    public static Intent createIntent(List<DataEntity> data) {
        // The list is copied into an ArrayList because putExtra needs a Serializable, and the List
        // interface is not. Each DataEntity and its data must also serialize.
        return new Intent().putExtra("fragment_class", CityListFragment.class)
                .putExtra(EXTRA_DATA_ENTITIES, new ArrayList<>(data));
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        onParseIntentArgs(intent, new String[]{EXTRA_DATA_ENTITIES});
        // Reads back the list that createIntent stored, so the fragment must be launched through
        // createIntent.
        dataEntities = (List<DataEntity>) intent.getSerializableExtra(EXTRA_DATA_ENTITIES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries an Intent is forwarded. If the nested screen is
        // cancelled, this screen stays open.
        if (requestCode == REQUEST_CODE_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // The same Intent, with EXTRA_CITY already inside, becomes this activity's result
            // before it closes.
            activity.setResult(Activity.RESULT_OK, data);
            activity.onBackPressed();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row types match CityListAdapter: 1 is a province, 2 is a city and 3 is the location row.
        switch (adapter.getItemViewType(position)) {
            case 1: {
                DataEntity item = ((DataEntity) adapter.getItem(position));
                if (item == null) {
                    return;
                }
                Pair<CityListResponse.Data, List<DataEntity>> pair = (Pair<CityListResponse.Data, List<DataEntity>>) item.getData();
                // The nested screen receives only this province's type-2 city rows, so its clicks
                // take the case-2 path.
                ActivityUtils.instance.startBaseActivityIntentForResult(this, CityListFragment.createIntent(pair.getSecond()), REQUEST_CODE_CITY);
                break;
            }
            case 2: {
                DataEntity item = ((DataEntity) adapter.getItem(position));
                if (item == null) {
                    return;
                }
                CityListResponse.Data.City data = (CityListResponse.Data.City) item.getData();
                // Id 0 has no entry in cityById, so it maps to the NATIONWIDE marker. Any other id
                // not found in cityById makes the tap do nothing.
                City city = data.city_id == 0 ? City.NATIONWIDE : CityRepository.getInstance().cityById.get(data.city_id);
                if (city == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CITY, city));
                activity.onBackPressed();
                break;
            }
            case 3: {
                DataEntity item = ((DataEntity) adapter.getItem(position));
                if (item == null) {
                    return;
                }
                String data = (String) item.getData();
                // While the row holds a status string instead of a map code, this lookup normally
                // finds no city, so taps during locating or after failure are ignored.
                City city = CityRepository.getInstance().findCityByCode(data);
                if (city == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CITY, city));
                activity.onBackPressed();
                break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.city_list_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("选择城市");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // dataEntities must already be set by onParseArguments; the adapter reads its first row to
        // decide whether it manages location.
        cityListAdapter = new CityListAdapter(dataEntities);
        cityListAdapter.setOnItemClickListener(this);
        recycler_view.setAdapter(cityListAdapter);
    }

}
