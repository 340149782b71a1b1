/*
 * Withdrawal screen that converts a typed coin count to cash. onViewCreated takes the limit
 * coinCount from the activity intent's count extra, then replaces it with coin_num returned by
 * getCoinToCashIndex. The all link copies that limit into the input. The button checks the typed
 * number against the limit before calling coinToCash, and closes the activity on success.
 */
package com.caldelia.sheban.business.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.view.widget.NextButton;

public class ExchangeCoinFragment extends BaseFragment {

    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.all)
    TextView all;

    @BindView(R.id.button)
    NextButton button;

    @BindView(R.id.desc)
    TextView desc;

    /**
     * Upper limit for a withdrawal. It is 0 until the intent or the index request supplies a
     * value, so until then every input is rejected.
     */
    private int coinCount;

    @OnClick(R.id.all)
    void all() {
        edit.setText(String.valueOf(coinCount));
    }

    @OnClick(R.id.button)
    void exchange() {
        int count = 0;
        String string = edit.getText().toString();
        try {
            // Empty, non-numeric or out-of-int-range text throws here and leaves count at 0, so
            // the check below rejects it.
            count = Integer.parseInt(string);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Example with coinCount 50: input 0 or abc gets the invalid-number toast, 60 gets the
        // over-limit toast, and 30 is sent to coinToCash.
        if (count <= 0)
            UiUtils.instance.showToast(this.getActivity(), "请输入正确的果豆数");
        else if (count > coinCount)
            UiUtils.instance.showToast(this.getActivity(), "需提现的果豆数大于最大提现额度");
        else {
            performRequest(httpClient.userApi.coinToCash(count), 1,
                    data -> {
                        UiUtils.instance.showToast(context, "提现成功");
                        getActivity().finish();
                    }, null, null, null);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_exchange_coin;
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing extra gives 0, which holds until the server value arrives.
            coinCount = intent.getIntExtra("count", 0);
        }
        edit.setHint("当前可提现" + coinCount + "果豆");
        //标题栏
        this.title_bar.setVisibility(View.VISIBLE);
        this.title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> getActivity().finish());
        this.title_bar.setCenterText("申请提现");

        // The hint first shows the intent value and is overwritten, together with coinCount and
        // the description, when the index response arrives.
        performRequest(httpClient.userApi.getCoinToCashIndex(), 0,
                data -> {
                    coinCount = data.data.coin_num;
                    edit.setHint("当前可提现" + data.data.coin_num + "果豆");
                    desc.setText(data.data.explain_msg);
                }, null, null, null);
    }
}
