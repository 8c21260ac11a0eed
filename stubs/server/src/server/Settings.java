// Stand-in game server: the commands of account and settings: phone binding, password, reconnect, CD key.
package server;

class Settings implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
