/*
 * Loads images into ImageCallBack targets, downloading missing ones on one background thread.
 * setImage shows a cached drawable at once, or shows the target's stub and queues the target. The
 * worker downloads each queued image, saves it through FileAccess and posts the result back
 * through the Handler. taskList is both the queue and the monitor that callers and the worker wait
 * and notify on.
 */
package com.master.ball.thread;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.master.ball.access.FileAccess;
import com.master.ball.config.Config;
import com.master.ball.network.HttpConnector;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class AsyncTaskImage{
	private static final AsyncTaskImage instance = new AsyncTaskImage();
	private Handler handler = new Handler();
	
	private AsyncTaskImage(){
		// Field initializers, taskList and fileAccess included, run before this body, so the
		// worker thread never sees them unset.
		new Thread(new Worker(), "asyncTaskImage").start();
	}
	
	private LinkedList<ImageCallBack> taskList = new LinkedList<ImageCallBack>();
	private FileAccess fileAccess = Config.getController().getFileAccess();
	
	public static AsyncTaskImage getInstance(){
		return instance == null ? new AsyncTaskImage() : instance;
	}
	
	public boolean downloadInCase(String imgName, String url){
		Drawable d = Config.getController().getDrawable(imgName);
		if(d != null){
			return true;
		}else{
			return downloadImage(imgName, url);
		}
	}
	
	/**
	 * Returns false both when the picture is already present and when the download fails.
	 */
	public boolean download(String imgName, String url){
		if(!Config.getController().hasPic(imgName)){
			return downloadImage(imgName, url);
		}else{
			return false;
		}
	}
	
	public void setImage(ImageCallBack obj){
		Drawable d = Config.getController().getDrawable(obj.getImgName());
		if(d != null){
			obj.setImage(d);
		}else{
			obj.setImage(obj.getStub());
			synchronized(taskList){
				// Wakes the worker if it is waiting on an empty list.
				taskList.addLast(obj);
				taskList.notifyAll();
			}
		}
	}
	
	public void setImage(ImageCallBack obj, int scale){
		Drawable d = Config.getController().getDrawable(obj.getImgName(), scale);
		if(d != null){
			obj.setImage(d);
		}else{
			obj.setImage(obj.getStub());
			synchronized(taskList){
				taskList.addLast(obj);
				taskList.notifyAll();
			}
		}
	}
	
	private class Worker implements Runnable{
		@Override
		public void run() {
			while(true){
				ImageCallBack task = null;
				synchronized (taskList) {
					if(taskList.size() != 0){
						// The head is only read here; below, it leaves the list together with
						// every equal entry.
						task = taskList.getFirst();
					}else{
						try {
							taskList.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if(task != null){
					boolean rs = downloadImage(task.getImgName(), task.getUrl());
					Drawable drawable = Config.getController().getDrawable(task.getImgName());
					synchronized (taskList) {
						Iterator<ImageCallBack> iterator = taskList.iterator();
						while(iterator.hasNext()){
							ImageCallBack ic = iterator.next();
							// equals compares image names, so all targets queued for one image
							// share this download; if the download fails they are dropped and keep
							// the stub.
							if(ic.equals(task)){
								iterator.remove();
								if(rs && drawable != null) {
									final Drawable d = drawable;
									handler.post(new SetImage(d, ic));
								}
							}
						}
					}
				}
			}
		}
	}
	
	private class SetImage implements Runnable{
		Drawable d;
		ImageCallBack ic;
		public SetImage(Drawable d, ImageCallBack ic){
			this.d = d;
			this.ic = ic;
		}
		
		@Override
		public void run() {
			ic.setImage(d);
		}
	}
	
	private boolean downloadImage(String imgName, String url){
		// Up to three tries: a null or empty body and an IOException, which is only logged, both
		// lead to another try.
		for(int i = 0 ; i < 3 ; i++){
			try {
				byte[] buf = HttpConnector.httpGetBytes(url + imgName);
				if(buf != null && buf.length != 0){
					fileAccess.saveImage(buf, imgName);
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
