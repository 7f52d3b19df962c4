/*
 * Turns the player's stored upgrade levels into prices and stat values. loadCostTables parses cost
 * tables from compact threshold,cost strings into static arrays, which stay null until it runs, so
 * it must be called before any cost or text getter. Each price comes from sumCost, which adds one
 * table cost per level up to the requested one; upgrade prices ask for the current level plus one.
 * The upgrade methods only forward to PlayerData, which changes the level and saves.
 */
package com.game.data;

import com.badlogic.gdx.utils.Array;

import com.game.util.NumberFormatter;

import java.math.BigInteger;
import java.util.HashMap;

/**
 * Manages upgrade cost tables and provides computed values for costs and effects
 * of all upgradable attributes (plane firepower/rate, wing strength, gold multiplier).
 */
public class UpgradeCosts {
	/**
	 * Per sumCost, a tier's cost is charged for each level index reached after the previous tier's
	 * threshold. Being an inner class, it is created only through an instance, as parseCostTable
	 * does.
	 */
	public class CostEntry {
		public int threshold;
		public int cost;
	}

	static Array<CostEntry> planeFirePowerCosts;
	static Array<CostEntry> planeFireRateCosts;
	static Array<CostEntry> goldCosts;
	static Array<CostEntry> wingFirePowerCosts;
	static Array<CostEntry> wingStrengthCosts;
	static Array<CostEntry> wingFirePowerUpgradeCosts;
	static Array<CostEntry> wingStrengthUpgradeCosts;

	private static UpgradeCosts instance = new UpgradeCosts();

	static {
		new HashMap<>();
	}

	public static UpgradeCosts getInstance() {
		return instance;
	}

	public UpgradeCosts() {
	}

	public void upgradePlaneFirePower() {
		PlayerData.getInstance().upgradePlaneFirePower();
	}

	public void upgradePlaneFireRate() {
		PlayerData.getInstance().upgradePlaneFireRate();
	}

	public void upgradeWingFirePower(int idx) {
		PlayerData.getInstance().upgradeWingFirePower(idx);
	}

	public void upgradeWingStrength(int idx) {
		PlayerData.getInstance().upgradeWingStrength(idx);
	}

	public void upgradeGoldValue() {
		PlayerData.getInstance().upgradeGoldValue();
	}

	public void upgradeGoldReward() {
		PlayerData.getInstance().upgradeGoldReward();
	}

	public String getGoldValueUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(goldCosts, PlayerData.getInstance().getGoldValueLevel() + 1));
	}

	public String getGoldRewardUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(goldCosts, PlayerData.getInstance().getGoldRewardLevel() + 1));
	}
	public BigInteger getGoldValueUpgradeCost() {
		// With goldCosts and gold value level 1 this is sumCost(goldCosts, 2) = 0 + 137 = 137.
		return  sumCost(goldCosts, PlayerData.getInstance().getGoldValueLevel() + 1);
	}
	public BigInteger getGoldRewardUpgradeCost() {
		return  sumCost(goldCosts, PlayerData.getInstance().getGoldRewardLevel() + 1);
	}

	public BigInteger getPlaneFirePowerUpgradeCost() {
		return  sumCost(planeFirePowerCosts, PlayerData.getInstance().getPlaneFirePowerLevelValue() + 1);
	}

	public BigInteger getPlaneFireRateUpgradeCost() {
		return  sumCost(planeFireRateCosts, PlayerData.getInstance().getPlaneFireRateLevelValue() + 1);
	}

	public BigInteger getWingFirePowerUpgradeCost() {
		// Uses the currently selected wing's level, so the price follows wingSelected.
		return  sumCost(wingFirePowerUpgradeCosts, PlayerData.getInstance().getWingFirePowerLevel(PlayerData.getInstance().getWingSelected()) + 1);
	}

	public BigInteger getWingStrengthUpgradeCost() {
		return  sumCost(wingStrengthUpgradeCosts, PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected()) + 1);
	}

	public int getPlaneDamage() {
		float fp = PlayerData.getInstance().getPlaneFirePowerLevel();
		// Level 1 gives (int)(1 + 1 + 1.1) = 3; level 2 gives (int)5.2 = 5; the cast truncates.
		return (int)(1 + fp + fp * 1.1f);
	}

	public int getPlaneFireInterval() {
		int rateLevel = PlayerData.getInstance().getPlaneFireRateLevel();
		// Integer division: level 5 gives 5 + 13 + 2 = 20, level 4 gives 4 + 13 + 2 = 19.
		return rateLevel+13+rateLevel/2;
	}

	public int getCurrentWingStrength() {
		return PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected());
	}

	public BigInteger getWingFirePowerCost() {
		// Unlike the upgrade price this sums up to the current level, not level plus one.
		return sumCost(wingFirePowerCosts, PlayerData.getInstance().getWingFirePowerLevel(PlayerData.getInstance().getWingSelected()));
	}

	public BigInteger getGoldRewardPerLevel() {
		int goldLevel = PlayerData.getInstance().getGoldRewardLevel();
		BigInteger level = new BigInteger(goldLevel+"");
		// 30 per level: level 4 gives 120.
		return new BigInteger("30").multiply(level);
	}

	public float getGoldValueMultiplier() {
		// Level 3 gives 0.3; float division avoids truncating to 0.
		return PlayerData.getInstance().getGoldValueLevel()/10f;
	}

	public String getPlaneFirePowerUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(planeFirePowerCosts, PlayerData.getInstance().getPlaneFirePowerLevelValue() + 1));
	}

	public String getPlaneFireRateUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(planeFireRateCosts, PlayerData.getInstance().getPlaneFireRateLevelValue() + 1));
	}

	public BigInteger sumCost(Array<CostEntry> table, int level) {
		BigInteger total = BigInteger.ZERO;

		int tableIdx = 0;
		// One cost is added per index from 0 to level − 1, so a level of 0 or less returns 0.
		for (int i = 0; i < level; i++) {
			CostEntry costEntry = table.get(tableIdx);
			// Advances at most one tier per index, so no tier is skipped even if a later threshold
			// is already passed. With goldCosts, level 3 adds 0 at i=0, moves to 137 at i=1 and to
			// 144 at i=2, totalling 281.
			if (costEntry.threshold <= i) {
				++tableIdx;
				// The final tier's threshold of 1000 serves every index up to 999; a higher index
				// would step past the end and Array.get throws.
				costEntry = table.get(tableIdx);
			}
			// Costs are summed as BigInteger, so long tables can't overflow int.
			total = total.add(new BigInteger(""+costEntry.cost));
		}
		return total;
	}

	public String getWingFirePowerText() {
		return NumberFormatter.abbreviate(sumCost(wingFirePowerCosts, PlayerData.getInstance().getWingFirePowerLevel(PlayerData.getInstance().getWingSelected())));
	}

	public String getWingStrengthText() {
		return NumberFormatter.abbreviate(sumCost(wingStrengthCosts, PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected())));
	}

	public String getWingFirePowerUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(wingFirePowerUpgradeCosts, PlayerData.getInstance().getWingFirePowerLevel(PlayerData.getInstance().getWingSelected()) + 1));
	}

	public String getWingStrengthUpgradeText() {
		return NumberFormatter.abbreviate(sumCost(wingStrengthUpgradeCosts, PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected()) + 1));
	}

	public void loadCostTables() {
		// The first tier covers indices 0 to 9 at 1 each, so a level of 3 sums to 3.
		wingStrengthCosts = parseCostTable("10,1;26,2;38,3;44,4;48,5;52,6;56,8;61,10;65,12;1000,15");
		wingFirePowerCosts = parseCostTable("1,10;4,3;24,2;37,1;46,1;49,5;57,6;81,10;83,12;1000,20");

		planeFireRateCosts = parseCostTable("1,0;2,46;3,48;4,46;8,52;13,62;16,73;17,1018;21,100;30,200;31,2400;37,300;40,400;41,3700;47,500;50,600;51,5200;57,700;60,1200;61,7600;65,1600;1000,2000");
		planeFirePowerCosts = parseCostTable("1,0;5,140;8,52;10,100;16,62;17,3000;20,100;24,500;30,600;31,7100;33,1000;36,300;40,1100;41,11000;43,1500;46,500;47,1700;50,600;51,15500;57,700;60,3600;61,2270;65,4600;1000,5000");
		goldCosts = parseCostTable("1,0;2,137;3,144;4,14;5,155;6,162;7,169;16,200;17,3000;24,500;29,600;30,400;31,7100;33,1000;34,1100;1000,1200");

		// Upgrade table to buy next upgrade level
		wingFirePowerUpgradeCosts = parseCostTable("1,0;4,30;10,33;16,45;17,645;27,100;30,200;31,1500;40,200;41,2300;45,300;47,400;50,300;51,3300;57,500;59,800;1000,950");
		wingStrengthUpgradeCosts = parseCostTable("1,0;2,1600;3,6400;4,13400;5,21900;6,33500;7,63600;1000,50900");
	}

	public Array<CostEntry> parseCostTable(String costTable) {
		Array<CostEntry> entries = new Array<CostEntry>();

		// The format is threshold,cost pairs joined by semicolons; tiers must be listed in
		// ascending threshold order for sumCost.
		String[] parts = costTable.split(";");
		for (int i = 0; i < parts.length; i++) {
			String[] values = parts[i].split(",");
			int threshold = Integer.parseInt(values[0]);
			// A pair without a comma throws ArrayIndexOutOfBoundsException, and non-numeric text
			// throws NumberFormatException.
			int cost = Integer.parseInt(values[1]);

			CostEntry costEntry = new CostEntry();
			costEntry.threshold = threshold;
			costEntry.cost = cost;
			entries.add(costEntry);
		}

		return entries;
	}


}
