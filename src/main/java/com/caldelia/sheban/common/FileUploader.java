package com.caldelia.sheban.common;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.caldelia.sheban.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads files to Aliyun OSS: images under sheban/img/<date>/, videos under sheban/video/<date>/
 * in the app's bucket. The OSS endpoint is the current environment's server (NetHelper), so a run
 * against a test server uploads there. Results and progress arrive on OSS's worker thread.
 */
public final class FileUploader {

    private static final String BUCKET = "candy-circle-copy";
    // The app's OSS access key is not part of this source; a server that checks signatures needs
    // the real pair here.
    private static final String ACCESS_KEY_ID = "sheban";
    private static final String ACCESS_KEY_SECRET = "sheban";

    private static FileUploader instance;

    OSSClient ossClient;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private String endpoint;

    /**
     * What an upload reports: the file's public URL, or null when the upload failed, and the bytes
     * sent so far.
     */
    public interface UploadCallback {
        void onImageResult(String url);

        void onVideoResult(String url);

        void onProgress(long finish, long total);
    }

    public static synchronized FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    /** Uploads an image as sheban/img/<date>/remoteName; the URL goes to onImageResult. */
    public void upload(Context context, UploadCallback callback, String remoteName, String localPath) {
        Date date = new Date();
        PutObjectRequest request = new PutObjectRequest(BUCKET, "sheban/img/" + dateFormat.format(date) + "/" + remoteName, localPath);
        request.setProgressCallback(new ImageUploadProgressListener(this, callback));
        client(context).asyncPutObject(request, new ImageUploadCallback(this, callback, date, remoteName));
    }

    /** Uploads a video as sheban/video/<date>/remoteName; the URL goes to onVideoResult. */
    @SuppressWarnings("unchecked")
    public void uploadFile(Context context, UploadCallback callback, String remoteName, String localPath) {
        Date date = new Date();
        PutObjectRequest request = new PutObjectRequest(BUCKET, "sheban/video/" + dateFormat.format(date) + "/" + remoteName, localPath);
        request.setProgressCallback(new FileUploadProgressListener(this, callback));
        client(context).asyncPutObject(request, new VideoUploadCallback(this, callback, date, remoteName));
    }

    private synchronized OSSClient client(Context context) {
        String url = NetHelper.getInstance().getEnvironment().url;
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        if (ossClient == null || !base.equals(endpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            // An IP endpoint needs the Host header named; the endpoint is reached as written.
            conf.setIpWithHeader(Uri.parse(base).getHost());
            conf.setHttpDnsEnable(false);
            endpoint = base;
            ossClient = new OSSClient(context.getApplicationContext(), base,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf) {
                // The SDK's public URL of an endpoint that is not an aliyuncs.com host is
                // <scheme>://<host>/<key>, without the port; the object lies at <endpoint>/<key>.
                @Override
                public String presignPublicObjectURL(String bucketName, String objectKey) {
                    return base + "/" + objectKey;
                }
            };
        }
        return ossClient;
    }
}
