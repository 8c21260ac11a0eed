/*
 * Keeps message lists per user id in memory and saves the whole object to a private app file
 * through Java serialization. Messages are filed under the id of the currently logged-in
 * Account.user, and key 0 is set aside for system messages. Call save to trim each list and write
 * it out, and use getInstance to read it back, which gives an empty cache when nothing readable is
 * stored.
 */
package com.master.ballui.cache;

import android.content.Context;

import com.master.ball.config.Config;
import com.master.ballui.model.Account;
import com.master.ballui.model.MsgInfo;
import com.master.ballui.model.SyncData;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MsgInfoCache implements Serializable {
	public static final int SYSTEM_MSG_ID = 0;
	private static final long serialVersionUID = 8863214988385640270L;
	/**
	 * Maps a user id to that user's messages in arrival order. Key SYSTEM_MSG_ID is reset when
	 * system notices sync in.
	 */
	private HashMap<Integer, List<MsgInfo>> content = new HashMap<Integer, List<MsgInfo>>();
	private static final int NUM_LIMIT = 100;
	/**
	 * Fixed once, when the class loads, from the current user's id, so Account.user must already
	 * be set by the time the class is first touched.
	 */
	private static final String file = "msgInfo" + Account.user.getId();
	/**
	 * Transient, so it is not written by save. getInstance sets it again after every load.
	 */
	private transient int userId;
	
	/**
	 * Appends to the current user's list, creating that list on first use.
	 */
	public void addMsg(MsgInfo msg){
		int key = Account.user.getId();
		if(!content .containsKey(key)){
			content.put(key, new ArrayList<MsgInfo>());
		}
		content.get(key).add(msg);
	}
	
	/**
	 * Removes only the first message whose sender id matches msg's; any later messages from the
	 * same sender stay.
	 */
	public void removeMsg(MsgInfo msg) {
		List<MsgInfo> list = content.get(Account.user.getId());
		for(int i=0;i<list.size();i++){
			MsgInfo msgInfo = list.get(i);
			if(msgInfo.getFromId() == msg.getFromId()){
				list.remove(i);
				break;
			}
		}
	}
	
	/**
	 * If any synced message is of type 2, the system list at key 0 is first replaced with an empty
	 * one. After that every synced message, whatever its type, goes through addMsg into the
	 * current user's list.
	 */
	public void addSyncMsg(SyncData<MsgInfo>[] msgs){
		boolean systemNotify = false;
		for(SyncData<MsgInfo> data : msgs){
			if(data.getData().getType() == 2){
				systemNotify = true;
				break;
			}
		}
		if(systemNotify){
			content.put(SYSTEM_MSG_ID, new ArrayList<MsgInfo>());
		}
		for(SyncData<MsgInfo> data : msgs){
			addMsg(data.getData());
		}
	}

	/**
	 * Returns a new list holding only the type-1 messages of the current user, and creates an
	 * empty entry for that user when none exists.
	 */
	public List<MsgInfo> getChat(int id) {
		int userId = Account.user.getId();
		if(!content.containsKey(userId)){
			content.put(Account.user.getId(), new ArrayList<MsgInfo>());
		}
		List<MsgInfo> list = content.get(userId);
		List<MsgInfo> chatList = new ArrayList<MsgInfo>();
		for(MsgInfo msg : list){
			if(msg.getType() == 1){
				chatList.add(msg);
			}
		}
		return chatList;
	}
	
	/**
	 * Returns the current user's full list as it is stored, which is null if nothing has been
	 * added or loaded for that user.
	 */
	public List<MsgInfo> getSysMsg(){
		return content.get(Account.user.getId());
	}
	
	// Keeps only the newest NUM_LIMIT messages per key
	private void clear(){
		Set<Integer> set = content.keySet();
		Iterator<Integer> it = set.iterator();
		while(it.hasNext()){
			Integer i = it.next();
			List<MsgInfo> list = content.get(i);
			if(list != null && list.size() > NUM_LIMIT){
				// Replacing the value of a key that already exists is not a structural change, so
				// the keySet iterator stays valid. With 130 messages, subList(30, 130) keeps the
				// newest 100.
				content.put(i, new ArrayList<MsgInfo>(list.subList(list.size() - NUM_LIMIT, list.size())));
			}
		}
	}
	
	/**
	 * Trims first, so the file holds at most NUM_LIMIT messages per key. Write and close failures
	 * are only printed.
	 */
	public void save(){
		clear();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(Config.getController().getUIContext()
					.openFileOutput(file, Context.MODE_PRIVATE));
			out.writeObject(this);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try { out.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Any failure while reading, such as a missing file or a class that no longer matches, yields
	 * a new empty cache. myId is set in both cases, because it is never stored.
	 */
	public static MsgInfoCache getInstance(int myId){
		MsgInfoCache cache = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(Config.getController().getUIContext()
					.openFileInput(file));
			cache = (MsgInfoCache)in.readObject();
		} catch (Exception e) {
			cache = new MsgInfoCache();
		} finally {
			if (in != null) {
				try { in.close(); } catch (Exception e) { }
			}
		}
		cache.setUserId(myId);
		return cache;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
