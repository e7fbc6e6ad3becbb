/*
 * Carries five short levels (left, right, bass, treble and balance) plus an enabled flag and a
 * count, each with a plain getter and setter. No value is range-checked.
 */
package com.mivobex.musicapple.os12.model;

public class PlayerState {

    /**
     * Levels stay at 0, the Java default, until their setters are called.
     */
    private short leftLevel;
    private short rightLevel;
    private short bassLevel;
    private short trebleLevel;
    private short balanceLevel;
    /**
     * These initial values are always overwritten, because the only constructor sets both fields.
     */
    private boolean enabled = false;
    private int count = 0;

    public PlayerState(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLeftLevel(short leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setRightLevel(short rightLevel) {
        this.rightLevel = rightLevel;
    }

    public short getLeftLevel() {
        return leftLevel;
    }

    public void setBassLevel(short bassLevel) {
        this.bassLevel = bassLevel;
    }

    public short getRightLevel() {
        return rightLevel;
    }

    public void setTrebleLevel(short trebleLevel) {
        this.trebleLevel = trebleLevel;
    }

    public short getBassLevel() {
        return bassLevel;
    }

    public void setBalanceLevel(short balanceLevel) {
        this.balanceLevel = balanceLevel;
    }

    public short getTrebleLevel() {
        return trebleLevel;
    }

    public short getBalanceLevel() {
        return balanceLevel;
    }

}
