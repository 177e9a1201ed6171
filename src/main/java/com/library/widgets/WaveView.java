/*
 * Draws blue stroke rings growing from the view's centre, adding one ring per frame until all
 * move, then restarting the cycle. Construction sets the start radius, the cap and the step,
 * builds one Ripple per growth step with its alpha, then starts a task that redraws every
 * mFrameDelay ms. onDraw advances mDrawCount and the radii in the shared Ripple list between
 * frames.
 */
package com.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.library.util.DisplayUtil;
import com.library.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹扩散动画效果控件
 */
public class WaveView extends View {

	/** 波纹list **/
	private List<Ripple> mRipples;
	/** 波纹初始半径 **/
	private float mInitRadius;
	/**已经绘制的波纹数 **/
	private int mDrawCount;
	/** 每帧时间间隔 **/
	private int mFrameDelay;
	/** 最大半径，屏幕宽度的一半 **/
	private float mMaxRadius;
	/** 每次扩散半径增加的像素 **/
	private int mSegmentCount;

	/** 实现每帧更新调用的任务 */
	private Runnable mInvalidateTask = new Runnable() {

		@Override
		public void run() {
			invalidate();// 每帧更新
			// Each run schedules the next, giving one redraw about every mFrameDelay ms.
			postDelayed(mInvalidateTask, mFrameDelay);
		}
	};

	private Paint mPaint;

	public WaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		// Runs after init because the task reads mFrameDelay.
		mInvalidateTask.run();
	}

	private void initRipples() {
		mRipples = new ArrayList<Ripple>();
		// Frames a ring needs to go from start to cap, e.g. (540-180)/6 = 60 ripples; a fraction
		// rounds up since i is compared with the float.
		float rangeCount = (mMaxRadius - mInitRadius) / mSegmentCount;
		for (int i = 0; i < rangeCount; i++) {
			Ripple ripple = new Ripple();
			// 透明度设置
			if (i < mSegmentCount / 3) {
				// The first mSegmentCount/3 rings (2) get 159; later ones fade from 95, e.g. with
				// rangeCount 60 ring 30 gets 95 - 30/1.875 = 79.
				ripple.setAlpha(159);
			} else {
				// 透明度递减
				ripple.setAlpha((int) (95 - i / (rangeCount / 32f)));
			}
			ripple.setRadius(mInitRadius);
			mRipples.add(ripple);
		}
	}

	private void init(Context context) {
		mInitRadius = DisplayUtil.dp2px(context, 60); // 初始半径60dp
		mMaxRadius = DisplayUtil.getScreenWidth(context) / 2;
		mSegmentCount = 6;
		LogUtils.logError("WaveView", "mInitRadius = " + mInitRadius + "  mMaxRadius = " + mMaxRadius);
		mFrameDelay = 50;

		mPaint = new Paint();
		mPaint.setAntiAlias(false);// 关闭抗锯齿
		mPaint.setStyle(Paint.Style.STROKE);// 空心
		mPaint.setColor(Color.BLUE);

		initRipples();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

		if (mRipples != null) {
			// Once every ring has joined, the counter wraps to 1 and all radii reset.
			mDrawCount += 1;
			final int count = mRipples.size();
			// 控制绘制波纹的个数，形成扩散效果
			if (mDrawCount > count) {
				mDrawCount = 1;
				// 半径复位
				for (int i = 0; i < count; i++) {
					mRipples.get(i).setRadius(mInitRadius);
				}
			}

			// Each active ring grows mSegmentCount px per frame, drawing a circle at every pixel,
			// so it shows as a band of strokes.
			for (int i = 0; i < mDrawCount; i++) {
				Ripple ripple = mRipples.get(i);
				float radius = ripple.getRadius();
				// 对圆的半径操作保证每次刷新增加的值是一致的
				// 让半径增加
				for (int j = 0; j < mSegmentCount; j++) {
					radius += 1;
					// After a reset the local radius stays above the cap, so this ring draws
					// nothing more this frame.
					if (radius > mMaxRadius) {
						ripple.setRadius(mInitRadius);
					} else {
						ripple.setRadius(radius);
						mPaint.setAlpha(ripple.getAlpha());
						canvas.drawCircle(cx, cy, radius, mPaint);
					}
				}
			}

		}
	}

	// 重新计算控件的宽高
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int mRealWidth;
		if (widthMode == MeasureSpec.EXACTLY) {
			mRealWidth = widthSize;
		} else {
			// Without an exact size the view takes the cap's diameter, the screen width.
			mRealWidth = (int) (mMaxRadius * 2);
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int mRealHeight;
		if (heightMode == MeasureSpec.EXACTLY) {
			mRealHeight = heightSize;
		} else {
			mRealHeight = (int) (mMaxRadius * 2);
		}

		setMeasuredDimension(mRealWidth, mRealHeight);
	}

	/**
	 * Fixed alpha from initRipples plus the current radius that onDraw advances.
	 */
	private class Ripple {
		private int alpha; // 波纹的透明度
		private float radius; // 波纹半径

		public int getAlpha() {
			return alpha;
		}

		public void setRadius(float radius) {
			this.radius = radius;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		public float getRadius() {
			return radius;
		}

	}

}
