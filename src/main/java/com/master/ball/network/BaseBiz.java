/*
 * Empty base type with no fields and only a no-argument constructor.
 */
package com.master.ball.network;

public class BaseBiz {
	
	public BaseBiz() {
	}
}
