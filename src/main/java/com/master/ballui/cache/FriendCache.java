/*
 * Keeps Friend objects in memory by id through soft references, so the garbage collector may drop
 * them when memory is low. A lookup removes any entry whose friend has already been dropped.
 */
package com.master.ballui.cache;

import android.annotation.SuppressLint;

import com.master.ballui.model.Friend;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FriendCache {
	
	@SuppressLint("UseSparseArrays")
	private Map<Integer,SoftReference<Friend>> content = new HashMap<Integer,SoftReference<Friend>>();
	
	public FriendCache() {
	}
	
	/**
	 * Returns the friend while it is still reachable. If its reference has been cleared, the entry
	 * is removed and null is returned, the same result as for an id that was never added.
	 */
	public Friend getFriendById(int id){
		if(content.containsKey(id)){
			SoftReference<Friend> ref = content.get(id);
			if(ref != null && ref.get() != null){
				return ref.get();
			}else{
				content.remove(id);
			}
		}
		return null;
	}
	
	public void remove(int id){
		content.remove(id);
	}
	/**
	 * Stores the friend under its own id and replaces any earlier entry for that id.
	 */
	public void addFriendInfo(Friend f){
		content.put(f.getId(), new SoftReference<Friend>(f));
	}

}
