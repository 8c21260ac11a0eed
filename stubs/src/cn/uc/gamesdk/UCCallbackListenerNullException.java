// Stand-in for the UC game SDK: thrown by the real SDK when a call gets no listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
