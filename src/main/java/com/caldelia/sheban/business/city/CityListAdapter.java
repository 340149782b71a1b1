/*
 * Renders three row kinds: province headers (type 1), cities (type 2) and a current-location row
 * (type 3) that is expected at position 0. The location row's data is a String, either one of the
 * status constants below or a map code. A location request replaces row 0 with STATUS_LOCATING.
 * The matching LocationResult event later replaces it with STATUS_FAILURE or the located city's
 * code. The adapter listens on the event bus only while attached, and only when the initial list
 * began with a location row.
 */
package com.caldelia.sheban.business.city;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.net.model.common.CityListResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市列表Adapter
 */
public final class CityListAdapter extends SimpleTypeAdapter {
    /**
     * These statuses are stored as the type-3 row's data; any other string in that slot is treated
     * as a map code and looked up.
     */
    public static final String STATUS_LOCATING="locating";
    public static final String STATUS_FAILURE="failure";
    public static final String STATUS_UNKNOWN="unknown";
    /**
     * Decided once from the list passed to the constructor; later setData calls do not change it.
     */
    private final boolean hasLocationItem;

    public CityListAdapter(@NonNull List<DataEntity> data) {
        super(data);
        addItemType(1, R.layout.city_list_city_item);
        addItemType(2, R.layout.city_list_city_item);
        addItemType(3, R.layout.city_list_location_city_item);
        // Only position 0 is checked. A location row placed elsewhere is still drawn but never
        // starts a request or subscription.
        hasLocationItem = !data.isEmpty() && data.get(0).getItemType() == 3;
    }

    @Override
    protected void convert(SimpleViewHolder helper, DataEntity item) {
        switch (helper.getItemViewType()) {
            case 1: {
                // Type-1 data is the Pair built by CityRepository: the province record and its
                // city rows. Only the title is shown here; the fragment uses the second half on
                // click.
                Pair<CityListResponse.Data, List<DataEntity>> pair = (Pair<CityListResponse.Data, List<DataEntity>>) item.getData();
                helper.setText(R.id.text_view, pair.getFirst().title);
                break;
            }
            case 2: {
                CityListResponse.Data.City city = (CityListResponse.Data.City) item.getData();
                helper.setText(R.id.text_view, city.city_name);
                break;
            }
            case 3: {
                String value = (String) item.getData();
                switch (value) {
                    case STATUS_LOCATING:
                        helper.setText(R.id.text_view, "当前城市：正在定位");
                        break;
                    case STATUS_FAILURE:
                        helper.setText(R.id.text_view, "当前城市：定位失败");
                        break;
                    case STATUS_UNKNOWN:
                        helper.setText(R.id.text_view, "当前城市：未知");
                        break;
                    default:
                        // The lookup searches cityById, which has no id-0 entry. A code with no
                        // match falls back to the "unknown" text.
                        City city = CityRepository.getInstance().findCityByCode(value);
                        if (city == null) {
                            helper.setText(R.id.text_view, "当前城市：未知");
                        } else {
                            helper.setText(R.id.text_view, "当前城市：" + city.cityName);
                        }
                }
                // value is captured when the row is bound. Tapping refresh while the row shows
                // STATUS_LOCATING does nothing, so no second request is started.
                helper.getView(R.id.refresh_view).setOnClickListener(v -> {
                    switch (value) {
                        case STATUS_LOCATING:
                            return;
                        default:
                            CityLocator.getInstance().requestLocation(CityListAdapter.class.getName());
                            // Always rewrites position 0 rather than the clicked row's position,
                            // which relies on the location row being first.
                            setData(0, new DataEntity(3, STATUS_LOCATING));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasLocationItem) {
            // Registers before requesting, so a result posted quickly after the request still
            // reaches onEvent.
            Libraries.INSTANCE.getEventBus().register(this);
            CityLocator.getInstance().requestLocation(CityListAdapter.class.getName());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Uses the same condition as registration, so the adapter only unregisters when it
        // registered.
        if (hasLocationItem) {
            Libraries.INSTANCE.getEventBus().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 定位结果回调
     *
     * @param result 定位结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull LocationResult result) {
        // CityLocator is shared, and every request's result is posted on the same bus. Results
        // carrying another requester's tag are ignored.
        if (!result.sourceTag.equals(CityListAdapter.class.getName())) {
            return;
        }
        // result.city is null whenever the located code is not in cityById. A successful fix in an
        // unlisted city therefore shows STATUS_FAILURE as well.
        if (!result.success || result.city == null) {
            setData(0, new DataEntity(3, STATUS_FAILURE));
        } else {
            setData(0, new DataEntity(3, result.city.amapCode));
        }
    }
}
