/*
 * Extends LeagueBase with one byte verify flag, read and written through its getter and setter.
 */
package com.master.ballui.model;

/**
 * 公会信息
 */
public class CreateLeagueVO extends LeagueBase{

    //0-不需要验证方式 1-需要验证方式
    private byte verify;

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
    }
}
