/*
 * Lets the user pick one image, optionally crop it square, preview it and upload it, then returns
 * the resulting URL to the caller. The steps run in a fixed order. onViewCreated asks for storage
 * permissions, and onResult opens the gallery picker. onActivityResult then either starts a crop
 * or loads and compresses the pick, and showImage stores imageFile and enables the ok button.
 * Pressing ok hands imageFile to FileUploader. createRequest builds the request with type 1 plus
 * burn and album flags, and onFetchSuccess returns the file URL. Any cancel, denial or failure
 * closes the screen.
 */
package com.caldelia.sheban.business.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.common.ApiUrl;
import com.caldelia.sheban.net.model.common.UploadResponse;
import com.caldelia.sheban.permission.PermissionRequestFragment;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleImageView;

import io.reactivex.Observable;

import java.io.File;

public final class UploadImageFragment extends BaseListFragment<UploadResponse> implements PermissionRequestFragment.PermissionResultCallback {

    private static final String EXTRA_TO_ALBUM = "to_album";
    private static final String EXTRA_SHOW_BURN = "show_burn";
    private static final String EXTRA_AVATAR_CROP = "avatar_crop";
    public static final String EXTRA_URL = "url";

    /**
     * Builds the intent whose extras onParseArguments reads back; avatarCrop sends a picked image
     * through the square crop first.
     */
    public static Intent newIntent(boolean toAlbum, boolean showBurn, boolean avatarCrop) {
        return new Intent().putExtra("fragment_class", UploadImageFragment.class)
                .putExtra(EXTRA_TO_ALBUM, toAlbum)
                .putExtra(EXTRA_SHOW_BURN, showBurn)
                .putExtra(EXTRA_AVATAR_CROP, avatarCrop);
    }

    /**
     * Request codes are matched in onActivityResult; any other code goes to the base class.
     */
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_CROP_IMAGE = 3;

    @BindView(R.id.simple_image_view)
    SimpleImageView simple_image_view;

    @BindView(R.id.ok_gradient_button)
    GradientButton ok_gradient_button;
    @BindView(R.id.burn_check_box)
    CheckBox burn_check_box;

    private boolean toAlbum;
    private boolean showBurn;
    private boolean avatarCrop;

    /**
     * Holds the image that will be uploaded. Only showImage sets it, once the file exists, and
     * onBackPressed deletes it when the screen is left.
     */
    private File imageFile;

    String path;

    // Derives the file extension from the decoded MIME type, e.g. "image/png" -> ".png"
    private String getImageExtension(String mPath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        String mimeType = options.outMimeType;
        // When the bounds-only decode yields no MIME type, for example for a file BitmapFactory
        // cannot read, the extension falls back to .jpg.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = ".jpg";
        } else {
            // substring(6) drops the six-character "image/" prefix, so outMimeType must start with
            // it.
            mimeType = "." + mimeType.substring(6, mimeType.length());
        }
        return mimeType;
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The selected state works as the ready flag. showImage sets it only after a readable file
        // is in imageFile, so taps before then do nothing.
        if (ok_gradient_button.isSelected()) {
            uploadImage();
        }
    }

    private void onCancel() {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // With avatarCrop, the picked URI goes to the system crop action for a 1:1
                    // crop at 950 by 950 in JPEG. The crop is written to upload.jpg in the
                    // external files directory instead of being returned as data.
                    if (avatarCrop) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            onCancel();
                        } else {

                            try {
                                Intent intent = new Intent("com.android.camera.action.CROP");
                                String cropPath = "upload.jpg";
                                intent.setDataAndType(uri, "image/*");
                                intent.putExtra("crop", "true");
                                intent.putExtra("aspectX", 1);
                                intent.putExtra("aspectY", 1);
                                intent.putExtra("outputX", 950);
                                intent.putExtra("outputY", 950);
                                intent.putExtra("scale", true);
                                intent.putExtra("output", Uri.fromFile(new File(context.getExternalFilesDir(null), cropPath)));
                                intent.putExtra("return-data", false);
                                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                                intent.putExtra("noFaceDetection", true);
                                intent.putExtra("scaleUpIfNeeded", true);
                                startActivityForResult(intent, REQUEST_CROP_IMAGE);
                            } catch (Exception e) {
                                // If starting the crop activity throws, for example because no app
                                // handles the crop action, the uncropped pick is loaded instead.
                                loadPickedImage(data);
                            }
                        }
                    } else {
                        loadPickedImage(data);
                    }
                } else {
                    onCancel();
                }
                break;
            case REQUEST_CROP_IMAGE:
                // showImage reads upload.jpg, the output the crop intent named, and closes the
                // screen when that file does not exist.
                showImage(new File(context.getExternalFilesDir(null), "upload.jpg"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Deletion errors are swallowed, so leaving the screen always reaches the base handler.
        if (null != imageFile) {
            try {
                imageFile.delete();
            } catch (Exception ignored) {
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setBackgroundColor(0xff000000);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setBackgroundColor(0xffffffff);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.onBackPressed());
        // Guests never see the burn option, whatever showBurn says; INVISIBLE keeps its layout
        // space.
        if (AccountManager.getInstance().isGuest()) {
            burn_check_box.setVisibility(View.INVISIBLE);
        } else {
            burn_check_box.setVisibility(showBurn ? View.VISIBLE : View.INVISIBLE);
        }
        // The whole pick flow starts from this permission request. Its answer arrives in onResult,
        // tagged with this class name.
        PermissionRequestFragment.show(getChildFragmentManager(),
                UploadImageFragment.class.getName(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void uploadImage() {
        // The remote name is a fresh name from ApiUrl plus the extension read from the image, so a
        // PNG gets a name ending in .png.
        FileUploader.getInstance().upload(getContext(), new ImageUploadListener(this), ApiUrl.newFileName() + getImageExtension(imageFile.getPath()), imageFile.getPath());
    }

    private void showImage(@Nullable File file) {
        if (null != file && file.exists()) {
            imageFile = file;
            // The preview decodes the whole bitmap at full size.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            simple_image_view.setImageBitmap(bitmap);
            ok_gradient_button.setSelected(true);
        } else {
            onCancel();
        }
    }

    @Override
    protected void onParseArguments(@NonNull Intent data, @NonNull Bundle arg) {
        super.onParseArguments(data, arg);
        onParseIntentArgs(data, EXTRA_TO_ALBUM, EXTRA_SHOW_BURN);
        toAlbum = data.getBooleanExtra(EXTRA_TO_ALBUM, false);
        showBurn = data.getBooleanExtra(EXTRA_SHOW_BURN, false);
        avatarCrop = data.getBooleanExtra(EXTRA_AVATAR_CROP, false);
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.upload_image_fragment;
    }

    @Override
    protected Observable<UploadResponse> createRequest(@NonNull RefreshParams params) {
        // Type 1 marks an image upload, where the video screen sends 2. The checkbox and toAlbum
        // become 1 or 0 flags.
        return httpClient.commonApi.uploadUrl(path, 1, burn_check_box.isChecked() ? 1 : 0, toAlbum ? 1 : 0);
    }

    @Override
    protected void onFetchSuccess(@NonNull UploadResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        UiUtils.instance.showToast(context, "上传成功");
        // The caller receives the uploaded file URL under EXTRA_URL with RESULT_OK before the
        // screen closes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_URL, response.data.file_url));
        activity.onBackPressed();
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull RefreshParams params) throws Exception {
        super.onFetchError(throwable, params);
        activity.onBackPressed();
    }

    @Override
    public void onResult(@NonNull String request, boolean isPermitted) {
        // Both the request tag and the grant must match; a denial or another tag closes the
        // screen.
        if (UploadImageFragment.class.getName().equals(request) && isPermitted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            activity.onBackPressed();
        }
    }

    private void loadPickedImage(@Nullable Intent data) {
        String imagePath = MediaUtils.getPathFromIntent(context, data);

        // A null path closes the screen without a toast, unlike the compression failure below.
        if (null == imagePath) {
            activity.onBackPressed();
            return;
        }

        // Compression runs through performCallable with loading id 1, the same id getLoadingId
        // returns. A null result is turned into an exception so it lands in the error callback,
        // which shows a toast and closes the screen instead of calling showImage with null.
        performCallable(() -> {
                    File file = MediaUtils.compressImage(imagePath);
                    if (null == file) {
                        throw new NullPointerException();
                    }
                    return file;
                }, 1,
                this::showImage,
                throwable -> {
                    UiUtils.instance.showToast(context, "获取图片失败");
                    activity.onBackPressed();
                },
                null, null);
    }
}
