// Stand-in for the smartrefresh library's ProgressDrawable: a ring, three quarters drawn, in the given
// colour.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = Math.max(1f, Math.min(bounds.width(), bounds.height()) / 10f);
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(bounds);
        oval.inset(stroke, stroke);
        canvas.drawArc(oval, 0, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
