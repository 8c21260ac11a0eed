/*
 * Holds one address's key and URL; only the URL has a getter.
 */
package com.master.ballui.model;

/**
 * 地址服务返回的一项地址
 */
public class UrlAddress {
	private String key;
	private String url;

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
