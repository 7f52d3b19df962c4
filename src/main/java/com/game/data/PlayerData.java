/*
 * Keeps the player's progress in one shared in-memory instance backed by a libGDX Preferences
 * store named PlayData. load() reads every key with a default and then bounds the values through
 * clampValues, while most setters and add or upgrade methods change a field and immediately call
 * save(), which rewrites all scalar fields and flushes. Gold and gold reward are held as decimal
 * strings and updated through BigInteger, so they can exceed the long range. Upgrade methods also
 * report to GameCounter, and setLevel can chain into unlockNextWing, which saves the whole state.
 */
package com.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.data.Mission;
import app.data.PlaneWeapon;
import com.game.util.NumberFormatter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class PlayerData {
	/**
	 * Created at class initialization together with prefs below, so Gdx.app must already be set
	 * when PlayerData is first touched.
	 */
	private static PlayerData instance = new PlayerData();

	static Preferences prefs = Gdx.app.getPreferences("PlayData");

	public long playerId;
	/**
	 * Decimal integer text; every update parses it with BigInteger, so it must stay parseable.
	 */
	private String gold;
	private String goldReward;
	private int diamond;
	private int energy;
	private int level;

	private int planeFirePowerLevel;
	private int planeFireRateLevel;
	/**
	 * Indexed by wing; ten slots, each read and written under its own key in load and save.
	 */
	private int[] wingFirePowerLevels;
	private int[] wingStrengthLevels;

	private int goldRewardLevel;
	private int goldValueLevel;

	private int indexWingUnblock;

	private int indexVirusUnlock;

	private int languageIndex;

	private int wingSelected;

	private long lastOnline;
	private long lastOnlineCoinReward;

	private int dayGift;
	private boolean haveSpin;
	private boolean receiveGift;

	private boolean sound;
	private boolean vibrate;

	/**
	 * One entry per mission in the order load reads them; refilled from prefs only in load.
	 */
	private List<Boolean> missionClaimed = new ArrayList<Boolean>();

	public static PlayerData getInstance() {
		return instance;
	}

	/**
	 * These values hold only until load() runs, which uses true as the default for sound and
	 * vibrate.
	 */
	public PlayerData() {
		wingFirePowerLevels = new int[10];
		wingStrengthLevels = new int[10];

		haveSpin = true;
		receiveGift = false;
		sound = false;
		vibrate = false;
	}

	/**
	 * Bounds values read from the save: diamond 0..80, level and gold levels
	 * 1..GameConfig.maxLevel, wing fire power 1..3000, wing strength 1..36, unlocked wings 1..8,
	 * virus index 0..18. The wing loops run to PlaneWeapon.weapons.size, which must not exceed the
	 * 10 array slots.
	 */
	private void clampValues() {
		diamond = MathUtils.clamp(diamond, 0, 80);
		level = MathUtils.clamp(level, 1, GameConfig.maxLevel);
		goldRewardLevel = MathUtils.clamp(goldRewardLevel, 1, GameConfig.maxLevel);
		goldValueLevel = MathUtils.clamp(goldValueLevel, 1, GameConfig.maxLevel);
		planeFireRateLevel = MathUtils.clamp(planeFireRateLevel, 1, DifficultyCurve.CURVES.size);
		planeFireRateLevel = MathUtils.clamp(planeFireRateLevel, 1, DifficultyCurve.CURVES.size);
		// A zero id is rebuilt the same way load's default is: the millisecond clock shifted left
		// 20 bits, with & binding before |, so only the masked bits of nanoTime are OR'd in.
		if (playerId == 0) playerId = System.currentTimeMillis()<<20 | System.nanoTime() & 0x800000000007FFFFL;
		for (int i=0; i<PlaneWeapon.weapons.size; i++) {
			wingFirePowerLevels[i] = MathUtils.clamp(wingFirePowerLevels[i], 1, 3000);
		}
		for (int i=0; i<PlaneWeapon.weapons.size; i++) {
			wingStrengthLevels[i] = MathUtils.clamp(wingStrengthLevels[i], 1, 36);
		}
		indexWingUnblock = MathUtils.clamp(indexWingUnblock, 1, 8);
		indexVirusUnlock = MathUtils.clamp(indexVirusUnlock, 0, 18);
	}

	public long getLastOnline() {
		return lastOnline;
	}

	public long getLastOnlineCoinReward() {
		return lastOnlineCoinReward;
	}

	public int getPlaneFirePowerLevel() {
		return planeFirePowerLevel;
	}

	public int getPlaneFireRateLevel() {
		return planeFireRateLevel;
	}

	public boolean isSound() {
		return sound;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public int getWingFirePowerLevel(int i) {
		return wingFirePowerLevels[i];
	}

	public int getWingSelected() {
		return wingSelected;
	}

	public int getWingStrengthLevel(int i) {
		return wingStrengthLevels[i];
	}

	public void levelUp() {
		// Goes through setLevel, so the cap and the wing unlock at every tenth level apply.
		setLevel(getLevel() + 1);
	}

	public void upgradePlaneFirePower() {
		// The setter saves first, then the shared upgrade counter increases by one.
		setPlaneFirePowerLevel(getPlaneFirePowerLevelValue() + 1);
		GameCounter.getInstance().addCount("upgrade", 1);
	}

	public void upgradePlaneFireRate() {
		// Only raises the level while it is below the curve count, so at the top level the call
		// changes nothing and counts no upgrade.
		if (getPlaneFireRateLevelValue() < DifficultyCurve.CURVES.size) {
			setPlaneFireRateLevel(getPlaneFireRateLevelValue() + 1);
			GameCounter.getInstance().addCount("upgrade", 1);
		}
	}

	public void unlockNextWing() {
		// The clamp keeps the unlocked count within 1 to 8, so at 8 the save still runs but the
		// value stays.
		setIndexWingUnblock(MathUtils.clamp(getIndexWingUnblock() + 1, 1, 8));
	}

	public void upgradeWingFirePower(int idx) {
		// Clamped to 1..3000, the same bounds clampValues applies after load.
		setWingFirePowerLevel(idx, MathUtils.clamp(getWingFirePowerLevel(idx) + 1, 1, 3000));
		GameCounter.getInstance().addCount("upgrade", 1);
	}

	public void upgradeWingStrength(int idx) {
		// Clamped to 1..36, matching clampValues.
		setWingStrengthLevel(idx, MathUtils.clamp(getWingStrengthLevel(idx) + 1, 1, 36));
		GameCounter.getInstance().addCount("upgrade", 1);
	}

	public void upgradeGoldValue() {
		setGoldValueLevel(getGoldValueLevel()+1);
		GameCounter.getInstance().addCount("upgrade", 1);
	}

	public void upgradeGoldReward() {
		setGoldRewardLevel(getGoldRewardLevel()+1);
		GameCounter.getInstance().addCount("upgrade", 1);
	}

	public boolean getPrefBoolean(String key) {
		// Reads an arbitrary flag, false when the key is missing; pairs with setPrefTrue.
		return prefs.getBoolean(key, false);
	}

	public boolean isReceiveGift() {
		return receiveGift;
	}

	/**
	 * Load from save
	 */
	public void load() {
		// A missing id gets a fresh clock-based id, built as in clampValues.
		playerId = prefs.getLong("id", System.currentTimeMillis()<<20 | System.nanoTime() & 0x800000000007FFFFL);
		gold = prefs.getString("gold", "100");
		goldReward = prefs.getString("goldReward", "0");
		diamond = prefs.getInteger("diamond", 5);
		energy = prefs.getInteger("energy", 10);
		level = prefs.getInteger("level", 1);

		planeFireRateLevel = prefs.getInteger("planeFireRateLevel", 1);
		planeFirePowerLevel = prefs.getInteger("planeFirePowerLevel", 1);

		// Key names must match save() exactly, spelling included, or stored levels read back as 1.
		for (int i = 0; i< 10; i++) {
			wingStrengthLevels[i] = prefs.getInteger("wingStrenghtLevels_" + i, 1);
			wingFirePowerLevels[i] = prefs.getInteger("wingFirePowerLevels_" + i, 1);
		}

		// Cleared first so repeated loads don't append a second copy of the claims.
		missionClaimed.clear();
		for (int i=0; i<Mission.MISSIONS.size; ) {
			missionClaimed.add(prefs.getBoolean(Mission.MISSIONS.get(++i).key, false));
		}

		goldValueLevel = prefs.getInteger("goldValueLevel", 1);
		goldRewardLevel = prefs.getInteger("goldRewardLevel", 1);

		indexWingUnblock = prefs.getInteger("indexWingUnblock", 1);

		indexVirusUnlock = prefs.getInteger("indexVirusUnLock", 5);

		wingSelected = prefs.getInteger("wingSelected", 0);

		// Both times default to the current clock, so a fresh save records the moment of loading.
		lastOnline = prefs.getLong("lastOnline", System.currentTimeMillis());
		lastOnlineCoinReward = prefs.getLong("lastOnlineCoinReward", System.currentTimeMillis());
		dayGift = prefs.getInteger("dayGift", 0);
		haveSpin = prefs.getBoolean("haveSpin", true);
		receiveGift = prefs.getBoolean("isReceiveGift", false);
		sound = prefs.getBoolean("sound", true);
		vibrate = prefs.getBoolean("vibrate", true);
		languageIndex = prefs.getInteger("idxLanguage", 1);

		// Runs last so stored values and defaults pass through the same bounds and a zero id is
		// replaced.
		clampValues();
	}

	/**
	 * Clears only the stored flags; the in-memory missionClaimed list keeps its values until the next
	 * load().
	 */
	public void resetMissionClaims() {
		for (int i=0; i<Mission.MISSIONS.size; ) {
			prefs.putBoolean(Mission.MISSIONS.get(++i).key, false);
		}
		prefs.flush();
	}

	/**
	 * Writes every scalar field and flushes. Mission claim flags are not written here; setPrefTrue
	 * and resetMissionClaims manage them.
	 */
	public void save() {
		// Writes every field unconditionally, so each setter that calls save() costs a full write
		// and flush.
		prefs.putLong("id", playerId);
		prefs.putString("gold", gold);
		prefs.putString("goldReward", goldReward);
		prefs.putInteger("diamond", diamond);
		prefs.putInteger("energy", energy);
		prefs.putInteger("level", level);

		prefs.putInteger("planeFireRateLevel", planeFireRateLevel);
		prefs.putInteger("planeFirePowerLevel", planeFirePowerLevel);

		for (int i=0; i<10; i++) {
			prefs.putInteger("wingStrenghtLevels_" + i, wingStrengthLevels[i]);
			prefs.putInteger("wingFirePowerLevels_" + i, wingFirePowerLevels[i]);
		}

		prefs.putInteger("goldValueLevel", goldValueLevel);
		prefs.putInteger("goldRewardLevel", goldRewardLevel);

		prefs.putInteger("indexWingUnblock", indexWingUnblock);
		prefs.putInteger("indexVirusUnLock", indexVirusUnlock);
		prefs.putInteger("idxLanguage", languageIndex);

		prefs.putInteger("wingSelected", wingSelected);

		prefs.putLong("lastOnline", lastOnline);
		prefs.putLong("lastOnlineCoinReward", lastOnlineCoinReward);
		prefs.putInteger("dayGift", dayGift);
		prefs.putBoolean("haveSpin", haveSpin);
		prefs.putBoolean("isReceiveGift", receiveGift);
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("vibrate", vibrate);

		prefs.flush();
	}

	public void setGoldRewardLevel(int goldRewardLevel) {
		this.goldRewardLevel = goldRewardLevel;
		save();
	}

	public void setGoldValueLevel(int goldValueLevel) {
		this.goldValueLevel = goldValueLevel;
		save();
	}

	public void setPrefTrue(String key) {
		prefs.putBoolean(key, true);
		prefs.flush();
	}

	/**
	 * coins must be a decimal integer string, or BigInteger throws. Gold grows by the full amount,
	 * but the "coin" counter is capped at the goal of mission 4. For example, with that goal at
	 * 500, adding "2000" counts only 500.
	 */
	public void addCoins(String coins) {
		BigInteger inputCoin = new BigInteger(coins);
		gold = new BigInteger(gold).add(inputCoin).toString();
		if (isWithinCoinLimit(inputCoin)) {
			GameCounter.getInstance().addCount("coin", inputCoin.intValue());
		} else {
			GameCounter.getInstance().addCount("coin", Mission.MISSIONS.get(4).goal);
		}
		save();
	}

	/**
	 * Caps at GameConfig.maxLevel. Reaching any multiple of 10 (10, 20, …) unlocks the next wing,
	 * which saves the full state; otherwise only the level key is written.
	 */
	public void setLevel(int level) {
		if (level > GameConfig.maxLevel) level = GameConfig.maxLevel;
		this.level = level;
		if (level % 10 == 0) {
			unlockNextWing();
		}
		prefs.putInteger("level", this.level);
		prefs.flush();
	}

	public void addGoldReward(String goldReward) {
		BigInteger inputCoin = new BigInteger(goldReward);
		// Both the stored and the added value must be decimal integer text, or BigInteger throws
		// before anything changes.
		this.goldReward = new BigInteger(this.goldReward).add(inputCoin).toString();
		save();
	}

	/**
	 * Unlike the neighbouring setters this does not call save(); the value reaches storage with
	 * the next save() triggered by another change.
	 */
	public void setDayGift(int dayGift) {
		this.dayGift = dayGift;
	}

	public void addDiamond(int diamond) {
		// No bound here; the 0..80 clamp is applied only when load() runs.
		this.diamond += diamond;
		save();
	}

	public void setPlaneFirePowerLevel(int planeFirePowerLevel) {
		this.planeFirePowerLevel = planeFirePowerLevel;
		save();
	}

	/**
	 * Does nothing if the balance is too small. Each diamond adds GameConfig.energyPerDiamond energy,
	 * and the total is capped at GameConfig.maxEnergy.
	 */
	public void refillEnergy(int diamond) {
		// Spending the whole balance is allowed: with 3 diamonds, a request for 3 passes and a
		// request for 4 returns with no change.
		if (this.diamond - diamond < 0) {
			return;
		}

		energy += GameConfig.energyPerDiamond * diamond;
		if (energy >= GameConfig.maxEnergy) {
			energy = GameConfig.maxEnergy;
		}
		// The deduction happens after the cap, so diamonds are spent in full even if part of the
		// energy is cut off by the cap.
		this.diamond -= diamond;
		save();
	}

	public void setPlaneFireRateLevel(int planeFireRateLevel) {
		this.planeFireRateLevel = planeFireRateLevel;
		save();
	}

	/**
	 * addCoins saves once with the new gold; the diamond deduction is then saved again. The price
	 * is GameConfig.coinsPerDiamond × amount × goldValueLevel coins, as getPriceText shows.
	 */
	public void buyCoinsWithDiamonds(int amount) {
		// Same balance rule as refillEnergy: the amount may equal but not exceed the diamonds
		// held.
		if (diamond - amount < 0) {
			return;
		}
		// coinsPerDiamond is decimal text parsed with BigInteger; the coins pass through addCoins,
		// so the coin counter sees them capped as described there.
		addCoins(new BigInteger(GameConfig.coinsPerDiamond).multiply(BigInteger.valueOf(amount)).multiply(BigInteger.valueOf(goldValueLevel)).toString());
		diamond -= amount;
		save();
	}

	public void setLanguageIndex(int index) {
		languageIndex = index;
		save();
	}

	public void addEnergy(int energy) {
		this.energy += energy;
		System.out.println("add energy counter: " + this.energy);
		// Capped after adding, so a gain past GameConfig.maxEnergy is lost rather than carried.
		if (this.energy >= GameConfig.maxEnergy) this.energy = GameConfig.maxEnergy;
		save();
	}

	public void setIndexWingUnblock(int indexWingUnblock) {
		this.indexWingUnblock = indexWingUnblock;
		save();
	}

	public void clearGoldReward() {
		// Parsing first means an unparseable stored value throws instead of being overwritten; a
		// valid one becomes "0".
		goldReward = new BigInteger(goldReward).multiply(BigInteger.ZERO).toString();
		save();
	}

	public void setLastOnline(long lastOnline) {
		this.lastOnline = lastOnline;
		save();
	}

	/**
	 * True when inputCoin is at most the goal of mission 4, since BigInteger.compareTo returns
	 * -1, 0 or 1.
	 */
	public boolean isWithinCoinLimit(BigInteger inputCoin) {
		int result = inputCoin.compareTo(new BigInteger("" + Mission.MISSIONS.get(4).goal));
		return result == 0 || result == -1;
	}

	public void setLastOnlineCoinReward(long lastOnlineCoinReward) {
		this.lastOnlineCoinReward = lastOnlineCoinReward;
		save();
	}

	public void setReceiveGift(boolean receiveGift) {
		this.receiveGift = receiveGift;
		save();
	}

	public void subtractGold(BigInteger coins) {
		// BigInteger subtraction keeps balances beyond the long range exact.
		gold = new BigInteger(gold).subtract(coins).toString();
		save();
	}

	public void setSound(boolean sound) {
		this.sound = sound;
		save();
	}

	public int getGoldRewardLevel() {
		return goldRewardLevel;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		save();
	}

	public int getGoldValueLevel() {
		return goldValueLevel;
	}

	public void setWingFirePowerLevel(int idx, int level) {
		// idx must be within the ten slots or the array access throws before save() runs.
		wingFirePowerLevels[idx] = level;
		save();
	}

	public int getLevel() {
		return level;
	}

	public void setWingSelected(int wingSelected) {
		this.wingSelected = wingSelected;
		save();
	}

	public int getDayGift() {
		return dayGift;
	}

	public void setWingStrengthLevel(int idx, int level) {
		// Same index rule as setWingFirePowerLevel.
		wingStrengthLevels[idx] = level;
		save();
	}

	public int getDiamond() {
		return diamond;
	}

	public boolean consumeEnergy() {
		// A play costs 5 energy: at 7 it drops to 2 and returns true; at 4 it returns false and
		// nothing is saved.
		if (energy >= 5) {
			System.out.println("after energy: " + energy);
			energy -= 5;
			save();
			System.out.println("check energy save: " + energy);
			return true;
		} else {
			return false;
		}
	}

	public int energyForAmount(int amount) {
		// Previews what refillEnergy would add for amount diamonds starting from empty, capped at
		// maxEnergy; current energy is ignored.
		return amount * GameConfig.energyPerDiamond >= GameConfig.maxEnergy ? GameConfig.maxEnergy : amount * GameConfig.energyPerDiamond;
	}

	public void addEnergyFromConfig() {
		// The configured value is text; Integer.parseInt throws if it isn't a plain integer,
		// before energy changes.
		energy += Integer.parseInt(GameConfig.getWinGameEnergy());
		if (energy >= GameConfig.maxEnergy) energy = GameConfig.maxEnergy;
		save();
	}

	/**
	 * Price = coinsPerDiamond × diamonds × goldValueLevel. For example, 4 diamonds at gold value
	 * level 3 give 12 × coinsPerDiamond.
	 */
	public String getPriceText(int diamonds) {
		return NumberFormatter.abbreviate(new BigInteger(GameConfig.coinsPerDiamond).multiply(BigInteger.valueOf(diamonds)).multiply(BigInteger.valueOf(PlayerData.getInstance().goldValueLevel)));
	}

	public int getEnergy() {
		return energy;
	}

	/**
	 * Returns the same field as getPlaneFirePowerLevel.
	 */
	public int getPlaneFirePowerLevelValue() {
		return planeFirePowerLevel;
	}

	public int getPlaneFireRateLevelValue() {
		return planeFireRateLevel;
	}

	public String getGold() {
		return gold;
	}

	public String getGoldReward() {
		return goldReward;
	}

	/**
	 * Same value as the public playerId field.
	 */
	public long getUserId() {
		return playerId;
	}

	public int getLanguageIndex() {
		return languageIndex;
	}

	public int getIndexVirusUnlock() {
		return indexVirusUnlock;
	}

	public int getIndexWingUnblock() {
		return indexWingUnblock;
	}
}
