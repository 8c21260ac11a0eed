/*
 * Caches bitmaps by string key through weak references, so an entry never keeps its bitmap alive.
 * get drops entries whose bitmap is collected or recycled, and remove recycles the bitmap it
 * drops.
 */
package com.master.ball.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 位图缓存
 * 
 */
public class BitmapCache {
	private HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();

	/**
	 * 构造函数
	 */
	public BitmapCache() {
	}

	/**
	 * 将图像保存到缓存
	 * 
	 * @param key
	 * @param obj
	 */
	public void save(String key, Bitmap obj) {
		// The first save for a key wins, and a later bitmap under the same key is ignored until
		// get or remove clears the entry.
		if (!cache.containsKey(key)) {
			WeakReference<Bitmap> weakBmp = new WeakReference<Bitmap>(obj);
			cache.put(key, weakBmp);
		}
	}

	/**
	 * 获取图像
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap get(String key) {
		if (cache.containsKey(key)) {
			// 若有，直接返回
			WeakReference<Bitmap> ref = cache.get(key);
			// A collected or recycled bitmap counts as a miss, and its entry is pruned.
			if (ref == null || ref.get() == null || ref.get().isRecycled()) {
				cache.remove(key);
				return null;
			}

			return ref.get();
		}

		return null;
	}

	public void remove(String key) {
		WeakReference<Bitmap> ref = cache.remove(key);
		if (ref != null) {
			// 回收内存
			Bitmap bitmap = ref.get();
			if (bitmap != null) {
				// 判断是否已经回收，若没有回收，则释放掉
				if (!bitmap.isRecycled()) {
					Log.e("BitmapCache", "recycle... ");
					// Recycles the bitmap even if other code still holds it, so no holder may draw
					// it after remove.
					bitmap.recycle();
				}
			}

			// 强制置空，回收内存
			bitmap = null;
			ref.clear();
			ref = null;
		}
	}
}
