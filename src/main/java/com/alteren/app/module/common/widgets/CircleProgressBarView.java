/*
 * Draws a spinner of pointerNum rounded bars around the centre, each bar more opaque than the one
 * before, and turns the whole ring one bar step every 100 ms. Bar colour and count come from XML
 * attributes. onSizeChanged derives bar size from the width. onDraw paints the bars and, on its
 * first pass, starts a task that keeps reposting itself.
 */
package com.alteren.app.module.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.alteren.app.module.common.R;

/**
 * 圆形加载动画，指针式
 * 
 */
public class CircleProgressBarView extends View {

	private int pointerColor = Color.parseColor("#ffffffff");

	private int pointerNum = 12;

	private float cornerRadius = 2;

	/**默认尺寸：dp*/
	private static final int defaultSize = 20;

	/**最小尺寸：dp*/
	private static final int minSize = 20;

	private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private Paint paint;

	private Path path;

	private RectF bounds;

	private ColorMatrix colorMatrix;

	private float[] colorMatrixValues;

	private ColorMatrixColorFilter colorFilter;

	public CircleProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CircleProgressBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		// Only attributes present in the array are read; the rest keep the field defaults.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView);
		int count = array.getIndexCount();
		int attr;
		for (int i = 0; i < count; i++) {
			attr = array.getIndex(i);
			if (attr == R.styleable.CircleProgressBarView_pointer_color) {
				this.pointerColor = array.getColor(attr, pointerColor);
			} else if (attr == R.styleable.CircleProgressBarView_pointer_num) {
				this.pointerNum = array.getInteger(attr, pointerNum);
			}
		}
		array.recycle();

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(pointerColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);

		path = new Path();
		colorMatrix = new ColorMatrix();
		// Only index 18, the alpha multiplier in Android's 4x5 colour matrix layout, is changed
		// later; the other entries pass colours through unchanged.
		colorMatrixValues = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.0027777778F, 0 };
		colorFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	public CircleProgressBarView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int specW = MeasureSpec.getMode(widthMeasureSpec);
		int specH = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Unless a size is exact, the side becomes padding plus 20dp; e.g. density 2 with no
		// padding gives 40px. The smaller side then sets both dimensions, so the view is always
		// square.
		if (specW != MeasureSpec.EXACTLY) {
			width = getPaddingLeft() + getPaddingRight() + dpToPx(getContext(), defaultSize);
		}
		if (specH != MeasureSpec.EXACTLY) {
			height = getPaddingTop() + getPaddingBottom() + dpToPx(getContext(), defaultSize);
		}

		int target = (width > height) ? height : width;
		setMeasuredDimension(target, target);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Bar half-height is a quarter circumference split over three units per pointer; width 60
		// with 12 pointers gives 94.25 / 36 ≈ 2.62. Bars run from a quarter of the width to 2px
		// short of the edge, centred on the x axis after the translate in onDraw.
		cornerRadius = (float) (getWidth() * Math.PI * 2 / 4) / (3 * pointerNum);
		bounds = new RectF(getWidth() / 4, -cornerRadius, getWidth() / 2 - 2, cornerRadius);
	}

	private int rotationStep = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		path.reset();
		path.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, Path.Direction.CCW);
		canvas.clipPath(path);
		canvas.translate(getWidth() / 2, getHeight() / 2);

		// After the first frame's 0, steps cycle through 1..pointerNum; with 12 bars the integer
		// step 360/12 = 30 gives 30..360 degrees, so the ring advances one bar per redraw.
		if (rotationStep > pointerNum) {
			rotationStep = 1;
		}
		canvas.rotate(360 / pointerNum * rotationStep++, 0, 0);
		canvas.save();
		for (int i = 0; i < pointerNum; i++) {
			// The alpha scale grows with i: 12 bars give 0.1 for the first bar and 1.1 for the
			// last, so opacity rises around the ring.
			colorMatrixValues[18] = 1.2f * (i + 1) / pointerNum;
			colorMatrix.reset();
			colorMatrix.set(colorMatrixValues);
			colorFilter = new ColorMatrixColorFilter(colorMatrix);
			paint.setColorFilter(colorFilter);

			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
			canvas.rotate(360f / pointerNum, 0, 0);
			canvas.save();
		}

		// rotationStep is 1 here only after the very first draw, since later resets to 1 are
		// incremented before this check; invalidateTask is therefore posted once and then reposts
		// itself.
		if (rotationStep == 1) {
			postDelayed(invalidateTask, 100);
		}
	}

	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			postInvalidate();
			postDelayed(this, 100);
		}
	};
		
	public int dpToPx(Context context, int dp) {
		// Adding 0.5 rounds to the nearest pixel; 20dp at density 1.5 gives 30.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

}
