/*
 * Shows up to three image paths as thumbnails in three fixed image views next to an add view, and
 * reports clicks and list changes to one optional listener. Every change to the list goes through
 * updateViews. It refreshes the slots and the add view, then hands the list to onImagesChanged.
 */
package com.caldelia.sheban.business.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.common.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadImagesLayout extends LinearLayout {

    public interface UploadImagesListener {
        void onAddClick();

        void onImageClick(int index);

        void onImagesChanged(@NonNull List<String> images);
    }

    @BindView(R.id.add_view)
    View add_view;

    @BindViews({R.id.image_view_1, R.id.image_view_2, R.id.image_view_3})
    List<ImageView> image_views;

    /**
     * The listener may stay null; every callback site checks it first.
     */
    public UploadImagesListener listener;

    /**
     * Paths are kept in slot order: index i shows in image_views at i and is the index that
     * onImageClick reports.
     */
    private final List<String> images = new ArrayList<>();

    public UploadImagesLayout(Context context) {
        this(context, null);
    }

    public UploadImagesLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImagesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UploadImagesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.upload_images_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Null paths are ignored and trigger no change callback. The count is not capped here; paths
     * past the third are kept but not shown.
     */
    public void addImage(@Nullable String path) {
        if (path == null) {
            return;
        }
        images.add(path);
        updateViews();
    }

    public void removeImage(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside the list.
        images.remove(position);
        updateViews();
    }

    private void updateViews() {
        for (int i = 0; i < image_views.size(); i++) {
            ImageView v = image_views.get(i);
            String path = ObjectUtils.getOrNull(images, i);
            // A slot with no path is GONE, so with two images the third view disappears instead of
            // showing an empty frame.
            if (path == null) {
                v.setVisibility(GONE);
            } else {
                v.setVisibility(VISIBLE);
                ImageLoader.loadThumbnail(v, path);
            }
        }
        // Two paths keep the add view visible, and a third hides it.
        add_view.setVisibility(images.size() >= 3 ? GONE : VISIBLE);
        if (listener != null) {
            // The internal list itself is passed, so the listener sees any later changes.
            listener.onImagesChanged(images);
        }
    }


    @OnClick(R.id.add_view)
    void add_view() {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    @OnClick(R.id.image_view_1)
    void image_view_1() {
        if (listener != null) {
            listener.onImageClick(0);
        }
    }

    @OnClick(R.id.image_view_2)
    void image_view_2() {
        if (listener != null) {
            listener.onImageClick(1);
        }
    }

    @OnClick(R.id.image_view_3)
    void image_view_3() {
        if (listener != null) {
            listener.onImageClick(2);
        }
    }

}
