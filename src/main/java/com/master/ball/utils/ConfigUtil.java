/*
 * Holds shared key strings for the create-role time and the gift-claimed flag.
 */
package com.master.ball.utils;

public class ConfigUtil {
	public static final String KEY_CREATE_ROLE_TIME = "key_create_role_time";// 创建角色的时间
	public static final String KEY_IS_GET_CREATE_ROLE_GIFT = "is_get_create_role_gift"; // 是否领取了创建角色奖励

}
