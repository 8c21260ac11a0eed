// Stand-in for the one-key login and pay SDK: the game's exit listener.
package com.wx.onekeysdk.proxy;

public interface WXExitCallback {

	/** The channel's exit screen was confirmed: the game ends. */
	void onExit();

	/** The channel has no exit screen: the game asks the player itself. */
	void onNo3rdExiterProvide();
}
