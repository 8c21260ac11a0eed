/*
 * A game server entry with id, address, port, description and a tip string, all plain fields with
 * getters and setters. Nothing validates the port range.
 */
package com.master.ballui.model;

/**
 * 游戏服务器
 */
public class Server {
	private int id;
	private String address;
	private int port;
	private String desc;
	// 含"新"为新服
	private String tip;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
