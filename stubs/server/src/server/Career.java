// Stand-in game server: the commands of career mode and fights: stages, NPC challenges, chapter ranking and rewards, wonderful moment.
package server;

class Career implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
