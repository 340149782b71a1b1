/*
 * Loading dialog that receives a base64 face image through its arguments and, once the dialog is
 * ready, writes it to a JPEG in the external cache and uploads it through FileUploader. uploadFace
 * confirms a key with the server and reportFaceImage reports it; each path through these two calls
 * ends by telling the host through OnUploadCompleteListener. The host must implement that
 * interface, because onAttach looks it up.
 */
package com.caldelia.sheban.business.face;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.common.ApiUrl;
import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.core.util.UiUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class UploadFaceFragment extends BaseDialogFragment {
	/**
	 * Bundle key written by showUploadFragment and read back in onArgumentsReady.
	 */
	private static final String ARG_IMAGE_BASE64 = "base64_image";

	@BindView(R.id.text_view)
	TextView text_view;
	public interface OnUploadCompleteListener {
		void onComplete();
	}

	/**
	 * Host activity, looked up in onAttach; it is called when the request chain ends.
	 */
	private OnUploadCompleteListener uploadListener;

	String extraText = "";

	private String base64Image;

	/**
	 * Decodes only the image header to read its MIME type and turns it into an extension:
	 * image/jpeg becomes .jpeg, and a file with no readable type gives .jpg.
	 */
	private String getImageExtension(String file) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, option);
		String extension = option.outMimeType;
		if (TextUtils.isEmpty(extension)) {
			return ".jpg";
		}
		return "." + extension.substring(6, extension.length());
	}

	/**
	 * On success reports the same key as an image and shows the server message; on error tells the
	 * host at once.
	 */
	final void uploadFace(@NonNull String key) {
		requestWithCallbacks(api.userApi.confirmReality(key), 0, response -> {
			reportFaceImage(key);
			UiUtils.INSTANCE.showToast(context, response.msg);
		}, e -> {
			uploadListener.onComplete();
		}, null, null);
	}

	private void reportFaceImage(@NonNull String key) {
		// Both outcomes end the flow by telling the host.
		requestWithCallbacks(api.commonApi.uploadUrl(key,3,0,0), 0, response -> {
			uploadListener.onComplete();
		}, e -> {
			uploadListener.onComplete();
		}, null, null);
	}

	/**
	 * Rewrites face.jpg from the base64 image at JPEG quality 90 and uploads it only if the file
	 * exists afterwards; a failed compress or any exception deletes the partial file.
	 */
	private void saveBase64ToFile() {
		File file = null;
		try {
			file = new File(context.getExternalCacheDir(), "face.jpg");
			if (file.exists()) {
				file.delete();
			}
			Bitmap bitmap = BitmapUtils.createBitmap(context, Base64Utils.decode(base64Image, 0), 0);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			boolean written = false;
			try {
				written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			} finally {
				// The stream is closed even when compress throws, before the result is checked.
				bos.close();
			}
			if (!written) {
				file.delete();
			}
		} catch (Exception ignore) {
			if (file != null) {
				file.delete();
			}
		}
		if (file != null && file.exists()) {
			uploadFile(file);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		uploadListener = requireHost(OnUploadCompleteListener.class);
	}

	public static void showUploadFragment(@NonNull FragmentManager fragmentManager, @NonNull String base64) {
		UploadFaceFragment fragment = new UploadFaceFragment();
		Bundle args = new Bundle();
		args.putString(ARG_IMAGE_BASE64, base64);
		fragment.setArguments(args);
		fragment.show(fragmentManager, UploadFaceFragment.class.getName());
	}

	/**
	 * Keeps the image passed by showUploadFragment; it must be read here before onDialogReady
	 * saves it.
	 */
	@Override
	protected void onArgumentsReady(@NonNull Bundle args) {
		super.onArgumentsReady(args);
		base64Image = args.getString(ARG_IMAGE_BASE64);
	}

	/**
	 * Shows the uploading text, blocks cancel by outside touch and starts the save and upload at
	 * once.
	 */
	@Override
	protected void onDialogReady(@NonNull Dialog dialog) {
		super.onDialogReady(dialog);
		text_view.setText("正在上传");
		dialog.setCanceledOnTouchOutside(false);
		saveBase64ToFile();
	}

	/**
	 * The remote path is ApiUrl.uploadPath() plus the extension read from the file's own header;
	 * UploadFaceCallback receives the result.
	 */
	void uploadFile(@NonNull File file) {
		FileUploader.getInstance().upload(getContext(),new UploadFaceCallback(this), ApiUrl.uploadPath() + getImageExtension(file.getPath()), file.getPath());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.loading_dialog_fragment;
	}
}
