// Stand-in game server: the commands of team and backpack: lineup, swaps, equipment, training, star upgrade, super star, fragments, decompose.
package server;

class Team implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		switch (cmd) {
		default:
			return NOT_MINE;
		}
	}
}
