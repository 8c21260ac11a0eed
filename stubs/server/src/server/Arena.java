// Stand-in game server: the commands of arena, bounty, poaching and meet.
package server;

class Arena implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
