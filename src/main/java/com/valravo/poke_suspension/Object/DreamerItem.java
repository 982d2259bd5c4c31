/*
 * Plain data holder for one server spawn entry; only id and time can be changed through setters.
 */
package com.valravo.poke_suspension.Object;

/**
 * One spawn as the server sends it. time is in milliseconds; g, f and t are the attack, defense
 * and stamina IVs, -1 when unknown.
 */
public class DreamerItem {
    private int id;
    private long time;
    private double lat;
    private double lon;
    /**
     * ItemConverter.toPokemonItem passes g, f and t on unchanged, so a -1 here reaches PokemonItem
     * as is.
     */
    private int g = -1;
    private int f = -1;
    private int t = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getG() {
        return g;
    }

    public int getF() {
        return f;
    }

    public int getT() {
        return t;
    }
}
