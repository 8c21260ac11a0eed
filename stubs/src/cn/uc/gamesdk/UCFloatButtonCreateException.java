// Stand-in for the UC game SDK: thrown by the real SDK when its float button cannot be made.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
