/*
 * Dialog fragment that lets the user pick a calendar day, optionally starting from a given
 * timestamp, and reports it as local midnight in milliseconds. showPicker stores the optional
 * timestamp in the arguments; onArgumentsReady copies it into a field, and onDialogReady moves the
 * picker to that day. The OK button reads the picker's year, month and day, rebuilds the timestamp
 * through DateUtils and passes it to the host's listener before dismissing. Cancel only dismisses.
 */
package com.caldelia.sheban.business.time;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import java.util.Calendar;

public final class DatePickerDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key for the optional start timestamp; when it is absent the timestamp field stays
     * null.
     */
    private static final String ARG_TIMESTAMP = "timestamp";

    /**
     * 时间选择回调
     */
    public interface OnDateSetListener {

        /**
         * 时间选择回调
         *
         * @param timestamp 选中的年，月，日<br />
         *                  {@linkplain DateUtils#startOfDay(long)}
         */
        void onDateSet(long timestamp);
    }

    @BindView(R.id.date_picker) DatePicker date_picker;
    @BindView(R.id.cancel_view) View cancel_view;
    @BindView(R.id.ok_view) View ok_view;

    /**
     * Set from findHost in onAttach; when it is null, OK just closes the dialog without reporting.
     */
    private OnDateSetListener dateSetListener;
    private Long timestamp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dateSetListener = findHost(OnDateSetListener.class);
    }

    /**
     * 显示时间选择
     *
     * @param fragmentManager 未null抛异常
     * @param timestamp       显示时间，{@link DateUtils#startOfDay(long)}，为null时显示当前时间
     */
    public static void showPicker(@NonNull FragmentManager fragmentManager, @Nullable Long timestamp) {
        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();

        Bundle arguments = new Bundle();
        // A null timestamp leaves the key out, which onArgumentsReady reads as "no preset day".
        if (timestamp != null) {
            arguments.putLong(ARG_TIMESTAMP, timestamp);
        }
        dialogFragment.setArguments(arguments);

        dialogFragment.show(fragmentManager, DatePickerDialogFragment.class.getName());
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);

        if (arguments.containsKey(ARG_TIMESTAMP)) {
            timestamp = arguments.getLong(ARG_TIMESTAMP);
        }
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);

        // Without a preset, the picker is left at whatever date it shows by default.
        if (timestamp != null) {
            Calendar calendar = DateUtils.toCalendar(timestamp);
            date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.date_picker_dialog_fragment;
    }

    //region Bind Methods

    @OnClick(R.id.cancel_view)
    void cancel_view() {
        dismiss();
    }

    @OnClick(R.id.ok_view)
    void ok_view() {
        if (dateSetListener != null) {
            // DatePicker months run 0 to 11 while dateToMillis takes 1 to 12, hence the +1;
            // picking the last month gives 11 + 1 = 12, which dateToMillis turns back into 11. The
            // result is local midnight of the chosen day, the same form startOfDay produces.
            long millis = DateUtils.dateToMillis(date_picker.getYear(), date_picker.getMonth() + 1, date_picker.getDayOfMonth());
            dateSetListener.onDateSet(millis);
        }
        dismiss();
    }

    //endregion
}
