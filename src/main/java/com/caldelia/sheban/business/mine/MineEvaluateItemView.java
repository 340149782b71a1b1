/*
 * Shows one evaluation tag as a "+count" figure beside its name. setData stores the comment record
 * and fills both texts, and toggleSelected flips the selected state while showing the count plus
 * one when selected. getCommentData returns the stored record, which is null until setData runs.
 */
package com.caldelia.sheban.business.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.user.GetSelfCommentResponse;

public final class MineEvaluateItemView extends FrameLayout {
    @BindView(R.id.count_text_view)
    TextView count_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;

    public MineEvaluateItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. Inflating with this view as the root attaches the
     * layout's children directly, and ButterKnife.bind must come after the inflate so both text
     * fields can find their ids.
     */
    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        inflate(getContext(), R.layout.my_evaluate_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Example: with comment_num 3, selecting shows +4 and a second toggle shows +3 again. Before
     * setData, the state still flips but the text is left as it was.
     */
    public void toggleSelected() {
        if(isSelected()) {
            setSelected(false);
            if(commentData != null) {
                count_text_view.setText("+" + commentData.comment_num);
            }
        } else {
            setSelected(true);
            if(commentData != null) {
                count_text_view.setText("+" + (commentData.comment_num + 1));
            }
        }
    }

    public GetSelfCommentResponse.CommentData getCommentData() {
        return commentData;
    }

    private GetSelfCommentResponse.CommentData commentData;

    public void setData(@NonNull GetSelfCommentResponse.CommentData data)
    {
        this.commentData = data;
        count_text_view.setText("+" + data.comment_num);
        content_text_view.setText(data.comment_name);
    }
}
