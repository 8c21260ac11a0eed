/*
 * Container that follows a one-finger drag across the screen by laying itself out again, and
 * reports each touch's press and release times to an optional listener. onTouch keeps a mode.
 * ACTION_DOWN enters DRAG and records raw screen coordinates, a second finger more than 10px from
 * the first switches to ZOOM, and lifting resets the mode to NONE. Only DRAG mode moves the view,
 * and only while its bounds still cover the whole screen.
 */
package com.master.ball.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.master.ball.config.Config;

/**
 * 名称：DragZoomLayout.java<br>
 * 描述：可拖拽的布局容器<br>
 */
public class DragZoomLayout extends RelativeLayout implements
		View.OnTouchListener {
	private float startX, startY;
	private int currentWidth = 0, currentHeight = 0;

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	private int mode = NONE;

	private PointF startPoint = new PointF();
	private PointF middlePoint = new PointF();
	private float oldDist = 1f;
	/**
	 * Height-to-width ratio, captured on the first touch only. For example, 1080 by 1920 gives
	 * about 1.78.
	 */
	private float wihePctg = 0;

	private OnKeyUpListener onKeyUpListener;

	private long onKeyDownTime = 0;

	public DragZoomLayout(Context context) {
		super(context);
		init(context);
	}

	public DragZoomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	// 初始化
	private void init(Context context) {
		setOnTouchListener(this); // 添加触摸屏监听
	}

	@Override
	// 绘制
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); // 在Canvas上绘制界面
	}

	/**
	 * 计算两指之间的距离
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Called only on ACTION_POINTER_DOWN, so pointer index 1 exists.
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 求两手指的中心点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	// 触摸事件方法
	public boolean onTouch(View v, MotionEvent event) {
		currentWidth = this.getWidth(); // 保存当前宽度
		currentHeight = this.getHeight(); // 保存当前高度

		if (wihePctg == 0) {
			wihePctg = currentHeight / (float) (currentWidth);
		}

		// ACTION_MASK strips the pointer-index bits, so events from a second finger match the
		// POINTER_DOWN and POINTER_UP cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: // 第一个手指触屏
			onKeyDownTime = System.currentTimeMillis();
			startPoint.set(event.getX(), event.getY()); // 保存起点的坐标
			mode = DRAG; // 拖拉状态
			// Raw screen coordinates are used because the view moves under the finger, and
			// view-relative coordinates would shift with each layout.
			startX = (int) event.getRawX(); // 第一个手指X位置
			startY = (int) event.getRawY(); // 第一个手指Y位置
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // 第二个手指触屏
			oldDist = spacing(event); // 两个手指的距离
			if (oldDist > 10f) { // 当距离大于一定程度，标记为放大缩小模式
				midPoint(middlePoint, event); // 记录两指中点
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP: // 第一个手指离开屏幕
			if(onKeyUpListener!=null){
				onKeyUpListener.onKeyUp(onKeyDownTime, System.currentTimeMillis());
			}
			
		// ACTION_UP falls through to here, so the mode is reset after the listener is notified.
		case MotionEvent.ACTION_POINTER_UP: // 第二个手指也离开屏幕
			mode = NONE; // 都离开屏幕后，标记为无状态
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) { // 拖拉状态中
				float moveX = event.getRawX() - startX; // 每次拖动X方向的距离
				float moveY = event.getRawY() - startY; // 每次拖动Y方向的距离
				int left = getLeft() + (int) moveX;
				int top = getTop() + (int) moveY;
				int right = getRight() + (int) moveX;
				int bottom = getBottom() + (int) moveY;
				// 移动后保存新的坐标
				startX = event.getRawX();
				startY = event.getRawY();

				// 限制着它在屏幕当中移动
				if (left > 0 || right < Config.screenWidth || top > 0
						|| bottom < Config.screenHeight) {
					break;
				}
				// 移动到新坐标上
				layout(left, top, right, bottom);
			}
			break;
		}

		// Consuming every event keeps the later MOVE and UP events of the gesture coming to this
		// listener.
		return true; // 处理了触摸信息，消息不再传递
	}

	public interface OnKeyUpListener{
		void onKeyUp(long startTime, long endTime);
	}
	
	public void setOnKeyUpListener(OnKeyUpListener onKeyUpListener) {
		this.onKeyUpListener = onKeyUpListener;
	}

}
