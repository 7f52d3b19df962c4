/*
 * Builds a fixed table of plane configurations in code and exposes each entry through getters.
 * initPlanes must run before anything reads the static planes array, which stays null until then;
 * each slot holds the plane whose id is its index plus one. Every entry carries two PlaneTail
 * records, one for the main tail and one for the wing tail, each naming an effect with its scale
 * and x/y offsets.
 */
package com.game.data;

public class PlaneConfig {
	int id;
	String name;

	String textureName;
	/**
	 * Either 1 or 2 in the built-in table.
	 */
	int type;


	PlaneTail tail;

	/**
	 * Takes each value from 9 through 16 once across the table, in a different order from the
	 * array index.
	 */
	int unlockOrder;

	PlaneTail wingTail;

	public static PlaneConfig[] planes;

	public PlaneConfig(int id, String name, String textureName, int type, int health,
					   int shield, int fireRate, int uniqueAttr, int expValue, int coinValue,
					   int unlockOrder,PlaneTail tail,PlaneTail wingTail) {
		this.id = id;
		this.name = name;
		this.textureName = textureName;
		this.type = type;
		this.unlockOrder = unlockOrder;
		this.tail = tail;
		this.wingTail =wingTail;
	}

	public static void initPlanes() {
		// Replaces the array on each call, so references to an earlier array keep the earlier
		// entries.
		planes = new PlaneConfig[8];
		planes[0] = new PlaneConfig(1, "plane_bubble", "plane_green", 1, 100, 100, 10, 20, 1, 2, 11, new PlaneTail("tail_1.p", 0.85f, 0f, -20f),new PlaneTail("wingtail_1.p", 1f, 0f, -18f));
		planes[1] = new PlaneConfig(2, "plane_fire", "plane_red", 1, 150, 110, 15, 25, 2, 2, 9, new PlaneTail("tail_2.p", 1.4f, 0f, -55f),new PlaneTail("wingtail_2.p", 1f, 0f, -40f));
		planes[2] = new PlaneConfig(3, "plane_laser", "laser_plane", 1, 150, 110, 15, 25, 2, 2, 12, new PlaneTail("tail_3.p", 1.6f, 0f, -58f),new PlaneTail("tail_3.p", 1f, 0f, -45f));
		planes[3] = new PlaneConfig(4, "plane_rocket", "plane3", 1, 150, 110, 15, 25, 2, 2, 10, new PlaneTail("tail_2.p", 1.4f, 0f, -55f),new PlaneTail("wingtail_2.p", 1f, 0f, -50f));
		planes[4] = new PlaneConfig(5, "sub_moveWing_icon", "plane_sub", 2, 150, 110, 15, 25, 2, 2,13, new PlaneTail("tail_4.p", 2f, 0f, -76f),new PlaneTail("wingtail_tim.p", 1f, 0f, -20f));
		planes[5] = new PlaneConfig(6, "sub_moveWing_icon6", "plane6", 2, 150, 110, 15, 25, 2, 2, 14,new PlaneTail("tail_3.p", 1.6f, 0f, -58f), new PlaneTail("wingtail_1.p", 1f, 0f, -20f));
		planes[6] = new PlaneConfig(7, "plane_thunder", "thunder_plane", 1, 150, 110, 15, 25, 2, 2, 15, new PlaneTail("tail_3.p", 1.6f, 0f, -58f),new PlaneTail("tail_3.p", 1f, 0f, -45f));
		planes[7] = new PlaneConfig(8, "WingSaw1", "plane_sub", 1, 150, 110, 15, 25, 2, 2, 16, new PlaneTail("tail_2.p", 1.4f, 0f, -55f),new PlaneTail("", 1f, 0f, 0));
	}

	public int getId() {
		return id;
	}

	public int getUnlockOrder() {
		return unlockOrder;
	}

	public PlaneTail getWingTail() {
		return wingTail;
	}

	public String getTextureName() {
		return textureName;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public PlaneTail getTail() {
		return tail;
	}

	/**
	 * Each table entry builds its own PlaneTail, so changing one entry's public fields doesn't
	 * affect another plane, even where two share an effect name.
	 */
	public static class PlaneTail {
		public String effectName;
		public float scale;
		public float offsetX;
		public float offsetY;

		public PlaneTail(String effectName, float scale,float offsetX, float offsetY) {
			this.effectName = effectName;
			this.scale = scale;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}
}
