/*
 * Generic FIFO over an unbounded LinkedBlockingQueue. push never blocks and always returns true,
 * pop and peek return null when empty, and take blocks until an element arrives or the thread is
 * interrupted.
 */
package com.master.ball.model;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DBMessageQueue<E>{
	private BlockingQueue<E> msgQueue = new LinkedBlockingQueue<E>();
	
	public DBMessageQueue(){
		
	}
	
	public boolean push(E info)
	{
		// LinkedBlockingQueue rejects null, so pushing null throws NullPointerException.
		msgQueue.add(info);
		return true;
	}
	
	public E pop(){
		E msg  =null;
		if(!msgQueue.isEmpty()){
			msg=msgQueue.poll();
		}
		return msg;
	}
	
	public E peek(){
		E msg  =null;
		if(!msgQueue.isEmpty()){
			msg = msgQueue.peek();
		}
		return msg;
	}
	
	public E take() throws InterruptedException{
		return msgQueue.take();
	}
	
	public boolean isEmpty(){
		return msgQueue.isEmpty();
	}
	
	public void clearQueue(){
		msgQueue.clear();	//clear队列类中的所有元素
	}
	
	public int size() {
		return msgQueue.size();
	}
}
