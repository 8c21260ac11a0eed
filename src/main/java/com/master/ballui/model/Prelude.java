/*
 * One scene of the opening sequence: image number, comment number, image name, comment text and an
 * end flag. fromString fills these from a CSV line in column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 新手序章的一幕：一张图片上的一句解说
 */
public class Prelude {
	private int imgId;
	// 0-9
	private int commentId;
	private String img;
	private String comment;
	// 序章到此结束
	private boolean isOver;

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean getIsOver() {
		return isOver;
	}

	public void setIsOver(boolean isOver) {
		this.isOver = isOver;
	}

	// 图片序号,解说序号,图片,解说,是否结束(1是)
	public static Prelude fromString(String csv) {
		Prelude p = new Prelude();
		StringBuilder buf = new StringBuilder(csv);
		p.setImgId(Integer.parseInt(StringUtil.removeCsv(buf)));
		p.setCommentId(Integer.parseInt(StringUtil.removeCsv(buf)));
		p.setImg(StringUtil.removeCsv(buf));
		p.setComment(StringUtil.removeCsv(buf));
		// Only the value 1 marks the end. 0, 2 or any other number gives false, and non-numeric
		// text throws NumberFormatException.
		p.setIsOver(Integer.parseInt(StringUtil.removeCsv(buf)) == 1);
		return p;
	}
}
