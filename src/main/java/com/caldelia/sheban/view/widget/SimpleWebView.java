/*
 * An AdvancedWebView that also acts as a nested-scrolling child. onTouchEvent offers each vertical
 * drag to the parent through a NestedScrollingChildHelper before and after its own scroll, keeping
 * offsets in fields shared between events. A Fragment can be set, held weakly, as the host for the
 * file chooser and the geolocation database path, falling back to the library's mFragment and then
 * mActivity. Pinch zoom is on, with the on-screen zoom buttons hidden.
 */
package com.caldelia.sheban.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

public class SimpleWebView extends AdvancedWebView implements NestedScrollingChild {

    /**
     * Written by the helper during each dispatch. Index 1 is how far the view moved vertically in
     * its window. The array is reused across events.
     */
    private final int[] offsetInWindow;
    /**
     * Index 1 receives the dy that the parent consumed in dispatchNestedPreScroll.
     */
    private final int[] consumedOffset;
    /**
     * The y of the previous event, corrected for any movement of the view, so the next deltaY
     * reflects only finger motion.
     */
    private int lastTouchY;
    /**
     * The sum of window offsets since ACTION_DOWN. Each event's copy is shifted by it.
     */
    private int nestedOffsetY;
    private final NestedScrollingChildHelper nestedScrollHelper;

    protected WeakReference<Fragment> fragmentRef;

    public SimpleWebView(Context context) {
        super(context);

        offsetInWindow = new int[2];
        consumedOffset = new int[2];
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        initSettings();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offsetInWindow = new int[2];
        consumedOffset = new int[2];
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        initSettings();
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offsetInWindow = new int[2];
        consumedOffset = new int[2];
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        initSettings();
    }

    /**
     * Nested scrolling is enabled here, because the helper's startNestedScroll finds no parent
     * while it is disabled.
     */
    private void initSettings(){
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        setNestedScrollingEnabled(true);
    }

    /**
     * A shortcut to setFragmentForResult with a fixed request code.
     */
    public void setFragment(Fragment fragment, Listener listener) {
        setFragmentForResult(fragment, listener, 51426);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The helper fills consumed and offsetInWindow. onTouchEvent reads index 1 of each right after
     * this returns true.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }


    /**
     * The activity comes from fragmentRef first, then mFragment, then mActivity. If none yields one, the
     * geolocation database path is left unchanged.
     */
    @Override
    protected void setGeolocationDatabasePath() {
        final Activity activity;
        if (fragmentRef != null && fragmentRef.get() != null) {
            activity = fragmentRef.get().getActivity();
        }
        else if (mFragment != null && mFragment.get() != null) {
            activity = mFragment.get().getActivity();
        }
        else if (mActivity != null) {
            activity = mActivity.get();
        }
        else {
            return;
        }
        if (activity == null) {
            return;
        }
        // The database path is the chosen activity's files directory.
        getSettings().setGeolocationDatabasePath(activity.getFilesDir().getPath());
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int eventAction = event.getActionMasked();
        boolean result = false;
        // Reset at the start of each gesture, before the copy is shifted, so an old gesture's
        // offset never carries over.
        if (eventAction == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // eventY is taken from the caller's unshifted event.
        int eventY = (int) event.getY();
        // Shifting the copy by the total offset from parent moves keeps y in the coordinates of
        // the gesture's start. The caller's event stays as it came.
        trackedEvent.offsetLocation(0, nestedOffsetY);
        switch (eventAction) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A second finger, as in a pinch, also ends the nested scroll, so the parent stops
            // moving.
            case MotionEvent.ACTION_POINTER_DOWN: {
                stopNestedScroll();
                result = super.onTouchEvent(trackedEvent);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = eventY;
                // Only the vertical axis is offered, and every dispatch below passes dx as 0.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(trackedEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up. For example, lastTouchY 500 and eventY 480
                // give deltaY 20.
                int deltaY = lastTouchY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, consumedOffset, offsetInWindow)) {
                    deltaY -= consumedOffset[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                }
                // With offsetInWindow[1] at -15 after the parent moved the view, lastTouchY
                // becomes 480 + 15 = 495. The next delta then leaves out that movement.
                lastTouchY = eventY - offsetInWindow[1];
                int oldY = getScrollY();
                // Clamping at 0 keeps the view from scrolling above its top. For example, oldY 3
                // and deltaY -10 give newScrollY 0, dyConsumed -3 and dyUnconsumed -7, and the -7
                // is offered to the parent below. dyConsumed comes from this arithmetic, not from
                // the scroll the WebView performs in super.onTouchEvent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                // The parent may use the unconsumed part. If the view moved in its window as a
                // result, lastTouchY and the copy are corrected by the same amount.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastTouchY -= offsetInWindow[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                }
                // The shifted copy goes to the WebView and is recycled here.
                result = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                break;
            }
            // Other actions, such as a finger lifted during a pinch, reach the WebView too.
            default:
                result = super.onTouchEvent(trackedEvent);
                break;
        }
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    /**
     * The fragment is held weakly so this view does not keep it alive. Null clears the reference,
     * and launches then fall back to mFragment, then mActivity.
     */
    public void setFragmentForResult(Fragment fragment, Listener listener, int requestCode) {
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        else {
            fragmentRef = null;
        }
        setListener(listener, requestCode);
    }

    /**
     * Each older callback still pending is first answered with null, which ends that earlier
     * request before the new callback takes its place.
     */
    @Override
    protected void openFileInput(ValueCallback<Uri> uploadMsgLt, ValueCallback<Uri[]> uploadMsgGtLp, boolean allowMultiple) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = uploadMsgLt;
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = uploadMsgGtLp;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            // Lets the picker return several items when the page's input asks for them.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // mUploadableFileTypes sets the MIME filter the picker offers.
        intent.setType(mUploadableFileTypes);
        // The chooser starts from the first of fragmentRef, mFragment and mActivity that still holds an object. If
        // none does, no picker opens and the new callbacks stay stored.
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivityForResult(Intent.createChooser(intent,getFileUploadPromptLabel()), mRequestCodeFilePicker);
        }
        else if (mFragment != null && mFragment.get() != null) {
            mFragment.get().startActivityForResult(Intent.createChooser(intent,getFileUploadPromptLabel()), mRequestCodeFilePicker);
        }
        else if (mActivity != null && mActivity.get() != null) {
            mActivity.get().startActivityForResult(Intent.createChooser(intent,getFileUploadPromptLabel()), mRequestCodeFilePicker);
        }
    }
}
