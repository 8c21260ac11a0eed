/*
 * Holds whole received packets as byte arrays between the connector's reader thread, which pushes
 * them, and its receiver thread, which blocks in take() until one arrives; pop() returns null when
 * empty instead of waiting.
 */
package com.master.ball.model;

public class ByteMessageQueue {
	private DBMessageQueue<byte[]> msgQueue = null;
	
	public ByteMessageQueue(){
		if(msgQueue == null){
			msgQueue = new DBMessageQueue<byte[]>();
		}
	}
	
	/**
	 * 加入消息
	 * @param buff
	 */
	public void push(byte[] buff){
		msgQueue.push(buff);
	}
	
	/** 
	 * 取消息,非阻塞
	 */
	public byte[] pop(){
		return msgQueue.pop();
	}
	
	/** 
	 * 取消息,阻塞
	 */
	public byte[] take() throws InterruptedException{
		return msgQueue.take();
	}
	
	/**
	 * 清除所有消息
	 */
	public void clearQueue(){
		if(!msgQueue.isEmpty()){
			msgQueue.clearQueue();
		}
	}
	
	/**
	 * 消息队列大小
	 */
	synchronized public int getQueueSize(){
		return msgQueue.size();
	}
}
