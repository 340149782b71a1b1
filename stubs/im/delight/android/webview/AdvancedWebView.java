/*
 * Stand-in for delight-im's Android-AdvancedWebView (im.delight.android.webview.AdvancedWebView):
 * a WebView that reports page start / finish / error and downloads to one Listener, adds the
 * extra HTTP headers to each loadUrl, opens a file chooser for <input type="file"> and hands
 * the chosen file back from onActivityResult. The app's own WebViewClient and WebChromeClient are
 * kept and called from the view's own clients. Written from the app's call sites
 * (view/widget/SimpleWebView, business/webview); not the library's code.
 */
package im.delight.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    protected static final int REQUEST_CODE_FILE_PICKER = 51426;

    protected WeakReference<Activity> mActivity;
    protected WeakReference<Fragment> mFragment;
    protected Listener mListener;
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    protected long mLastError;
    protected int mRequestCodeFilePicker = REQUEST_CODE_FILE_PICKER;
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;
    protected String mUploadableFileTypes = "*/*";
    protected final Map<String, String> mHttpHeaders = new HashMap<>();

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(final Activity activity, final Listener listener) {
        mActivity = activity != null ? new WeakReference<>(activity) : null;
        setListener(listener, REQUEST_CODE_FILE_PICKER);
    }

    public void setListener(final Fragment fragment, final Listener listener) {
        mFragment = fragment != null ? new WeakReference<>(fragment) : null;
        setListener(listener, REQUEST_CODE_FILE_PICKER);
    }

    protected void setListener(final Listener listener, final int requestCodeFilePicker) {
        mListener = listener;
        mRequestCodeFilePicker = requestCodeFilePicker;
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    protected void setGeolocationDatabasePath() {
        final Activity activity;
        if (mFragment != null && mFragment.get() != null && mFragment.get().getActivity() != null) {
            activity = mFragment.get().getActivity();
        } else if (mActivity != null && mActivity.get() != null) {
            activity = mActivity.get();
        } else {
            return;
        }
        getSettings().setGeolocationDatabasePath(activity.getFilesDir().getPath());
    }

    public void addHttpHeader(final String name, final String value) {
        mHttpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(final String url) {
        if (mHttpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, mHttpHeaders);
        }
    }

    @Override
    public void loadUrl(final String url, Map<String, String> additionalHttpHeaders) {
        Map<String, String> headers = new HashMap<>(mHttpHeaders);
        if (additionalHttpHeaders != null) {
            headers.putAll(additionalHttpHeaders);
        }
        super.loadUrl(url, headers);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /** Steps back in the history and answers false, or answers true when there is none. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /** Hands the file the chooser returned (or null when it was cancelled) to the page. */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode != mRequestCodeFilePicker) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                return;
            }
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] dataUris = null;
                if (intent.getDataString() != null) {
                    dataUris = new Uri[]{Uri.parse(intent.getDataString())};
                } else if (intent.getClipData() != null) {
                    dataUris = new Uri[intent.getClipData().getItemCount()];
                    for (int i = 0; i < dataUris.length; i++) {
                        dataUris[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                }
                mFileUploadCallbackSecond.onReceiveValue(dataUris);
                mFileUploadCallbackSecond = null;
            }
        } else if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
            mFileUploadCallbackFirst = null;
        } else if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
            mFileUploadCallbackSecond = null;
        }
    }

    protected void openFileInput(final ValueCallback<Uri> fileUploadCallbackFirst, final ValueCallback<Uri[]> fileUploadCallbackSecond, final boolean allowMultiple) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType(mUploadableFileTypes);
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().startActivityForResult(Intent.createChooser(i, getFileUploadPromptLabel()), mRequestCodeFilePicker);
        } else if (mActivity != null && mActivity.get() != null) {
            mActivity.get().startActivityForResult(Intent.createChooser(i, getFileUploadPromptLabel()), mRequestCodeFilePicker);
        }
    }

    /**
     * This stub has only a Chinese and an English label, while the library picks from labels in
     * many more languages.
     */
    protected String getFileUploadPromptLabel() {
        return Locale.getDefault().getLanguage().equals("zh") ? "选择一个文件" : "Choose a file";
    }

    private boolean hasError() {
        return mLastError + 500 >= System.currentTimeMillis();
    }

    /**
     * No WebSettings are changed here, unlike the library, which turns on JavaScript, DOM storage
     * and other settings in its init, so this stub leaves the WebView's defaults.
     */
    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!hasError() && mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!hasError() && mListener != null) {
                    mListener.onPageFinished(url);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mLastError = System.currentTimeMillis();
                    if (mListener != null) {
                        mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                    }
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedError(view, request, error);
                }
            }

            // This stub keeps no list of permitted hosts and never calls onExternalPageRequest,
            // unlike the library, so the choice is left wholly to the app's client, and without
            // one the WebView loads the URL itself.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
            }
        });
        // Only file choosing, progress and title are handled here, while the library also passes
        // its other chrome callbacks, such as JavaScript alerts and custom views, to the app's
        // WebChromeClient.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileInput(null, filePathCallback, fileChooserParams != null
                        && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onReceivedTitle(view, title);
                }
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                mListener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** Opens pages outside the app. */
    public static class Browsers {
        /** Hands the URL to the system's browser; nothing happens when none can take it. */
        public static void openUrl(final Activity context, final String url) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException ignored) {
            }
        }
    }
}
