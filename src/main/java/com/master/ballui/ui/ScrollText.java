/*
 * Draws one message at a time as a single line that scrolls from the right edge until it is fully
 * past the left edge, replacing the normal TextView drawing. fetchMsg posts a runnable that
 * refills the list from Account.msgInfoCache and, when not scrolling, calls showNext. showNext
 * renders the head message, measures it and starts the loop. onDraw moves the text 5 px per frame
 * every 180 ms; after each full pass it repeats the message or removes it and moves on. An empty
 * list stops scrolling and fires the callback, and clicks toggle pause.
 */
package com.master.ballui.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ballui.model.Account;
import com.master.ballui.model.MsgInfo;

import java.util.LinkedList;

public class ScrollText extends TextView implements View.OnClickListener{
	public static final String TAG = ScrollText.class.getSimpleName();
	
	private Runnable fetchMsg;
	private CallBack callBack;
	
	/*要显示的文本的长度*/
	private float textLength = 0.0f;
	/*文本显示控件的宽度*/
	private float viewWidth = 0.0f;	
	
	/**
	 * Horizontal offset: the text is drawn at x = viewWidth + textLength - step, so step =
	 * textLength puts it at the right edge and step = viewWidth + 2 * textLength puts it fully
	 * past the left edge.
	 */
	private float step = 0.0f;
	private float y = 0.0f;
	private float temp_view_plus_text_length = 0.0f;
	private float temp_view_plus_two_text_length = 0.0f;
	public boolean isStarting = false;
	private Paint paint = null;	
	
	private String text = "";
	
	private int index = 0; //显示的消息在消息列表中序号
	private MsgInfo msg = null; //当前正显示的消息
	private LinkedList<MsgInfo> msgLs = new LinkedList<MsgInfo>(); //存放要显示的消息的集合
	
	private int cycleTimes = 0; //当前消息已经循环的次数
	
	public ScrollText(Context context) {
		super(context, null);
		this.initView();
	}

	public ScrollText(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.initView();
	}

	public ScrollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		this.paint = getPaint();
		this.paint.setColor(getCurrentTextColor());
		this.paint.setStrokeWidth(1);
		this.paint.setFakeBoldText(true);
		float textSize = this.getTextSize();
		this.paint.setTextSize(textSize);
		
		this.fetchMsg = new FetchMsg();
		this.setOnClickListener(this);
	}

	public void fetchMsg(){
		this.post(fetchMsg);
	}
	
	/**
	 * 显示消息列表中的首条消息，列表为空时停止滚动
	 */
	private void showNext(){
		synchronized (this.msgLs) {
			if (this.msgLs.size() == 0) {
				this.stopScroll();
				return;
			} else {
				// The shown message stays at the head of the list; onDraw later removes it by
				// identity.
				msg = this.msgLs.get(0);
				if (msg == null) {
					// Null entries are dropped and the new head is tried, recursing until a
					// non-null entry or an empty list.
					this.msgLs.remove(0);
					this.showNext();
					return;
				}
			}
		}
		
		this.setText(Html.fromHtml(msg.getMsg(), new Html.ImageGetter() { //为了解析HTML标签<img src="string" />为图标显示

			@Override
			public Drawable getDrawable(String source) {
				// Scales each embedded image to the view height and keeps its aspect ratio, e.g. a
				// 30x20 image in a 40 px tall view gets bounds 60x40.
				int height = getHeight();
				Drawable d = Config.getController().getDrawable(source);
				float ratio = (float) height / d.getIntrinsicHeight();
				int width = (int) (d.getIntrinsicWidth() * ratio);
				d.setBounds(0, 0, width, height);
				return d;
			}
		}, null));
		this.text = this.getText().toString();
        //获取文本显示长度
		this.cycleTimes = 1;
		// The measured width fixes the scroll range: a width of 300 with textLength 100 starts at
		// x = 300 and takes (500 - 100) / 5 = 80 frames, about 14.4 s, per pass.
		this.textLength = this.paint.measureText(this.text);
		this.viewWidth = this.getWidth();
		this.step  = textLength;
		this.temp_view_plus_text_length = viewWidth + textLength;
		this.temp_view_plus_two_text_length = viewWidth + textLength * 2;
 		// Baseline for drawText, one text size below the top padding.
 		this.y = getTextSize() + getPaddingTop();
 		this.startScroll();
	}
	
	private void startScroll() {
		this.isStarting = true;
		invalidate();
	}
	
	private void pauseScroll(){
		this.isStarting = false;
		invalidate();
	}
	
	private void stopScroll(){
		this.isStarting = false;
		invalidate();
		if (this.callBack != null) {
			this.callBack.onCall();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = getMeasuredWidth();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Drawn before the isStarting check so a paused message stays visible where it stopped.
		canvas.drawText(this.text, temp_view_plus_text_length - step, y, paint);
		if (!this.isStarting) {
			return;
		}
		
		if (this.msg == null){
			return;
		}
		
		this.step += 5;
		// cycleTimes counts passes, starting at 1, and a message that has not expired repeats
		// indefinitely. An expired one is removed once cycleTimes reaches getCycleTimes, so a
		// limit of 1 removes it after its current pass.
		if (this.step >= this.temp_view_plus_two_text_length) {
			if (this.msg.isExpired()) { //消息已过期
				if (this.cycleTimes >= this.msg.getCycleTimes()) { //循环次数已达到设定值，则移除消息
					synchronized (this.msgLs) {
						this.msgLs.remove(this.msg);
					}
					Account.msgInfoCache.removeMsg(this.msg);
					this.showNext();
				} else{ //未达到设定值，则继续循环播放
					this.cycleTimes++;
					this.step = this.textLength;
				}
			} else { //消息未过期
				//继续循环播放
				this.cycleTimes++;
				this.step = this.textLength;
			}
		}

		// When paused or without a message, onDraw returns before this line and the loop stops
		// until startScroll invalidates again.
		postInvalidateDelayed(180);
	}

	@Override
	public void onClick(View v) {
		if (this.isStarting) {
			this.pauseScroll();
		} else {
			this.startScroll();
		}		
	}

	private class FetchMsg implements Runnable{
		@Override
		public void run() {
			synchronized (ScrollText.this.msgLs) {
				ScrollText.this.msgLs.clear();
				if (Account.msgInfoCache.getSysMsg() != null) {
					ScrollText.this.msgLs.addAll(Account.msgInfoCache.getSysMsg());
				}
			}
			
			// A paused view also counts as not scrolling, so it restarts from the head; a running
			// message keeps its position.
			if (!ScrollText.this.isStarting) {
				ScrollText.this.showNext();//从首消息显示
			}
		}		
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
}
