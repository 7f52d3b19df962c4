/*
 * Spawns a level's enemies in three waves. The first act splits the level's total HP into one, two
 * and four sevenths. Whenever the enemy layer has room, the current part is split at random into
 * Piece records and passed to GameWorld.spawnEnemy. Waves one and two are at least 1.5 seconds
 * apart, and the third goes through the boss warning.
 */
package com.game.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.play.GameWorld;
import com.game.data.LevelData;
import com.game.data.PlayerData;
import com.game.screen.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplitSpawnAction extends Action {
	
	public static SplitSpawnAction create( LevelData source, float speed, int children ){
		SplitSpawnAction action = Actions.action( SplitSpawnAction.class );
		action.source = source;
		action.speed = speed;
		action.timer = 0;
		action.started = false;
		return action;
	}
	
	protected static Random random = new Random();
	
	/**
	 * Integer division by 2^level, e.g. 40 at level 2 gives 10. Level 0 returns a new BigInteger
	 * with the same value.
	 */
	public static BigInteger shiftRight( BigInteger source, int level ){
		if( level == 0 ){
			return new BigInteger( source.toString() );
		}
		return source.divide( BigInteger.valueOf( (long)Math.pow( 2, level ) ) );
	}
	
	/**
	 * The shifted value must be nonzero. Level 0 then always passes, while higher levels need base
	 * greater than twice the level: 5 at level 2 passes, 4 fails.
	 */
	public static boolean isSplittable( BigInteger base, BigInteger level ){
		BigInteger out = shiftRight( base, level.intValue() );
		if( out.compareTo( BigInteger.ZERO ) == 0 ) return false;
		if( level.intValue() == 0 ) return true;
		if( base.compareTo( level.multiply( BigInteger.valueOf( 2 ) ) ) == 1 ){
			return true;
		}
		return false;
	}
	/**
	 * One enemy to spawn: its weighted type index, per-unit cost, level and the amount it takes
	 * from the remainder.
	 */
	private static class Piece {
		int type;
		BigInteger size;
		int level;
		BigInteger amount;
		
		public Piece( int type, BigInteger size, int level, BigInteger amount ){
			this.type = type;
			this.size = size;
			this.level = level;
			this.amount = amount;
		}
		
		public Piece(){}
	}
	
	/**
	 * Consumes source piece by piece until nothing remains. Each piece draws a level and an amount
	 * between source/(classes+3) and source/(classes+1), then shifts the amount down by the level
	 * to get its cost. With source 70 and classes 3, amounts fall in 11..17.
	 */
	public static List<Piece> split( BigInteger source, int classes, int minLevel ){
		List<Piece> splits = new ArrayList<Piece>();
		
		BigInteger classCount = BigInteger.valueOf( classes );
		BigInteger remain = source;
		
		BigInteger defaultTarget = source.divide( classCount.add( BigInteger.ONE ) );
		BigInteger minSize = source.divide( classCount.add( BigInteger.valueOf( 3 ) ) );
		BigInteger actualSize = BigInteger.ZERO;
		
		int startLevel;
		int maxSpawnLevel = classes;
		int spawnLevel;
		while( remain.compareTo( BigInteger.ZERO ) > 0 ){
			BigInteger target = defaultTarget.min( remain );
			
			startLevel = 0;	//always start by 0
			
			// small remainders cap the spawn level
			if( remain.compareTo( BIG_THRESHOLD ) < 0 ){
				maxSpawnLevel = 2;
			}
			if( remain.compareTo( MEDIUM_THRESHOLD ) < 0 ){
				maxSpawnLevel = 1;
			}
			if( remain.compareTo( SMALL_THRESHOLD ) < 0 ){
				maxSpawnLevel = 0;
			}
			
			spawnLevel = MathUtils.random( startLevel, maxSpawnLevel );
			
			BigInteger amount = BigInteger.ZERO;
			BigInteger level = BigInteger.valueOf( spawnLevel );
			
			// Draws of amount and level repeat until the amount is splittable at the level. A
			// remainder below minSize is taken whole at level 0.
			while( true ){
				if( remain.compareTo(minSize) == -1){	//smaller than minimum split size
					amount = remain;
					level = BigInteger.ZERO;
					break;
				}
				
				amount = randomBetween( minSize.min( remain ), target );
				if( isSplittable( amount, level ) ){
					break;
				}
				level = BigInteger.valueOf( MathUtils.random( startLevel, maxSpawnLevel ) );
			}
			
			remain = remain.subtract( amount );
			
			BigInteger cost = shiftRight( amount, level.intValue() );
			BigInteger actualAmount = LevelData.sumSeries( cost, level );
			actualSize = actualSize.add( actualAmount );
			
			// The unused part of amount goes back into remain, so remain falls by exactly
			// actualAmount per piece.
			amount = amount.subtract( actualAmount );
			remain = remain.add( amount );
			
			splits.add( new Piece( LevelData.LEVELS[PlayerData.getInstance().getLevel()].pickWeightedIndex(), cost, level.intValue(), actualAmount ) );
		}
		return splits;
	}

	/**
	 * Uniform pick from the inclusive range between the two bounds, given in either order, by
	 * rejection sampling. For bounds 11 and 17, delta is 7, so three random bits give 0..7, a 7 is
	 * redrawn, and 11 is added to the result.
	 */
	public static BigInteger randomBetween( BigInteger start, BigInteger stop ){
		if( stop.compareTo( start ) >= 0 ){
			if( stop.compareTo( start ) == 0 ){
				return start;
			}
			BigInteger temp = start;
			start = stop;
			stop = temp;
		}
		// start is now the upper bound, stop the lower bound
		BigInteger delta = start.add( BigInteger.ONE ).subtract( stop );
		int bitLength = delta.bitLength();
		
		BigInteger candidate = new BigInteger( bitLength, random );
		
		while( candidate.compareTo( delta ) >= 0 ){
			candidate = new BigInteger( bitLength, random );
		}

		return candidate.add( stop );
	}
	
	public static BigInteger BIG_THRESHOLD = BigInteger.valueOf( 4*4 );
	public static BigInteger MEDIUM_THRESHOLD = BigInteger.valueOf( 4*2 );
	public static BigInteger SMALL_THRESHOLD = BigInteger.valueOf( 4 );
	
	LevelData source;
	BigInteger total;
	float speed = 0;
	float timer = 0;
	
	boolean started = false;
	
	List<BigInteger> parts = new ArrayList<BigInteger>();
	int stage = 0;
	
	@Override
	public boolean act( float delta ){
		if( !started ){
			started = true;
			prepare();
		}
		
		if( stage > 2 ) return false;
		// Without room the action waits, so the wave timer below only counts down on frames that
		// have room.
		if( !hasRoom() ) return false;
		
		// A fresh random split is built on every frame with room, even when the timer has not run
		// out and the pieces are thrown away.
		final List<Piece> pieces = split( parts.get( stage ), 3, 10 );
		
		// The boss wave spawns only when the warning runs its callback, but stage moves to 3 at
		// once, so this act returns true.
		if( stage == 2 ){
			GameScreen.instance.showBossWarning( new Runnable(){
				public void run(){
					spawn( pieces, true );
				}
			} );
			GameWorld.setWave( ++stage );
		} else if( stage < 2 ){
			timer -= delta;
			if( timer <= 0 ){
				spawn( pieces, false );
				timer = 1.5f;
				GameWorld.setWave( ++stage );
			}
		}
		
		if( stage >= 3 ) return true;
		
		return false;
	}
	
	public boolean hasRoom(){
		return GameWorld.getEnemyLayer().getChildren().size < 2;
	}
	
	public void spawn( List<Piece> pieceList, boolean boss ){
		if( pieceList == null ) return;
		if( pieceList.size() == 0 ) return;
		
		for( int i=0;i<pieceList.size(); i++ ){
			Piece piece = pieceList.get( i );
			if( piece.amount.compareTo( BigInteger.ZERO ) > 0 ){
				GameWorld.spawnEnemy( piece.type, piece.size, piece.level, piece.amount );
			}
		}
		GameWorld.setStarted( boss );
	}
	
	/**
	 * Parts use integer sevenths, so their sum can fall short of the total. For example, 100 gives
	 * 14, 28 and 56, which sum to 98, and that sum seeds GameWorld's costs.
	 */
	public void prepare(){
		stage = 0;
		total = source.getTotalHp();
		
		BigInteger seventh = total.divide( BigInteger.valueOf( 7 ) );
		parts.clear();
		parts.add( seventh );
		parts.add( seventh.multiply( BigInteger.valueOf( 2 ) ) );
		parts.add( seventh.multiply( BigInteger.valueOf( 4 ) ) );
		
		BigInteger sum = BigInteger.ZERO;
		for( int i=0; i< parts.size();i++ ){
			sum = sum.add( parts.get( i ) );
		}
		
		GameWorld.remainingCost = new BigDecimal( sum );
		GameWorld.totalCost = new BigDecimal( sum );
		GameWorld.spawnedValue = BigInteger.ZERO;
	}
}
