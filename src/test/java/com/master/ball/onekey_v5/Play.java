package com.master.ball.onekey_v5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in game server, then the launcher in Robolectric, with the phone's screen, each
 * new toast, any SMS received and any activity the game starts printed after each line read from
 * standard input: "tap ID [N]", "row ID N", "touch [ID [N]]", "drag ID [N]", "type ID TEXT", "back",
 * "wait MS", "quit" (see the README). It ends when the game leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Phone phone = new Phone().start();
		phone.run(3000);
		System.out.println(phone.screen());
		int sms = 0, toast = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			String[] w = line.trim().split(" ", 3);
			try {
				if (w[0].equals("tap") && w.length > 2)
					phone.tap(w[1], Integer.parseInt(w[2]));
				else if (w[0].equals("tap"))
					phone.tap(w[1]);
				else if (w[0].equals("row"))
					phone.row(w[1], Integer.parseInt(w[2]));
				else if (w[0].equals("touch"))
					phone.touch(w.length > 1 ? w[1] : null, w.length > 2 ? Integer.parseInt(w[2]) : -1);
				else if (w[0].equals("drag"))
					phone.drag(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1);
				else if (w[0].equals("type"))
					phone.type(w[1], w.length > 2 ? w[2] : "");
				else if (w[0].equals("back"))
					phone.back();
				else if (w[0].equals("wait"))
					phone.run(Long.parseLong(w[1]));
				phone.run(1000);
				System.out.println(phone.screen());
				for (; toast < phone.toasts.size(); toast++)
					System.out.println("toast: " + phone.toasts.get(toast));
				for (; sms < phone.inbox.size(); sms++)
					System.out.println("sms: " + phone.inbox.get(sms));
				for (Intent started; (started = shadowOf(phone.activity).getNextStartedActivity()) != null;)
					System.out.println("started: " + started.getAction() + " " + started.getDataString() + " " + started.getType());
			} catch (RuntimeException | AssertionError e) {
				System.out.println(e.getMessage());
			}
			if (phone.closed()) {
				System.out.println("The game left the screen.");
				break;
			}
		}
		server.GameServer.stop();
	}
}
