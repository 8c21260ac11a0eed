/*
 * Holds one 18-byte message header and converts it to and from bytes. writeBytes emits length,
 * command, type, sequence number and account in that order, and fromBytes reads the same order, so
 * the two must change together.
 */
package com.master.ball.network.message;

import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class MsgHeader
{
    /**
     * 18 is the sum of the written fields: 2 for each of three shorts, 4 for the int and 8 for the
     * long.
     */
    private static short size = 18;     //消息头大小 用来记录消息头
    private short len;       //消息体长度
    private short cmd;       //消息编号
    private int iCmdSeq = 0;      //消息流水号
    private long llMsgAct = 0;       //MsgAct账号
    private short shMsgType;//消息类型
    
    
    
    

    public short getLen()
	{
		// len counts the header plus the body, so a stored 50 gives a body length of 32, and any
		// len below 18 gives a negative result.
		return (short) (len - size);
	}

	public void setLen(short len)
	{
		this.len = len;
	}

	public short getCmd()
	{
		return cmd;
	}

	public void setCmd(short cmd)
	{
		this.cmd = cmd;
	}

	public static short getSize()
	{
		return size;
	}


	public int getiCmdSeq() 
    {
		return iCmdSeq;
	}

	public void setiCmdSeq(int iCmdSeq) 
	{
		this.iCmdSeq = iCmdSeq;
	}

    public long getLlMsgAct() 
    {
        return llMsgAct;
    }
    
    public void setLlMsgAct(long uiMsgAct) 
    {
        this.llMsgAct = uiMsgAct;
    }

    public short getShMsgType() 
    {
        return shMsgType;
    }

    public void setShMsgType(short shMsgType) 
    {
        this.shMsgType = shMsgType;
    }

	public void writeBytes(OutputStream out)
    {
        BytesUtil.putShort(out, len);
        BytesUtil.putShort(out, cmd);
        BytesUtil.putShort(out, shMsgType);
        BytesUtil.putInt(out, iCmdSeq);
        BytesUtil.putLong(out, llMsgAct);
    }

    /**
     * Reads the fields at offsets 0, 2, 4, 6 and 10, so buf must hold at least 18 bytes.
     */
    public void fromBytes(byte[] buf)
    {
        int index = 0;
        len = BytesUtil.getShort(buf, index);
        index += 2;
        cmd = BytesUtil.getShort(buf, index);
        index += 2;
        shMsgType = BytesUtil.getShort(buf, index);
        index += 2;
        iCmdSeq = BytesUtil.getInt(buf, index);
        index += 4;
        llMsgAct = BytesUtil.getLong(buf, index);
        index += 8;
    }
}
