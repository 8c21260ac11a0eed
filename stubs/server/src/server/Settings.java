// Stand-in game server: the commands of account and settings: phone binding, password, reconnect, CD key.
package server;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

class Settings implements GameServer.Commands {
	static final int PHONE_TAKEN = 721, WRONG_CODE = 722, OTHER_PHONE = 723, WRONG_OLD_PASSWORD = 724, NO_SUCH_KEY = 1420,
			KEY_USED = 312;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 721: { // send a bind code by SMS to the phone: the code waits in sms=phone|code, the SMS in GameServer.sms
			World.Account a = mine(c, in);
			String phone = in.readStr();
			for (World.Account o : GameServer.world().accounts)
				if (o != a && o.get("phone", "").equals(phone))
					throw new GameServer.Refused(PHONE_TAKEN);
			int code = ThreadLocalRandom.current().nextInt(1000, 10000);
			a.set("sms", phone + "|" + code);
			GameServer.sms.add(new String[] { phone, "您的验证码是" + code + "，请勿告诉他人。", "" + System.currentTimeMillis() });
			return b.bytes();
		}
		case 722: { // bind the phone the code was sent to
			World.Account a = mine(c, in);
			String[] sms = (a.get("sms", "") + "|").split("\\|", -1);
			if (sms[1].isEmpty() || Integer.parseInt(sms[1]) != in.readShort())
				throw new GameServer.Refused(WRONG_CODE);
			a.set("phone", sms[0]);
			a.set("sms", "");
			return b.bytes();
		}
		case 723: { // unbind: the bound phone number is asked again
			World.Account a = mine(c, in);
			if (a.get("phone", "").isEmpty() || !a.get("phone", "").equals(in.readStr()))
				throw new GameServer.Refused(OTHER_PHONE);
			a.set("phone", "");
			return b.bytes();
		}
		case 724: { // change the password: the old one is the game password or the token of the SDK login
			World.Account a = mine(c, in);
			String old = in.readStr();
			if (!old.equals(a.get("pass", "")) && !old.equals(a.get("token", "")))
				throw new GameServer.Refused(WRONG_OLD_PASSWORD);
			a.set("pass", in.readStr());
			return b.bytes();
		}
		case 512: // reconnect: a session ends with its connection, so the client logs in again
			throw new GameServer.Refused(GameServer.world().byId(in.readInt()) == null ? GameServer.NOT_LOGGED_IN : 602);
		case 1420: { // CD key: cdkey=key|rewards in [world], each key once per account (cdkeys=key,...)
			World.Account a = c.me();
			String key = in.readStr();
			for (String row : GameServer.world().world.all("cdkey")) {
				String[] f = row.split("\\|");
				if (!f[0].equals(key))
					continue;
				if (Arrays.asList(a.split("cdkeys", ",")).contains(key))
					throw new GameServer.Refused(KEY_USED);
				Shop.give(a, Arrays.asList(f[1].split(";")), b);
				String used = a.get("cdkeys", "");
				a.set("cdkeys", used.isEmpty() ? key : used + "," + key);
				return b.bytes();
			}
			throw new GameServer.Refused(NO_SUCH_KEY);
		}
		default:
			return NOT_MINE;
		}
	}

	/** The logged-in account, which must be the user id the request starts with. */
	private static World.Account mine(GameServer.Connection c, Bytes in) {
		World.Account a = c.me();
		if (in.readInt() != a.id())
			throw new GameServer.Refused(2);
		return a;
	}
}
