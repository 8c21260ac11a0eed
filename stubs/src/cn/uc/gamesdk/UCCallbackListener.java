// Stand-in for the UC game SDK: the listener each SDK call answers (code 0 is success).
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {

	void callback(int code, T data);
}
