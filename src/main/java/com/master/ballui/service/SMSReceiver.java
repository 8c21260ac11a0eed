/*
 * Listens for incoming SMS broadcasts and stores the first standalone four-digit number found in
 * the message parts.
 */
package com.master.ballui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.master.ball.config.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code, the first 4-digit number, from incoming SMS into Config.verifiCode,
 * where AutoRetrieve waits for it.
 */
public class SMSReceiver extends BroadcastReceiver {
	/**
	 * The lookbehind and lookahead reject a digit on either side, so "123456" gives no match while
	 * "code 4821." gives 4821.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		// The pdus extra holds one raw PDU per message part; with no extras or no pdus the stored
		// code stays as it was.
		Object[] pdus = (Object[]) bundle.get("pdus");
		if (pdus == null)
			return;
		for (Object pdu : pdus) {
			SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdu);
			Matcher m = CODE.matcher(msg.getMessageBody());
			if (m.find()) {
				// Four digits are at most 9999 and always fit a short; the first match ends the
				// loop.
				Config.verifiCode = Short.parseShort(m.group());
				return;
			}
		}
	}
}
