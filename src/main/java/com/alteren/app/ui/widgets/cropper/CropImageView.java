package com.alteren.app.ui.widgets.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片剪裁视图：图片居中显示，上面有一个可拖动、可缩放的剪裁框（可固定宽高比），
 * getCroppedImage 返回框内对应的原图部分。单指拖框，框角拖动改变大小。
 */
public class CropImageView extends ImageView {

    private static final float MIN_SIZE = 60f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Path shadePath = new Path();
    private boolean fixedAspectRatio = false;
    private int aspectX = 1;
    private int aspectY = 1;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            this.aspectX = aspectRatioX;
            this.aspectY = aspectRatioY;
            resetCropRect();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The image matrix is set up when the frame changes, so the box follows it from here.
        if (changed) {
            resetCropRect();
        }
    }

    /** The part of the source bitmap inside the crop box, or null without an image. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        RectF rect = cropRect.isEmpty() ? new RectF(imageRect) : new RectF(cropRect);
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.min(source.getWidth() - left, Math.round(rect.width()));
        int height = Math.min(source.getHeight() - top, Math.round(rect.height()));
        if (width <= 0 || height <= 0) {
            return source;
        }
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /** Where the image is drawn inside the view. */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    /** The largest box of the aspect ratio (or the whole image) centred on the image, inset by a tenth. */
    private void resetCropRect() {
        if (!updateImageRect()) {
            cropRect.setEmpty();
            return;
        }
        float width = imageRect.width() * 0.8f;
        float height = imageRect.height() * 0.8f;
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch near the bottom-right corner resizes, anywhere else in the box moves it.
                resizing = Math.abs(x - cropRect.right) < MIN_SIZE && Math.abs(y - cropRect.bottom) < MIN_SIZE;
                lastX = x;
                lastY = y;
                return cropRect.contains(x, y) || resizing;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (resizing) {
                    resize(dx, dy);
                } else {
                    move(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void move(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resize(float dx, float dy) {
        float right = Math.max(cropRect.left + MIN_SIZE, Math.min(imageRect.right, cropRect.right + dx));
        float bottom = Math.max(cropRect.top + MIN_SIZE, Math.min(imageRect.bottom, cropRect.bottom + dy));
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            float width = right - cropRect.left;
            float height = width / ratio;
            if (cropRect.top + height > imageRect.bottom) {
                height = imageRect.bottom - cropRect.top;
                width = height * ratio;
            }
            right = cropRect.left + width;
            bottom = cropRect.top + height;
        }
        cropRect.right = right;
        cropRect.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        shadePath.reset();
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(imageRect, Path.Direction.CW);
        shadePath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
