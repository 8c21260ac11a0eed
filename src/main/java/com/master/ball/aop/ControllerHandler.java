/*
 * Dynamic proxy handler that forwards every call to the wrapped GameController. A failing call has
 * its cause logged and yields null instead of an exception. The before and after hooks are empty.
 */
package com.master.ball.aop;

import android.util.Log;

import com.master.ball.controller.GameController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ControllerHandler implements InvocationHandler {

	private GameController controller;

	public ControllerHandler(GameController controller) {
		this.controller = controller;
	}

	@Override
	public Object invoke(final Object proxy, final Method method,
			final Object[] args) throws Throwable {

		doBefore();
        Object o = null;
        try {
             // Reflection wraps an exception thrown by the target in InvocationTargetException,
             // which is why onError logs getCause().
             o = method.invoke(controller, args);
        } catch (Exception e ) {
            onError(e);
        }
		doAfter();
		return o;

	}

    private void onError(final Exception e) {
        final Throwable throwable = e.getCause();
        if (throwable != null) {
            Log.e("GameController", throwable.getMessage(), throwable);
        }
    }

	private void doAfter() {
	}

	private void doBefore() {
	}

}
