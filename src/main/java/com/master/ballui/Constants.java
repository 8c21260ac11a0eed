/*
 * Collects fixed codes and tuning values shared across the UI: fragment star-rank codes, role,
 * dialogue and purchase type codes, a channel string, the guide level and upgrade limits.
 */
package com.master.ballui;

import com.master.ballui.model.Account;

public class Constants {


    public static final int FRAGMENT_3STAR_PLAYER = 1001;
    public static final int FRAGMENT_4STAR_PLAYER = 1002;
    public static final int FRAGMENT_5STAR_PLAYER = 1003;
    public static final int FRAGMENT_3STAR_EQUIP = 2001;
    public static final int FRAGMENT_4STAR_EQUIP = 2002;
    public static final int FRAGMENT_5STAR_EQUIP = 2003;

    public static final int ROLE_PLAYER = 1;
    public static final int ROLE_SYSTEM = 2;

    public static final int DIALOGUE_MULTIPLIER_TYPE = 10000;
    public static final int DIALOGUE_MULTIPLIER_TASK_ID = 10;
    public static final int DIALOGUE_MULTIPLIER_TARGET = 1;

    public static final int DIALOGUE_TYPE_GUIDE = 0;
    public static final int DIALOGUE_TYPE_ACCEPT = 1;
    public static final int DIALOGUE_TYPE_DELIVER = 2;

    public static final short EBD_INVALID_DEF = 0;
    public static final short EBD_BUY_PROP = 1;
    public static final short EBD_BUY_COUNT = 2;
    public static final short EBD_CLEAR_CD = 3;

    public static final short EBCD_INVALID_DEF = 0;
    public static final short EBCD_BUY_PHISICAL_COUNT = 1;

    /**
     * Not a compile-time constant: it is computed once when Constants is first initialized, so
     * Account.user must already be set then, and a later account change does not update this key.
     */
    public static final String AREAID = "AreaId" + Account.user.getId();
    public static final String channel = "1";

    public static final short GUIDE_LEVEL = 5;


    /**
     * 升级吞噬上限
     */
    public static final int UPGRADE_SWALLOW_LIMITE = 40;
    /**
     * 升级比率
     */
    public static final float UPGRADE_RATIO = 0.16f;
}
