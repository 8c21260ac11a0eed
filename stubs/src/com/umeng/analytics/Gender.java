// Stand-in for Umeng analytics: the player's gender as the game reports it.
package com.umeng.analytics;

public enum Gender {
	Male(1);

	private final int value;

	Gender(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
