/*
 * Models one map entry with an id, image id, name, coordinates, an expiry time in epoch seconds
 * and three iv values. The constructor also derives a distance and a time left. The comparators in
 * this package sort lists of these by getDistance, by getId or by the iv sum. Distance is frozen
 * at construction, while getTimeLeft is recomputed on each call.
 */
package com.valravo.poke_suspension.Object;

import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

import java.util.Date;

public class PokemonItem {
    //Pokemon Id
    public int Id;
    public int ImgId;
    public String Name;
    public double Lat;
    public double Lon;
    //Store long value of dispeared time (Seconds from 1970)
    public long CreatTime;
    /**
     * This is a snapshot taken by the constructor. getTimeLeft ignores this field and recomputes
     * from CreatTime, so the two drift apart over time.
     */
    public long TimeLeft = 0;
    /**
     * Both flags start false and change only through their setters.
     */
    public boolean IsPrecision = false;
    public boolean IsClick = false;
    public int ivAttack;
    public int ivStamina;
    public int ivDefense;
    //Distance from your location to Pokemon's Location
    public int Distance = 0;
    /**
     * Note the iv argument order: attack, defense, stamina. It differs from the field order of
     * attack, stamina, defense, and the compiler will not catch swapped arguments.
     */
    public PokemonItem(int id,String name,double lat,double lon,long creatTime,int imgId,int ivatk,int ivdef,int ivsta){
        CreatTime = creatTime;
        Id = id;
        ImgId = imgId;
        Lat = lat;
        Lon = lon;
        Name = name;
        // AppConfig.myLocation must be set before any item is built, or this throws. Distance is
        // taken once here and is not updated when the user moves.
        Distance = (int) AppUtils.getDistance(AppConfig.myLocation.getLatitude(),AppConfig.myLocation.getLongitude(),lat,lon);
        // The current time is converted from milliseconds to seconds before subtracting. With
        // creatTime 1000 and the clock at 940 s, TimeLeft is 60.
        TimeLeft = creatTime - (new Date().getTime()/1000);
        ivAttack = ivatk;
        ivDefense = ivdef;
        ivStamina = ivsta;
    }

    public long getCreatTime() {
        return CreatTime;
    }

    public int getDistance() {
        return Distance;
    }

    public int getIvDefense() {
        return ivDefense;
    }

    public int getIvAttack() {
        return ivAttack;
    }

    public int getId() {
        return Id;
    }

    public int getImgId() {
        return ImgId;
    }

    public double getLat() {
        return Lat;
    }

    public double getLon() {
        return Lon;
    }

    public String getName() {
        return Name;
    }

    public int getIvStamina() {
        return ivStamina;
    }

    /**
     * Recomputed on each call, and it goes negative once the expiry has passed: CreatTime 1000
     * with the clock at 1010 s gives -10.
     */
    public long getTimeLeft() {
        return CreatTime - (new Date().getTime() / 1000);
    }

    public boolean isClick() {
        return IsClick;
    }

    public boolean isPrecision() {
        return IsPrecision;
    }

    public void setClick(boolean click) {
        IsClick = click;
    }

    public void setCreatTime(long creatTime) {
        CreatTime = creatTime;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public void setIvDefense(int ivDefense) {
        this.ivDefense = ivDefense;
    }

    public void setIvAttack(int atkIV) {
        this.ivAttack = atkIV;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgId(int imgId) {
        ImgId = imgId;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrecision(boolean precision) {
        IsPrecision = precision;
    }

    public void setIvStamina(int ivStamina) {
        this.ivStamina = ivStamina;
    }

    @Override
    public String toString() {
        return "PokemonItem{" +
                "CreatTime=" + CreatTime +
                ", Id=" + Id +
                '}';
    }
}
