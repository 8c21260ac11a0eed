package com.master.ball.onekey_v5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStarts() throws Exception {
		WX_SplashActivity splash = Robolectric.buildActivity(WX_SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("next: " + shadowOf(splash).getNextStartedActivity());
	}
}
