/*
 * A scratch-off view that lays a scaled copy of the given bitmap over the view and erases it where
 * the user drags. Touch strokes are drawn with a CLEAR paint onto an off-screen ARGB_4444 bitmap,
 * which onDraw then paints to the screen. Each move posts a numbered message to a background
 * looper thread, and that thread counts the fully cleared pixels of the latest state. When the
 * cleared share passes the erase rate, the callback fires once. The off-screen canvas is built on
 * the first draw and rebuilt after recoverBitmap, and stopThread ends the looper and recycles the
 * bitmaps.
 */
package com.master.ballui.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.master.ball.thread.CallBack;

public class EraseView extends View {

	private Paint paint;
	private Path path;
	private Canvas mCanvas;
	private int[] pixels;
	private Bitmap bitmap = null;
	private Bitmap srcBitmap = null;
	private Bitmap frontBitmap = null;
	private Looper mLooper;
	private Handler mHandler;
	private MyThread mThread;
	private int messageCount;
	private CallBack call;
	private boolean isTouch;

	private float ox;
	private float oy;

	private float rate;

	private boolean isOnCall;

	public EraseView(Context context, Bitmap bitmap, float eraseRate,
			CallBack callBack) {
		super(context);
		this.srcBitmap = bitmap;
		// The mutable copy keeps srcBitmap untouched, so recoverBitmap can copy it again.
		this.frontBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
		this.rate = eraseRate;
		this.call = callBack;
		this.isOnCall = false;
		this.isTouch = false;
	}

	public EraseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 橡皮差
	public void setEraseAphla() {
		// This needs bitmap to exist already, which only happens after the first onDraw; the
		// result is a same-sized, fully transparent replacement.
		int[] alpha = new int[bitmap.getWidth() * bitmap.getHeight()];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 0;
		}
		bitmap = Bitmap.createBitmap(alpha, bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_4444);

		invalidate();
	}

	/**
	 * 恢复橡皮擦初始画面
	 */
	public void recoverBitmap() {
		this.frontBitmap = srcBitmap.copy(Bitmap.Config.ARGB_4444, true);
		this.isOnCall = false;
		this.isTouch = false;
		// Nulling mCanvas makes the next onDraw call EraseBitmp, which rebuilds the bitmap from
		// the fresh frontBitmap. The worker thread is kept because mThread is still set.
		this.mCanvas = null;
		invalidate();
		System.gc();
	}

	public void setTouch(boolean touch) {
		this.isTouch = touch;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Built lazily because getWidth and getHeight are only known once the view has been laid
		// out.
		if (mCanvas == null) {
			EraseBitmp();
		}
		canvas.drawBitmap(bitmap, 0, 0, null);

		mCanvas.drawPath(path, paint);

		super.onDraw(canvas);
	}

	public void EraseBitmp() {

		// The off-screen bitmap matches the view size, and frontBitmap is stretched onto it
		// through the b0 to b1 rectangles.
		bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_4444);

		paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);
		// CLEAR turns every pixel under the stroke into 0 on all channels, which is exactly the
		// value the worker thread counts.
		paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));//以下方法就是擦除
		paint.setAntiAlias(true);//去除锯齿
		paint.setDither(true);//防抖动
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(30.0F);

		path = new Path();

		mCanvas = new Canvas(bitmap);

		Rect b0 = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
		Rect b1 = new Rect(0, 0, getWidth(), getHeight());

		mCanvas.drawBitmap(frontBitmap, b0, b1, null);

		// The worker thread is started only once per view, even when recoverBitmap forces a
		// rebuild.
		if (mThread == null) {
			mThread = new MyThread();
			mThread.start();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = true;
		// While isTouch is false, which is its state after the first constructor and after
		// recoverBitmap, every event is consumed without erasing; the caller must call
		// setTouch(true).
		if (isTouch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchDown(event);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchMove(event);
			} else {
				b = super.onTouchEvent(event);
			}
		}

		return b;
	}

	private void touchMove(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		// The control point is halfway between the previous and the current point, and the end
		// point is the current one: with previous (10,10) and current (30,20) the control is
		// (20,15) and the end is (30,20).
		path.quadTo((ox + x) / 2, (oy + y) / 2, x, y);
		// The whole path since touch-down is redrawn each move; clearing pixels that are already
		// cleared changes nothing.
		mCanvas.drawPath(path, paint);
		ox = x;
		oy = y;
		invalidate();
		computeScale();
	}

	private void touchDown(MotionEvent e) {
		ox = e.getX();
		oy = e.getY();
		path.reset();
		path.moveTo(ox, oy);
	}

	private void computeScale() {
		// Each message carries a new sequence number, so the handler can skip the older messages
		// still queued.
		Message msg = mHandler.obtainMessage(0);
		msg.obj = ++messageCount;
		mHandler.sendMessage(msg);
	}

	public void stopThread() {

		if (mLooper != null) {
			mLooper.quit();
			mLooper = null;
		}
		if (mThread != null) {
			mThread = null;
		}

		if (mCanvas != null) {
			mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}

		if (bitmap != null) {
			bitmap.recycle();
		}

		if (frontBitmap != null) {
			frontBitmap.recycle();
		}

		if (path != null) {
			path.reset();
		}
	}

	class MyThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			// mLooper is stored so stopThread can quit this thread's loop, and mHandler exists
			// only after this runs on the worker thread.
			mLooper = Looper.myLooper();
			mHandler = new Handler(mLooper) {
				@Override
				public void dispatchMessage(Message msg) {
					super.dispatchMessage(msg);
					// Only the newest message is processed: if messages 1, 2 and 3 are queued and
					// the count is already 3, only message 3 scans the pixels.
					if ((Integer) msg.obj == messageCount) {
						synchronized (bitmap) {
							if (pixels == null) {
								pixels = new int[bitmap.getWidth()
										* bitmap.getHeight()];
							}
							// The stride and region use the view size, which equals the bitmap
							// size built in EraseBitmp.
							bitmap.getPixels(pixels, 0, getWidth(), 0, 0,
									getWidth(), getHeight());
						}

						int count = pixels.length;
						int numberTransparent = 0;
						float transparentRatio;

						for (int i = 0; i < count; ++i) {
							if (pixels[i] == 0) {
								++numberTransparent;
							}
						}
						// For example, with 240000 pixels of which 132000 are zero the ratio is
						// 0.55, so a rate of 0.5 triggers the callback.
						transparentRatio = (float) ((double) numberTransparent / count);
						// isOnCall limits the callback to one call until recoverBitmap resets it;
						// onCall runs on the worker thread, not the UI thread.
						if (!isOnCall && transparentRatio > rate) {
							call.onCall();
							isOnCall = true;
						}

					}
				}

			};
			Looper.loop();

		}
	}
}
