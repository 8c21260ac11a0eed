// Stand-in for the one-key login and pay SDK: the signed-in user handed to the game.
package com.wx.onekeysdk.proxy;

public class WXUser {
	private String userId;
	private String channelUserId;
	private String channelUserName;
	private String token;

	public WXUser(String userId, String channelUserId, String channelUserName, String token) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getToken() {
		return token;
	}
}
