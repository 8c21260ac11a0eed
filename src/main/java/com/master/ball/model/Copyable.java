/*
 * Contract for objects that overwrite their own state from another object passed in.
 */
package com.master.ball.model;

/**
 * 复制接口
 */
public interface Copyable {
	public void copyFrom(Object obj);
}
