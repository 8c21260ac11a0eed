/*
 * Orders backpack items: players when itemType is 0, equipment for any other value. Keys are
 * compared in turn (in use, star, level, slot, then id), stopping at the first that differs. Three
 * flags, true by default, reverse the first three keys; slot and id always sort ascending. In-use
 * state is read from the static Account.team on every call, so the order follows the current team.
 */
package com.master.ballui.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ItemComparator implements Comparator<BackpackItem> {
	/** 使用的装备优先 */
	private boolean isUsedPriority = true;
	/** 高星级装备优先 */
	private boolean isHighStarPriority = true;
	/** 高品质/等级装备优先 */
	private boolean isHighPriority = true;
	/** 装备类型 */
	private short itemType;

	@Override
	public int compare(BackpackItem object1, BackpackItem object2) {
		// The casts throw ClassCastException if itemType does not match what getItemInfo holds.
		if (itemType == 0)// 球员
		{
			Player player1 = (Player) object1.getItemInfo();
			Player player2 = (Player) object2.getItemInfo();

			List<BackpackItem> players = Account.team.getBackItem();
			if (players.contains(object1) && !players.contains(object2)) {
				// Example: with isUsedPriority true, an item on the team compared with one that is
				// not returns -1, so it sorts first.
				return isUsedPriority ? -1 : 1;
			} else if (!players.contains(object1) && players.contains(object2)) {
				return isUsedPriority ? 1 : -1;
			}

			if (player1.getStar() > player2.getStar()) {
				return isHighStarPriority ? -1 : 1;
			} else if (player1.getStar() < player2.getStar()) {
				return isHighStarPriority ? 1 : -1;
			}

			int level1 = player1.getLevel();
			int level2 = player2.getLevel();
			if (level1 > level2) {
				return isHighPriority ? -1 : 1;
			} else if (level1 < level2) {
				return isHighPriority ? 1 : -1;
			}

			if (player1.getLocation() < player2.getLocation()) {
				return -1;
			} else if (player1.getLocation() > player2.getLocation()) {
				return 1;
			}

			if (player1.getId() < player2.getId()) {
				return -1;
			} else if (player1.getId() > player2.getId()) {
				return 1;
			}

			// TODO 完全没办法之后需要加上唯一id

		} else {
			// 装备
			Equipment equip1 = (Equipment) object1.getItemInfo();
			Equipment equip2 = (Equipment) object2.getItemInfo();

			// 使用中的优先级
			boolean isEquiped1 = false;
			boolean isEquiped2 = false;
			List<ArrayList<BackpackItem>> equipments = Account.team.getEquipment();
			// Every equipment list is scanned, so an item found in any of them counts as equipped.
			for (ArrayList<BackpackItem> arrayList : equipments) {
				if (arrayList.contains(object1))
					isEquiped1 = true;
				if (arrayList.contains(object2))
					isEquiped2 = true;
			}

			if (isEquiped1 && !isEquiped2) {
				return isUsedPriority ? -1 : 1;
			} else if (!isEquiped1 && isEquiped2) {
				return isUsedPriority ? 1 : -1;
			}

			if (equip1.getStar() > equip2.getStar()) {
				return isHighStarPriority ? -1 : 1;
			} else if (equip1.getStar() < equip2.getStar()) {
				return isHighStarPriority ? 1 : -1;
			}

			int level1 = equip1.getLevel();
			int level2 = equip2.getLevel();
			if (level1 > level2) {
				return isHighPriority ? -1 : 1;
			} else if (level1 < level2) {
				return isHighPriority ? 1 : -1;
			}

			if (equip1.getBodyLocation() < equip2.getBodyLocation()) {
				return -1;
			} else if (equip1.getBodyLocation() > equip2.getBodyLocation()) {
				return 1;
			}

			if (equip1.getId() < equip2.getId()) {
				return -1;
			} else if (equip1.getId() > equip2.getId()) {
				return 1;
			}

			// TODO 同上
		}
		// Reached only when every key ties, so two different items can compare equal, and a stable
		// sort such as Collections.sort keeps their input order.
		return 0;
	}

	public short getItemType() {
		return itemType;
	}

	public void setItemType(short itemType) {
		this.itemType = itemType;
	}

	public void setHighStarPriority(boolean isHighStarPriority) {
		this.isHighStarPriority = isHighStarPriority;
	}

	public void setUsedPriority(boolean isUsedPriority) {
		this.isUsedPriority = isUsedPriority;
	}

	public void setHighPriority(boolean isHighPriority) {
		this.isHighPriority = isHighPriority;
	}
}
