// Stand-in for the smartrefresh library's PathsDrawable: fills SVG path data (parsed by the support
// library's PathParser), each path in its colour (the last colour for paths without one), scaled to the
// drawable's bounds.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.PathParser;

public class PathsDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xffaaaaaa};
    private Path[] paths = new Path[0];
    private final RectF pathBounds = new RectF();

    public void parserColors(int[] colors) {
        this.colors = colors;
        invalidateSelf();
    }

    public void parserPaths(String[] pathData) {
        paths = new Path[pathData.length];
        pathBounds.setEmpty();
        RectF bounds = new RectF();
        for (int i = 0; i < pathData.length; i++) {
            paths[i] = PathParser.createPathFromPathData(pathData[i]);
            paths[i].computeBounds(bounds, true);
            pathBounds.union(bounds);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (paths.length == 0 || pathBounds.isEmpty()) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(pathBounds, new RectF(getBounds()), Matrix.ScaleToFit.CENTER);
        canvas.save();
        canvas.concat(matrix);
        for (int i = 0; i < paths.length; i++) {
            paint.setColor(colors[Math.min(i, colors.length - 1)]);
            canvas.drawPath(paths[i], paint);
        }
        canvas.restore();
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
