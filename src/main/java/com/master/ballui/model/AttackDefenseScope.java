/*
 * Holds an attack range and a defense range as four int bounds, each starting at 0. Callers either
 * set a bound directly or shift it by a delta, and resetScope clears all four together.
 */
package com.master.ballui.model;

public class AttackDefenseScope {
    int attackMin = 0;
    int attackMax = 0;
    int defenseMin = 0;
    int defenseMax = 0;
    
    public int getAttackMin() {
        return attackMin;
    }
    public void setAttackMin(int min) {
        this.attackMin = min;
    }
    /**
     * Adds to the current bound instead of replacing it, so a negative increase lowers it. Nothing
     * keeps a min at or below its max.
     */
    public void increaseAttackMin(int increase) {
        this.attackMin += increase;
    }
    public int getAttackMax() {
        return attackMax;
    }
    public void setAttackMax(int max) {
        this.attackMax = max;
    }
    public void increaseAttackMax(int increase) {
        this.attackMax += increase;
    }
    public int getDefenseMin() {
        return defenseMin;
    }
    public void setDefenseMin(int min) {
        this.defenseMin = min;
    }
    public void increaseDefenseMin(int increase) {
        this.defenseMin += increase;
    }
    public int getDefenseMax() {
        return defenseMax;
    }
    public void setDefenseMax(int max) {
        this.defenseMax = max;
    }
    public void increaseDefenseMax(int increase) {
        this.defenseMax += increase;
    }
    /**
     * Returns all four bounds to their initial value of 0.
     */
    public void resetScope() {
        attackMin = 0;
        attackMax = 0;
        defenseMin = 0;
        defenseMax = 0;
    }

}
