/*
 * Base for outgoing messages: getBytes builds a fresh header from the subclass's cmd and size,
 * writes it, then appends the subclass's body bytes.
 */
package com.master.ball.network.message;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public abstract class BaseReq {
	private MsgHeader header;

	public MsgHeader getHeader() {
		return header;
	}

	public void setHeader(MsgHeader header) {
		this.header = header;
	}

	public byte[] getBytes() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		header = new MsgHeader();
		// size() must match the number of bytes toBytes writes; the length counts the header too,
		// so a 10-byte body gives 10 plus the header size.
		header.setLen((short) (this.size() + MsgHeader.getSize()));
		header.setCmd(this.cmd());
		header.setShMsgType((short) 1);
		header.setiCmdSeq(0);
		header.setLlMsgAct(0L);
		header.writeBytes(bos);
		this.toBytes(bos);
		return bos.toByteArray();
	}

	protected abstract short cmd();

	protected abstract short size();

	protected abstract void toBytes(OutputStream os);
}
