/*
 * A mail header plus its body text and attached goods.
 */
package com.master.ballui.model;

import java.util.List;

public class Mail extends MailHeader{
	public static final int MAIL_CONTENT_LENGTH=1024;	/*		邮件内容的长度		*/

	private String mailContent;
	private List<ItemData> goods;

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public List<ItemData> getGoods() {
		return goods;
	}
	
	public void setGoods(List<ItemData> goods) {
		this.goods = goods;
	}

	/**
	 * An overload that takes a Mail, not an override of Object.clone. It copies the header fields
	 * and content, but goods becomes the same List instance, so changing one mail's goods changes
	 * the other's.
	 */
	public void clone(Mail src){
		this.setId(src.getId());
		this.setMailTheme(src.getMailTheme());
		this.setMailState(src.getMailState());
		this.setMailType(src.getMailType());
        this.setSendMailUserId(src.getSendMailUserId());
        this.setSendMailUserNickname(src.getSendMailUserNickname());
        this.setCreateTime(src.getCreateTime());

		this.setMailContent(src.getMailContent());
		this.setGoods(src.getGoods());
	}
}
