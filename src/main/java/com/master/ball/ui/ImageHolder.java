/*
 * Sets view backgrounds and remembers each view, so recycle can later clear them all and free
 * their bitmaps in one pass. The list of views is created on first use and dropped after recycle,
 * so the holder can be used again.
 */
package com.master.ball.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.utils.BitmapDrawableUtil;

import java.util.LinkedList;

public class ImageHolder{
	private LinkedList<View> holder;
	
	public void setBg(View v, String imgName){
		v.setBackgroundDrawable(Config.getController().getDrawable(imgName));
		saveRef(v);
	}
	
	@SuppressWarnings("deprecation")
	public void setBg(View v, int resId){
		v.setBackgroundDrawable(getDrawable(resId));
		saveRef(v);
	}
	
	public void setFuzzyBj(View v, int resId){
		v.setBackgroundDrawable(new BitmapDrawable(BitmapDrawableUtil.getBlurBg(resId)));
		saveRef(v);
	}
	public void setBg(View v, int resId, int size){
		BitmapFactory.Options options=new BitmapFactory.Options();
		// inSampleSize shrinks the decoded bitmap: 2 halves both width and height, leaving a
		// quarter of the pixels.
		options.inSampleSize = size;
		Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(
				Config.getController().getResources(), resId, options));
		v.setBackgroundDrawable(drawable);
		saveRef(v);
	}
	
	public BitmapDrawable getDrawable(int resId){
		GameController gc = Config.getController();
		Bitmap bitmap = BitmapFactory.decodeResource(gc.getResources(), resId);
		return new BitmapDrawable(gc.getResources(), bitmap);
	}
	
	public void saveRef(View v){
		if(holder == null){
			holder = new LinkedList<View>();
		}
		holder.add(v);
	}
	
	public void recycle(){
		if(holder != null){
			for(View v : holder){
				Drawable drawable = v.getBackground();
				if(drawable != null){
					v.setBackgroundDrawable(null);
					// Only BitmapDrawable backgrounds have their bitmap recycled, and the
					// background is detached from the view first.
					if(drawable instanceof BitmapDrawable){
						Bitmap b = ((BitmapDrawable)drawable).getBitmap();
						if(b != null && !b.isRecycled()){
							b.recycle();
						}
					}
				}
			}
			holder.clear(); 
			holder = null;
		}
	}
}
