// Stand-in game server: the commands of world boss.
package server;

class Boss implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
