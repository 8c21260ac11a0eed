/*
 * Shared constants: character offset arrays and a minimum move distance, both scaled by
 * Config.SCALE_FROM_HIGH, plus key strings for stored settings. Every offset entry is either a
 * literal 0 or 0 times the scale, so each evaluates to 0 at any scale.
 */
package com.master.ball;

import com.master.ball.config.Config;

/**
 * 常量类
 * 
 */
public class Constants {
	public static final int[] CHAR_OFFESET = {
		0,0,0,(int) (0 * Config.SCALE_FROM_HIGH)
	};
	public static final int[] CHAR_OFFESET_PRESS = {
		0,(int) (0 * Config.SCALE_FROM_HIGH),0,0
	};
	
	public static final String SHAREDIR = "com.lecaho.ballCache";
	public static final String PHONE_RETRIEVE = "phone_retrieve";

	public static final String LECHAO_BASKETBALL_USERID = "lechao_basketball_userid";
	public static final String LECHAO_BASKETBALL_ACCOUNT = "lechao_basketball_account";
	public static final String LECHAO_BASKETBALL_PASSWORD = "lechao_basketball_password";

	public static final String SERVER_NAME = "server_name";
	public static final String ADDRESS = "address";
	public static final String PORT = "port";
	public static final String SERVER_ID = "serverId";

	public static final String ACTION_MUSIC = "action_music_ctrl";
	public static final String BACKGROUND_MUSIC = "background_music_ctrl";
	
	/**
	 * Scaled and truncated toward zero, so a scale of 1.5 gives (int) 7.5 = 7 pixels.
	 */
	public static final int MIN_MOVE_PX = (int) (5 * Config.SCALE_FROM_HIGH);

}
