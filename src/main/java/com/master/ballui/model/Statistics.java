/*
 * Mutable tally of per-match counts: two-pointers, three-pointers, blocks, rebounds, interceptions
 * and MVPs. Each increase method bumps one counter; reset zeroes all six so the object can be
 * reused.
 */
package com.master.ballui.model;

public class Statistics {
	private int towPointCount;
	private int threePointCount;
	private int blockShotCount;
	private int reboundCount;
	private int interceptionCount;
	
	private int mvpCount;
	
	public int getTowPointCount() {
		return towPointCount;
	}

	public void setTowPointCount(int towPointCount) {
		this.towPointCount = towPointCount;
	}

	public int getThreePointCount() {
		return threePointCount;
	}

	public void setThreePointCount(int threePointCount) {
		this.threePointCount = threePointCount;
	}

	public int getBlockShotCount() {
		return blockShotCount;
	}

	public void setBlockShotCount(int blockShotCount) {
		this.blockShotCount = blockShotCount;
	}

	public int getReboundCount() {
		return reboundCount;
	}

	public void setReboundCount(int reboundCount) {
		this.reboundCount = reboundCount;
	}

	public int getInterceptionCount() {
		return interceptionCount;
	}

	public void setInterceptionCount(int interceptionCount) {
		this.interceptionCount = interceptionCount;
	}

	/**
	 * Post-increment returns the count before the increase: with towPointCount 2 this returns 2
	 * and leaves the field at 3. The other increase methods behave the same.
	 */
	public int increaseTowPoint(){
		return this.towPointCount ++;
	}
	
	public int increaseThreePoint(){
		return this.threePointCount ++;
	}
	
	public int increaseBlockShot(){
		return this.blockShotCount ++;
	}
	
	public int increaseRebound(){
		return this.reboundCount ++;
	}
	
	public int increaseInterception(){
		return this.interceptionCount ++;
	}

	/**
	 * mvpCount has no increase method; it changes only through setMvpCount or reset.
	 */
	public int getMvpCount() {
		return mvpCount;
	}

	public void setMvpCount(int mvpCount) {
		this.mvpCount = mvpCount;
	}
	
	/**
	 * Clears all six counters, mvpCount included.
	 */
	public void reset(){
		this.towPointCount = 0;
		this.threePointCount = 0;
		this.blockShotCount = 0;
		this.reboundCount = 0;
		this.interceptionCount = 0;
		this.mvpCount = 0;
	}
	
}
