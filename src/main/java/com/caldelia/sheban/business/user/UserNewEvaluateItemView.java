/*
 * Inflates a small evaluation item that shows a comment's name and a "+count" label, and lets the
 * caller flip it between selected and unselected. setData stores the comment and fills both texts.
 * toggle changes the selected state and shows the stored count plus one while selected.
 */
package com.caldelia.sheban.business.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.homepage.GetCommentResponse;

public final class UserNewEvaluateItemView extends FrameLayout {
    public UserNewEvaluateItemView(@NonNull Context context) {
        this(context, null);
    }

    @BindView(R.id.content_text_view)
    TextView content_text_view;
    @BindView(R.id.count_text_view)
    TextView count_text_view;


    /**
     * Null until setData is called; until then toggle only changes the selected state and
     * getCommentData returns null.
     */
    private GetCommentResponse.Data.CommentData commentData;

    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor exists only from API level 21, and every
        // shorter constructor chains here. Binding happens right after inflation, so the text
        // views are set before setData can run.
        super(context, attrs, defStyleAttr, defStyleRes);

        FrameLayout.inflate(getContext(), R.layout.my_evaluate_item_view,this);
        ButterKnife.bind(this);
    }

    /**
     * Only the label changes; comment_num itself is never incremented. With comment_num 5,
     * selecting shows "+6" and unselecting shows "+5" again.
     */
    public void toggle(){
        if (this.isSelected()){
            this.setSelected(false);
            if (commentData != null){
                this.count_text_view.setText("+" + commentData.comment_num);
            }
        }else{
            this.setSelected(true);
            if (commentData != null){
                this.count_text_view.setText("+"+(commentData.comment_num + 1));
            }
        }
    }

    public GetCommentResponse.Data.CommentData getCommentData() {
        return commentData;
    }

    public void setData(@NonNull GetCommentResponse.Data.CommentData commentData){
        this.commentData = commentData;
        this.count_text_view.setText("+" + commentData.comment_num);
        this.content_text_view.setText(commentData.comment_name);
    }
}
