/*
 * Lets the user pick one amount from a fixed list shown as a three-column grid, then reports it to
 * a host SelectListener on confirm. Tapping an item stores its value in selectedAmount and redraws
 * the grid, so the adapter marks the matching cell. The sure button closes the dialog and passes
 * the stored value on; the close button only closes it.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.core.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPayDialogFragment extends BaseDialogFragment{

    public interface SelectListener {
        void onSelect(int item);
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }

    @OnClick(R.id.sure)
    void sure() {
        // Dismiss runs before the callback, and with no host SelectListener the choice is dropped.
        dismiss();
        if (callback != null) {
            callback.onSelect(selectedAmount);
        }
    }

    @BindView(R.id.rview)
    RecyclerView rview;

    /**
     * Starts at 0, which equals the first entry of AMOUNTS, so the 0 cell shows as selected before
     * any tap.
     */
    private int selectedAmount;
    /**
     * Shared by every instance; each onDialogReady copies its five values into a fresh adapter.
     */
    private static List<Integer> AMOUNTS = new ArrayList<>();

    @BindView(R.id.sure)
    TextView sure;

    static {
        AMOUNTS.add(0);
        AMOUNTS.add(20);
        AMOUNTS.add(50);
        AMOUNTS.add(80);
        AMOUNTS.add(100);
    }

    private SelectListener callback;

    public static void show(FragmentManager fragmentManager) {
        new VideoPayDialogFragment().show(fragmentManager, VideoPayDialogFragment.class.getName());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_layout;
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        final PayAmountAdapter amountAdapter = new PayAmountAdapter();
        for (Integer amount : AMOUNTS) {
            amountAdapter.addData(new SimpleItem<>(amount));
        }
        // Three columns over five amounts give two rows: 0, 20, 50, then 80, 100.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        rview.setLayoutManager(linearLayoutManager);
        rview.setAdapter(amountAdapter);

        amountAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimpleItem<Integer> item = amountAdapter.getItem(position);
            selectedAmount = item.getData();
            // A full refresh makes convertSingle run again for every cell, so the old selection
            // clears and the new one shows.
            amountAdapter.notifyDataSetChanged();
        });

        Window wm = dialog.getWindow();
        if (wm != null) {
            WindowManager.LayoutParams attributes = wm.getAttributes();
            // Fixed 340dp width, converted and rounded to pixels; the height follows the content.
            attributes.width = DimenUtils.dpToPxRound(340.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            wm.setAttributes(attributes);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(VideoPayDialogFragment.SelectListener.class);
    }

    private class PayAmountAdapter extends SimpleAdapter<Integer> {

        PayAmountAdapter() {
            setSingleLayout(R.layout.video_pay_item);
        }

        @Override
        protected void convertSingle(@NonNull SimpleViewHolder holder, Integer item) {
            holder.setText(R.id.text, String.valueOf(item));
            // The int field is compared with the unboxed Integer, so this is a value check: after
            // a tap on 50, only the 50 cell matches.
            holder.itemView.setSelected(selectedAmount == item);
        }

    }
}
