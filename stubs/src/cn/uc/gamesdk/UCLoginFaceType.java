// Stand-in for the UC game SDK: the styles of its sign-in screen.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_STANDARD, USE_WIDGET
}
