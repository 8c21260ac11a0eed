/*
 * Single-method callback that receives a boolean check state.
 */
package com.master.ball.ui.control;

public interface OnChangedListener {
	public abstract void OnChanged(boolean checkState);
}
