/*
 * Builds and submits a new invite post from a form of pickers and child screens. Each picker or
 * child screen writes its result into the one AddBroadcastRequest held for the fragment's life and
 * shows it on the matching row, and changes to required parts call updateSubmitState, which marks
 * the OK button selected once the post is complete. Pressing a selected OK button calls refresh,
 * which sends the request built in createRequest. Success returns to the main screen, while a
 * server error carrying a permission payload opens an access dialog whose grant submits again. The
 * allowed date range comes from server time loaded when the view is created.
 */
package com.caldelia.sheban.business.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.invite.tag.TagsFragment;
import com.caldelia.sheban.business.invite.topic.TopicsFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.time.DateUtils;
import com.caldelia.sheban.business.time.DatePickerDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.upload.UploadImagesLayout;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.broadcast.AddBroadcastRequest;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 赴约帖子
 */
public final class InvitePostFragment extends BaseListFragment<EmptyStringResponse>
        implements com.caldelia.sheban.business.city.CityPickerDialog.OnCityPickListener, DatePickerDialogFragment.OnDateSetListener, ListChooseDialogFragment.Callback<Integer>, MessageDialogFragment.ActionListener, UploadImagesLayout.UploadImagesListener , AccessDialogFragment.AccessCallback {
    /**
     * Request codes tell the child screens apart in onActivityResult: images, topic, tags and
     * supplementary text.
     */
    private static final int REQUEST_CODE_IMAGE = 1;
    private static final int REQUEST_CODE_TOPIC = 2;
    private static final int REQUEST_CODE_TAGS = 3;
    private static final int REQUEST_CODE_SUPPLEMENT = 4;
    /**
     * Length of the window of allowed dates, counted from the start of the server's current day.
     */
    private static final int MAX_DAYS = 60;
    /**
     * Maps each time option's id to its title. The LinkedHashMap keeps insertion order, which is
     * the order shown in the time picker. onSelected stores the chosen title, not the id, in
     * request.appoint_time.
     */
    public static final LinkedHashMap<Integer, String> TIME_OPTIONS = new LinkedHashMap<>();
    /**
     * Dialog keys that onSelected compares to tell the time choice from the join choice, since
     * both come back through the same callback.
     */
    private static final String TIME_KEY = "time";
    private static final String ALLOW_KEY = "allow";
    public static final String INDEX_KEY = "index";
    public static final String DELETE_KEY = "delete";
    @BindView(R.id.upload_images_layout)
    UploadImagesLayout upload_images_layout;
    @BindView(R.id.city_simple_item_view)
    SimpleItemView city_simple_item_view;
    @BindView(R.id.date_simple_item_view)
    SimpleItemView date_simple_item_view;
    @BindView(R.id.time_simple_item_view)
    SimpleItemView time_simple_item_view;
    @BindView(R.id.ok_gradient_button)
    GradientButton ok_gradient_button;
    @BindView(R.id.topic)
    SimpleItemView topic;
    @BindView(R.id.tags)
    SimpleItemView tags;
    @BindView(R.id.supplement)
    SimpleItemView supplementView;
    @BindView(R.id.tv_imgs_num)
    TextView tv_imgs_num;
    @BindView(R.id.enroll)
    SimpleItemView enroll;
    /**
     * Current tag selection, sent to the tag screen and tested by updateSubmitState. After a tag
     * result arrives, request.label refers to this same list.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();
    static {
        TIME_OPTIONS.put(1, "白天");
        TIME_OPTIONS.put(2, "晚上");
        TIME_OPTIONS.put(3, "一整天");
        TIME_OPTIONS.put(4, "最近几天");
        TIME_OPTIONS.put(5, "过几天");
        TIME_OPTIONS.put(6, "长期有效");
    }
    /**
     * Bounds for onDateSet. Both are 0 until the server time arrives, so any positive date picked
     * before then is rejected.
     */
    private long minDateMillis;
    private long maxDateMillis;
    private AddBroadcastRequest request;
    /**
     * Stamped into request.create_time by createRequest. It is null until a permission response
     * supplies the server's current time.
     */
    private String timeNow;

    public InvitePostFragment() {
        request = new AddBroadcastRequest();
        // Starting with an empty image list means a post without pictures sends an empty list
        // until onImagesChanged replaces it.
        request.img_data = new ArrayList<>();
    }

    private void loadServerTime() {
        performRequest(httpClient.commonApi.getDatetime(), 1, response -> {
            // A zero parse result is treated as unusable server time, since no valid date range
            // can be built from it.
            minDateMillis = DateUtils.parseStartOfDay(response.data.time_now, "yyyy-MM-dd HH:mm:ss");
            if (minDateMillis == 0) {
                throw new WTFException();
            }
            // Subtracting 1 ends the bound just before minDateMillis plus daysToMillis(MAX_DAYS).
            // A date at exactly that instant fails the > test in onDateSet.
            maxDateMillis = minDateMillis + DateUtils.daysToMillis(MAX_DAYS) - 1;
        }, e -> {
            // Without server time no date can be validated, so on failure the screen closes after
            // the message.
            UiUtils.instance.showToast(context, "\u83b7\u53d6\u7cfb\u7edf\u65f6\u95f4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            activity.finish();
        }, null, null);
    }

    private void loadPermission() {
        performRequest(
                httpClient.userApi.getPermission(5, null, null),
                1,
                response -> {
                    timeNow = response.data.time_now;
                    AccessDialogFragment.Builder.create("where_post", response).show(getChildFragmentManager(), null);
                }, null, null, null);
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The selected state doubles as the enabled flag; while it is false the tap does nothing.
        if (ok_gradient_button.isSelected()) {
            // refresh starts the submission through createRequest. The outcome comes back in
            // onFetchSuccess or onFetchError.
            refresh();
        }
    }

    @OnClick(R.id.city_simple_item_view)
    void city_simple_item_view() {
        CityPickerDialog.showPicker(getChildFragmentManager(), 0);
    }

    @OnClick(R.id.date_simple_item_view)
    void date_simple_item_view() {
        Long date;
        // With no date chosen yet the picker opens with null; otherwise it starts on the stored
        // yyyy-MM-dd date.
        if (ObjectUtils.isEmpty(request.appoint_date)) {
            date = null;
        } else {
            date = DateUtils.parseTimeMillis(request.appoint_date, "yyyy-MM-dd");
        }
        DatePickerDialogFragment.showPicker(getChildFragmentManager(), date);
    }

    @OnClick(R.id.time_simple_item_view)
    void time_simple_item_view() {
        ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "\u8bf7\u9009\u62e9\u65f6\u95f4", TIME_OPTIONS, TIME_KEY);
    }


    @OnClick({R.id.topic})
    void goTopics() {
        ActivityUtils.instance.startFragmentForResult(this, TopicsFragment.class, REQUEST_CODE_TOPIC);
    }

    @OnClick(R.id.enroll)
    void goEnroll(){
        // Value 1 allows joining and 0 disallows it. onSelected copies the chosen value
        // into request.allow_join.
        LinkedHashMap<Integer,String> temp = new LinkedHashMap<>();
        temp.put(1,getString(R.string.allow));
        temp.put(0,getString(R.string.disallow));
        ListChooseDialogFragment.showWithCancel(getChildFragmentManager(),null,temp,false,null,ALLOW_KEY,true);
    }

    @OnClick({R.id.tags})
    void goTags() {
        Intent intent = ActivityUtils.instance.createBaseActivityIntent(requireContext(), null, TagsFragment.class);
        // The current selection goes out under the same "result" key that onActivityResult reads
        // the new selection from.
        intent.putStringArrayListExtra("result", selectedTags);
        ActivityUtils.instance.startBaseActivityIntentForResult(this, intent, REQUEST_CODE_TAGS);
    }

    @OnClick({R.id.supplement})
    void supplement() {
        Intent intent = ActivityUtils.instance.createBaseActivityIntent(requireContext(), null, PostSupplementFragment.class);
        // The existing supplementary text is passed in under "result", the key the reply is also
        // read from.
        intent.putExtra("result",request.ex_content);
        ActivityUtils.instance.startBaseActivityIntentForResult(this, intent, REQUEST_CODE_SUPPLEMENT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.invite_post_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams refreshParams) {
        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied only for RESULT_OK with data. Cancelled or empty replies go to the
        // base class unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    upload_images_layout.addImage(data.getStringExtra("url"));
                    break;
                case REQUEST_CODE_TOPIC:
                    String topicString = data.getStringExtra("topic");
                    topic.subtitle_text_view.setText(topicString);
                    // The topic's text becomes request.content, which updateSubmitState requires
                    // to be non-empty.
                    request.content = topicString;
                    updateSubmitState();
                    break;
                case REQUEST_CODE_TAGS:
                    // The old selection is cleared first, so a reply with a null or empty list
                    // leaves no tags selected and the count at 0.
                    selectedTags.clear();
                    int selectedTagsSize = 0;
                    ArrayList<String> resultTags = data.getStringArrayListExtra("result");
                    if (resultTags != null && !resultTags.isEmpty()) {
                        selectedTags.addAll(resultTags);
                        selectedTagsSize = resultTags.size();
                    }
                    SpannableStringBuilder content = TagTextFormatter.buildStyledHashtagText(selectedTags);
                    TextView contentView = tags.findViewById(R.id.content);
                    // An empty styled text falls back to the taginfo placeholder string.
                    contentView.setText(content.length() == 0 ? getString(R.string.taginfo) : content);
                    // request.label shares the selectedTags list rather than holding a copy, so
                    // later changes to selectedTags also change what is submitted.
                    request.label = selectedTags;
                    tags.title_text_view.setText(getString(R.string.selected_tags, String.valueOf(selectedTagsSize)));
                    updateSubmitState();
                    break;
                case REQUEST_CODE_SUPPLEMENT:
                    String result = data.getStringExtra("result");
                    request.ex_content = result;
                    supplementView.subtitle_text_view.setText(result);
                    // Unlike the other handled cases, the supplement result is also passed to the
                    // base class. updateSubmitState does not check ex_content, so no recheck
                    // follows.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onFetchSuccess(@NonNull EmptyStringResponse response, @NonNull RefreshParams refreshParams) throws Exception {
        super.onFetchSuccess(response, refreshParams);
        UiUtils.instance.showToast(context, "\u53d1\u5e03\u6210\u529f");
        // After a successful post the main screen is opened with argument 1. This screen then
        // reports RESULT_OK to its caller and closes.
        ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.createIntent(1));
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull RefreshParams refreshParams) throws Exception {
        super.onFetchError(throwable, refreshParams);
        if (throwable instanceof ResponseCodeException) {
            ResponseCodeException e = (ResponseCodeException) throwable;
            // Only code 10010 is handled here. Its data is parsed as a GetPermissionResponse,
            // whose server time is kept for the next submission, and the response is shown in an
            // access dialog. A grant from that dialog reaches onAccessGranted, which submits
            // again.
            if (e.code == 10010) {
                GetPermissionResponse response = Libraries.INSTANCE.getGson().fromJson(e.data, GetPermissionResponse.class);
                timeNow = response.data.time_now;
                AccessDialogFragment.Builder.create("where_post", response).show(getChildFragmentManager(), null);
            }
        }
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams refreshParams) {
        // create_time is set again on every submission from the latest timeNow.
        request.create_time = timeNow;
        return httpClient.broadcastApi.submitBroadcast(request);
    }

    //============================================设置区域============================================

    @Override
    public void onCityPicked(@NonNull City city) {
        city_simple_item_view.subtitle_text_view.setText(city.cityName);
        // A city id of 0 counts as not chosen in updateSubmitState.
        request.city_id = city.cityId;
        updateSubmitState();
    }

    @Override
    public void onDateSet(long absoluteTimeMillis) {
        // Dates outside [minDateMillis, maxDateMillis] are refused with a message, and the stored
        // date stays unchanged.
        if (absoluteTimeMillis < minDateMillis || absoluteTimeMillis > maxDateMillis) {
            UiUtils.instance.showToast(context, "\u53ea\u80fd\u9009\u62e9\u4ece\u4eca\u5929\u8d77 60 \u5929\u4ee5\u5185\u7684\u65e5\u671f");
        } else {
            request.appoint_date = DateUtils.formatTime(absoluteTimeMillis, "yyyy-MM-dd");
            date_simple_item_view.subtitle_text_view.setText(request.appoint_date);
            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        // Submission needs a date, a time, a nonzero city and a topic, plus at least one tag
        // unless the account is a guest, whose tag row is hidden. Example: a guest passes once
        // city and topic are set, because onViewCreated already filled in date and time.
        boolean enableChoice = ObjectUtils.isNotEmpty(request.appoint_date) && ObjectUtils.isNotEmpty(request.appoint_time) && request.city_id != 0&&ObjectUtils.isNotEmpty(request.content)&&(!selectedTags.isEmpty()||AccountManager.getInstance().isGuest());
        ok_gradient_button.setSelected(enableChoice);
    }

    @Override
    public void onSelected(@NonNull List<Integer> positions, @NonNull List<Integer> values, @NonNull List<String> titles, @Nullable String key) {
        if (TIME_KEY.equals(key)) {
            // Both dialogs allow a single choice, so only the first entry of each list is read.
            time_simple_item_view.subtitle_text_view.setText(titles.get(0));
            request.appoint_time = titles.get(0);
            updateSubmitState();
        } else if(ALLOW_KEY.equals(key)){
            View allow = enroll.findViewById(R.id.allow);
            if(allow instanceof TextView){
                ((TextView) allow).setText(titles.get(0));
            }
            // values holds the map keys from goEnroll, so allow_join becomes 1 or 0. This choice
            // does not affect updateSubmitState.
            request.allow_join = values.get(0);
        }
    }

    //===================================设置图片相关的=================================

    @Override
    public void onAddClick() {
        ActivityUtils.instance.startBaseActivityIntentForResult(this,
                UploadImageFragment.newIntent(false, false, false), REQUEST_CODE_IMAGE);
    }

    @Override
    public void onImageClick(int index) {
        Bundle extras = new Bundle();
        extras.putInt(INDEX_KEY, index);
        // The image index travels in the dialog extras so that onOk knows which image to remove.
        MessageDialogFragment.Builder.create(DELETE_KEY, "\u786e\u8ba4\u5220\u9664\u7167\u7247").show(getChildFragmentManager(), extras);
    }

    @Override
    public boolean onOk(@NonNull String key, @NonNull Bundle extras) {
        // onOk does not check key, so any confirmation reported here removes the image whose index
        // is in the extras.
        upload_images_layout.removeImage(extras.getInt(INDEX_KEY));
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String key, @NonNull Bundle extras) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String key, @NonNull Bundle extras) {
        return true;
    }

    @Override
    public void onImagesChanged(@NonNull List<String> images) {
        // The counter shows the image count against a fixed 3. request.img_data takes the list
        // passed by the layout itself.
        tv_imgs_num.setText("\u914d\u56fe\uff08" + images.size() + "/3\uff09");
        request.img_data = images;

    }

    @Override
    public void onAccessGranted(@NonNull String type, @NonNull GetPermissionResponse permissionResponse, @NonNull Bundle extras) {
        // Once access is granted, the same request is submitted again.
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText(getString(R.string.publish_dynamic));
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        // The layout reports add clicks, image clicks and list changes back through this
        // fragment's callbacks.
        upload_images_layout.listener = this;
        tags.title_text_view.setText(getString(R.string.selected_tags, String.valueOf(0)));
        // Server time is requested each time the view is created. Until it arrives, no date can
        // pass onDateSet.
        loadServerTime();
        tags.setVisibility(AccountManager.getInstance().isGuest() ? View.GONE : View.VISIBLE);
        time_simple_item_view.setVisibility(AccountManager.getInstance().isGuest() ? View.GONE : View.VISIBLE);
        date_simple_item_view.setVisibility(AccountManager.getInstance().isGuest() ? View.GONE : View.VISIBLE);
        // Guests cannot see the tag, time and date rows, so those fields get defaults: today's
        // date from the device clock, the title of time option 1, no labels, and joining not
        // allowed.
        if(AccountManager.getInstance().isGuest()){
            request.appoint_date=DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            request.appoint_time="白天";
            request.label=null;
            request.allow_join=0;
        }
    }
}
