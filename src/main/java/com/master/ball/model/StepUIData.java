/*
 * Pairs an integer id with an array of short values, both parsed from one CSV line by fromString.
 */
package com.master.ball.model;

import com.master.ball.utils.StringUtil;

public class StepUIData {
	private int id;
	private short[] stepUI;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public short[] getStepUI() {
		return stepUI;
	}

	public void setStepUI(short[] cityUI) {
		this.stepUI = cityUI;
	}

	public static StepUIData fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		StepUIData sud = new StepUIData();
		// The id is removed from the shared StringBuilder first, so the array is read from what
		// remains; a non-numeric first field throws NumberFormatException.
		sud.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		sud.setStepUI(StringUtil.removeCsvNumAry(buf));
		return sud;
	}
}
