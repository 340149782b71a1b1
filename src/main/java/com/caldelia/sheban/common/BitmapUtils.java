/*
 * Each add method turns dp margins into a pixel position for its corner or the center, then hands
 * that position to one of two private drawers. drawOverlay paints the source and the overlay onto
 * a new ARGB_8888 bitmap of the same size. drawText2 paints text onto a mutable copy of the
 * source. Neither drawer writes to the source, so the caller holds both the original and the
 * returned bitmap and must free each one. scaleTo resizes each axis on its own, and dpToPx is the
 * shared unit conversion.
 */
package com.caldelia.sheban.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * Draws a bitmap or text onto a copy of a source bitmap. Margins and text sizes are dp, converted
 * by dpToPx; computed positions are pixels. Bitmap 回收: recycle.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Returns null for a null background. Otherwise the background goes at the origin and the
     * overlay at pixel (x, y), and any part of the overlay outside the background is clipped.
     */
    private static Bitmap drawOverlay(Bitmap background, Bitmap overlay, int x, int y) {
        if (background == null) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(background, 0f, 0f, null);

        canvas.drawBitmap(overlay, x, y, null);

        canvas.save();
        canvas.restore();
        return bmp;
    }

    // draw overlay on top left
    public static Bitmap addWatermarkTopLeft(Context context, Bitmap src, Bitmap overlay, int marginLeft, int marginTop) {
        // Only the margins are converted; at density 2.0 a marginLeft of 10 dp puts the overlay 20
        // px from the left edge.
        return drawOverlay(src, overlay, dpToPx(context, marginLeft), dpToPx(context, marginTop));
    }

    // draw overlay on bottom right
    public static Bitmap addWatermarkBottomRight(Context context, Bitmap src, Bitmap overlay, int marginRight, int marginBottom) {
        // Right and bottom positions are measured back from the source size. For a 1080 px source,
        // a 200 px overlay and 16 dp at density 3, x is 1080 - 200 - 48 = 832. An overlay wider
        // than the source gives a negative x and is clipped.
        int x = src.getWidth() - overlay.getWidth() - dpToPx(context, marginRight);
        int y = src.getHeight() - overlay.getHeight() - dpToPx(context, marginBottom);
        return drawOverlay(src, overlay, x, y);
    }

    public static Bitmap addWatermarkTopRight(Context context, Bitmap src, Bitmap overlay, int marginRight, int marginTop) {
        int x = src.getWidth() - overlay.getWidth() - dpToPx(context, marginRight);
        int y = dpToPx(context, marginTop);
        return drawOverlay(src, overlay, x, y);
    }

    // text on top left
    // @textSize dp
    public static Bitmap addTextTopLeft(Context context, Bitmap src, String text, int textSize, int textColor,
                                        int marginLeft, int marginTop) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = dpToPx(context, marginLeft);
        // drawText places text by its baseline, so the text bound's height is added to bring the
        // top of the text down to about the margin. 8 dp at density 2 plus a 30 px bound gives a
        // baseline at 46 px.
        int y = dpToPx(context, marginTop) + bounds.height();

        return drawText2(context, src, text, paint, bounds, x, y);
    }


    public static Bitmap addTextBottomRight(Context context, Bitmap src, String text, int textSize, int textColor,
                                            int marginRight, int marginBottom) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = src.getWidth() - bounds.width() - dpToPx(context, marginRight);
        // Here the baseline itself sits marginBottom above the bottom edge, so letters with
        // descenders reach into that margin.
        int y = src.getHeight() - dpToPx(context, marginBottom);

        return drawText2(context, src, text, paint, bounds, x, y);
    }

    public static Bitmap addTextTopRight(Context context, Bitmap src, String text, int textSize, int textColor,
                                         int marginRight, int marginTop) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = src.getWidth() - bounds.width() - dpToPx(context, marginRight);
        int y = dpToPx(context, marginTop) + bounds.height();

        return drawText2(context, src, text, paint, bounds, x, y);
    }

    public static Bitmap addWatermarkBottomLeft(Context context, Bitmap src, Bitmap overlay, int marginLeft, int marginBottom) {
        int x = dpToPx(context, marginLeft);
        int y = src.getHeight() - overlay.getHeight()
                - dpToPx(context, marginBottom);
        return drawOverlay(src, overlay, x, y);
    }

    public static Bitmap addWatermarkCenter(Bitmap src, Bitmap overlay) {
        // Integer division truncates, so a 1081 px source and a 200 px overlay give x = 440.
        int x = (src.getWidth() - overlay.getWidth()) / 2;
        int y = (src.getHeight() - overlay.getHeight()) / 2;
        return drawOverlay(src, overlay, x, y);
    }

    public static Bitmap addTextBottomLeft(Context context, Bitmap src, String text, int textSize, int textColor,
                                           int marginLeft, int marginBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = dpToPx(context, marginLeft);
        int y = src.getHeight() - dpToPx(context, marginBottom);
        return drawText2(context, src, text, paint, bounds, x, y);
    }

    public static Bitmap addTextCenter(Context context, Bitmap src, String text, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(context, textSize));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = (src.getWidth() - bounds.width()) / 2;
        // Adding the text height puts the baseline half a text height below the middle; a 1000 px
        // source and 40 px text give 520.
        int y = (src.getHeight() + bounds.height()) / 2;
        return drawText2(context, src, text, paint, bounds, x, y);
    }

    private static Bitmap drawText2(Context context, Bitmap src, String text, Paint paint, Rect bounds, int x, int y) {

        Bitmap.Config bitmapConfig = src.getConfig();

        paint.setDither(true);
        paint.setFilterBitmap(true);

        // getConfig() can return null, and the copy then falls back to ARGB_8888.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Drawing needs a mutable bitmap, so a copy is made and src is pointed at it; the caller's
        // bitmap is never drawn on.
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        canvas.drawText(text, x, y, paint);
        return src;
    }

    /**
     * 缩放图片至指定尺寸(不是等比例缩放)
     *
     * @param src 源图片
     * @param w   要缩放到的宽
     * @param h   要缩放到的高
     * @return 返回Bitmap对象
     */
    public static Bitmap scaleTo(Bitmap src, double w, double h) {
        // In these cases the same src object comes back, not a copy, which matters if the caller
        // recycles both the input and the result.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {

            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float scaleWidth = (float) (w / width);
            float scaleHeight = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleWidth, scaleHeight);
            // 创建缩放后的图片
            return Bitmap.createBitmap(src, 0, 0, width, height,
                    matrix, true);
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.625 is 26.25,
        // plus 0.5 is 26.75, which truncates to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Frees the bitmap's pixels. Null and already recycled bitmaps are left alone, so calling this
     * twice is safe.
     */
    public static void recycle(@Nullable Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
