// Stand-in for the UC game SDK: the orientations of its screens.
package cn.uc.gamesdk;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
