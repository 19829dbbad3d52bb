/*
 * A view animation that spins its target about the vertical axis with a Camera, over 1000 ms at a
 * constant rate. initialize creates the camera and picks the pivot. applyTransformation turns each
 * frame's progress into an angle and applies it around that pivot.
 */
package com.alteren.app.module.common.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 3D旋转动画
 * 
 */
public class Rotate3dAnimation extends Animation {
	/** 动画持续时间 **/
	public static final long DURATION = 1000;

	private float centerX = 0;
	private float centerY = 0;
	private boolean reverse = true; // 旋转的方向
	private boolean customCenter = false;
	private Camera camera = null;

	public Rotate3dAnimation() {
		setDuration(Rotate3dAnimation.DURATION);
	}

	public Rotate3dAnimation(float centerX, float centerY, boolean reverse) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.customCenter = true;
		this.reverse = reverse;
		setDuration(Rotate3dAnimation.DURATION);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses this camera, so initialize must run before the first frame.
		camera = new Camera();
		// Pivot at the middle of the bottom edge, unless given to the constructor.
		if (!customCenter) {
			// Integer division: a width of 101 gives a pivot x of 50.
			this.centerX = width / 2;
			this.centerY = height;
		}
		setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float fromDegrees = 0, toDegrees = 0;
		if (reverse) {
			fromDegrees = 360;
			toDegrees = 180;
		}
		// With reverse set, the angle is 360 - 180t, and 180 is taken off once t passes 0.5. So
		// t=0 gives 360, t=0.5 gives 270, t=0.6 gives 72 and t=1 gives 0. The view turns edge-on
		// and then comes back from the other side. Without reverse, the angle stays 0 until
		// halfway and is -180 after that.
		float degrees = (toDegrees - fromDegrees) * interpolatedTime + fromDegrees;
		if (interpolatedTime > 0.5) {
			degrees -= 180;
		}
		final Matrix matrix = t.getMatrix();
		camera.save();
		// 设置不需要进行3D变换的Z轴的坐标位置
		camera.translate(0.0f, 0.0f, 0.0f);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		// Moves the pivot to the origin before the rotation and back after it, so the view turns
		// about (centerX, centerY).
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		camera.restore();
	}
}
