/*
 * Orders WorldBossRankItem entries by export value, from highest to lowest.
 */
package com.master.ballui.model;

import java.util.Comparator;

public class RankComparator implements Comparator<WorldBossRankItem> {

	@Override
	public int compare(WorldBossRankItem object1, WorldBossRankItem object2) {
		return object2.getExportValue()-object1.getExportValue();
	}
}
