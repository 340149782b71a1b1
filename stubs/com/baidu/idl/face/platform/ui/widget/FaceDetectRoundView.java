// Stand-in for Baidu face SDK UI (com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView), not
// public: a mask over the camera preview with a round window for the face; its ring turns red in
// the error state.
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FaceDetectRoundView extends View {
    /** Window radius as a share of the width; window centre as a share of the height. */
    static final float RADIUS_RATIO = 0.33f;
    static final float CENTER_Y_RATIO = 0.4f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean error;

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** The window's bounds in this view. */
    public Rect getFaceRoundRect() {
        int r = (int) (getWidth() * RADIUS_RATIO);
        int cx = getWidth() / 2;
        int cy = (int) (getHeight() * CENTER_Y_RATIO);
        return new Rect(cx - r, cy - r, cx + r, cy + r);
    }

    /** The window in a preview pw x ph shown on a screen w wide, kept inside the preview. */
    public static Rect getPreviewDetectRect(int w, int pw, int ph) {
        int cy = (int) (ph * CENTER_Y_RATIO);
        int r = (int) Math.min(Math.min(w * RADIUS_RATIO, pw / 2f), cy);
        int cx = pw / 2;
        return new Rect(cx - r, cy - r, cx + r, cy + r);
    }

    public void processDrawState(boolean error) {
        this.error = error;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect round = getFaceRoundRect();
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(round.exactCenterX(), round.exactCenterY(), round.width() / 2f, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        ringPaint.setColor(error ? Color.RED : Color.rgb(0x00, 0xBA, 0xF2));
        canvas.drawCircle(round.exactCenterX(), round.exactCenterY(), round.width() / 2f, ringPaint);
    }
}
