// Stand-in game server: the commands of quests, daily tasks and level ranking.
package server;

class Quests implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
