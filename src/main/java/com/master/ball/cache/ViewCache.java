/*
 * Holds views by int key through weak references, so cached views can still be collected. get
 * prunes cleared entries.
 */
package com.master.ball.cache;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ViewCache {
	private HashMap<Integer, WeakReference<View>> cache = new HashMap<Integer, WeakReference<View>>();

	public void save(int key, View v) {
		WeakReference<View> weakView = new WeakReference<View>(v);
		// Unlike BitmapCache, a save replaces any existing entry for the key.
		cache.put(key, weakView);
	}

	public View get(int key) {
		if (cache.containsKey(key)) {
			// 若有，直接返回
			WeakReference<View> ref = cache.get(key);
			if (ref == null || ref.get() == null) {
				cache.remove(key);
				return null;
			}

			return ref.get();
		}

		return null;
	}

	public void remove(int key) {
		WeakReference<View> ref = cache.remove(key);
		if (ref != null) {
			// 强制置空，清空弱引用
			ref.clear();
		}
	}
}
