/*
 * Target of an image load: a subclass names the image through set and then receives drawables
 * through setImage, first the stub and later the downloaded image.
 */
package com.master.ball.thread;

import android.graphics.drawable.Drawable;

import com.master.ball.config.Config;

@SuppressWarnings("deprecation")
public abstract class ImageCallBack {
	private String imgName;
	protected String stubName = "stub.png";
	public Drawable getStub(){
		return Config.getController().getDrawable(stubName);
	}
	protected void set(String imgName){
		this.imgName = imgName;
		AsyncTaskImage.getInstance().setImage(this);
	}
	
	protected void set(String imgName, int scale){
		this.imgName = imgName;
		AsyncTaskImage.getInstance().setImage(this, scale);
	}
	
	public String getImgName(){
		return imgName;
	}
	
	public String getUrl(){
		return Config.imgUrl();
	}
	
	/**
	 * Equality and hash use only imgName, so AsyncTaskImage serves every queued target for one
	 * image with a single download.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ImageCallBack)){
			return false;
		}else{
			ImageCallBack tmp = (ImageCallBack) o;
			return tmp.imgName.equals(imgName);
		}
	}
	
	@Override
	public int hashCode() {
		return imgName.hashCode();
	}
	
	public abstract void setImage(Drawable d);
}
