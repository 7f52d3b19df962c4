/*
 * Builds the sub-wings that fly with the player. The constructor stores the count and mirror flag,
 * then creates subWingCount SubWing actors numbered from 1. Each wing gets a SlideOutAction tied
 * to GameWorld.player and is handed to GameWorld.addEffect. getWings exposes the list.
 */
package com.game.wing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.Logger;
import com.game.play.GameWorld;
import com.game.play.actions.wing.SlideOutAction;
import com.game.data.PlaneConfig;
import com.game.util.WingKind;

import app.scene.StageManager;

import java.util.ArrayList;
import java.util.List;

public class SubWingGroup extends WingBaseActor {

	List<SubWing> wings = null;
	int subWingCount;
	
	/**
	 * Holds only the action created for the most recent wing.
	 */
	Action wingAction;
	boolean mirrored;
	public SubWingGroup(int subWingCount, int type, PlaneConfig model, boolean reverse) {
		
		this.subWingCount = subWingCount;
		wings = new ArrayList<SubWing>();
		// mirrored must be set before createWings, because each SubWing is constructed with it.
		this.mirrored = reverse;
		createWings(model);
	}
	
	public void createWings(PlaneConfig model) {
		
		int index = 0;
		for (int i = 1; i <= subWingCount; i++) {
			
			index++;
			Logger.debug("create subwing " + i);
			
			if(model.getId() == WingKind.SWARM ||
					model.getId() == WingKind.CORNER||
					model.getId() == WingKind.SAW){
				
				
				
				SubWing wing = new SubWing(model,mirrored,i);
				wings.add(wing);
				// Every wing starts at y -100, at x equal to half of getWorldWidth().
				wing.setPosition(StageManager.getWorldWidth()/2, -100);
				
				
				// Odd wing numbers pass true and even numbers pass false. With 2 wings, wing 1
				// slides with true and wing 2 with false. index always equals i.
				if((i +1) % 2 != 0){
					wingAction = SlideOutAction.create(GameWorld.player, index, false);
					
				}else{

					wingAction = SlideOutAction.create(GameWorld.player,index,true);
				}
				
				wing.addAction(wingAction);
				
				GameWorld.addEffect(wing);
				
				
			}else{
			
			SubWing wing = new SubWing(model,mirrored,i);
			wings.add(wing);
			wing.setPosition(StageManager.getWorldWidth()/2, -100);
			
			// This branch runs the same creation steps for every model other than SWARM, CORNER
			// and SAW.
			if((i +1) % 2 != 0){
			wingAction = SlideOutAction.create(GameWorld.player, index, false);
			}else{
				wingAction = SlideOutAction.create(GameWorld.player,index,true);
			}
			
			wing.addAction(wingAction);
			GameWorld.addEffect(wing);
			}
			
			
			
		}
	}
	
	
	public List<SubWing> getWings(){
		
		return wings;
		
	}
}
