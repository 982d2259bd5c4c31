/*
 * Holds one entry of a PokeRadItem: an id and pokemonId, a point given by latitude and longitude,
 * and a bounding box given by min and max latitude and longitude. It also holds four geohash
 * strings, vote and rating text, and creator ids. Each entry is built with its owning PokeRadItem
 * and filled through setters. Unset strings stay null, the doubles stay 0.0 and pokemonId stays 0.
 * toString lists every field except owner, and not in declaration order.
 */
package com.valravo.poke_suspension.Object;

public class PokeRadItemData
{
    /**
     * averageRating, score, upvotes and downvotes are all text here, so numeric sorting or totals
     * need parsing first.
     */
    private String averageRating;

    private String created;

    /**
     * The four geohash fields are independent strings. Nothing here derives the shorter ones from
     * geohash or checks that they share a prefix.
     */
    private String geohash2;

    private String geohash6;

    private String geohash4;

    /**
     * The box edges are strings, unlike latitude and longitude below, which are doubles, so
     * comparing the point with the box means parsing these first.
     */
    private String maxLongitude;

    private String geohash;

    private String score;

    private String id;

    private String maxLatitude;

    private String deviceId;

    private String downvotes;

    /**
     * Named pokemonId in camelCase, while the other item types use pokemon_id. It is an int, so it
     * can feed PokemonItem's id directly.
     */
    private int pokemonId;

    private String minLatitude;

    private String minLongitude;

    private String upvotes;

    private String trainerName;

    private String userId;

    /**
     * The point coordinates default to 0.0 when never set, and 0.0 is a real location rather than
     * a missing marker.
     */
    private double latitude;

    private double longitude;

    /**
     * Final link to the containing PokeRadItem, set once by the constructor and left out of
     * toString.
     */
    final PokeRadItem owner;

    /**
     * The sole constructor requires an owner, so entries cannot be created without a PokeRadItem
     * reference, though null is accepted.
     */
    public PokeRadItemData(PokeRadItem owner){
        this.owner = owner;
    }
    public String getAverageRating ()
    {
        return averageRating;
    }

    public String getCreated ()
    {
        return created;
    }

    public String getDeviceId ()
    {
        return deviceId;
    }

    public String getDownvotes ()
    {
        return downvotes;
    }

    public String getGeohash ()
    {
        return geohash;
    }

    public String getGeohash2 ()
    {
        return geohash2;
    }

    public String getGeohash4 ()
    {
        return geohash4;
    }

    public String getGeohash6 ()
    {
        return geohash6;
    }

    public String getId ()
    {
        return id;
    }

    public double getLatitude ()
    {
        return latitude;
    }

    public double getLongitude ()
    {
        return longitude;
    }

    public String getMaxLatitude ()
    {
        return maxLatitude;
    }

    public String getMaxLongitude ()
    {
        return maxLongitude;
    }

    public String getMinLatitude ()
    {
        return minLatitude;
    }

    public String getMinLongitude ()
    {
        return minLongitude;
    }

    public int getPokemonId ()
    {
        return pokemonId;
    }

    public String getScore ()
    {
        return score;
    }

    public String getTrainerName ()
    {
        return trainerName;
    }

    public String getUpvotes ()
    {
        return upvotes;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setAverageRating (String averageRating)
    {
        this.averageRating = averageRating;
    }

    public void setCreated (String created)
    {
        this.created = created;
    }

    public void setDeviceId (String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setDownvotes (String downvotes)
    {
        this.downvotes = downvotes;
    }

    public void setGeohash (String geohash)
    {
        this.geohash = geohash;
    }

    public void setGeohash2 (String geohash2)
    {
        this.geohash2 = geohash2;
    }

    public void setGeohash4 (String geohash4)
    {
        this.geohash4 = geohash4;
    }

    public void setGeohash6 (String geohash6)
    {
        this.geohash6 = geohash6;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setLatitude (double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude (double longitude)
    {
        this.longitude = longitude;
    }

    public void setMaxLatitude (String maxLatitude)
    {
        this.maxLatitude = maxLatitude;
    }

    public void setMaxLongitude (String maxLongitude)
    {
        this.maxLongitude = maxLongitude;
    }

    public void setMinLatitude (String minLatitude)
    {
        this.minLatitude = minLatitude;
    }

    public void setMinLongitude (String minLongitude)
    {
        this.minLongitude = minLongitude;
    }

    public void setPokemonId (int pokemonId)
    {
        this.pokemonId = pokemonId;
    }

    public void setScore (String score)
    {
        this.score = score;
    }

    public void setTrainerName (String trainerName)
    {
        this.trainerName = trainerName;
    }

    public void setUpvotes (String upvotes)
    {
        this.upvotes = upvotes;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [geohash2 = "+geohash2+", averageRating = "+averageRating+", geohash6 = "+geohash6+", geohash4 = "+geohash4+", score = "+score+", downvotes = "+downvotes+", maxLongitude = "+maxLongitude+", upvotes = "+upvotes+", geohash = "+geohash+", id = "+id+", pokemonId = "+pokemonId+", minLatitude = "+minLatitude+", created = "+created+", userId = "+userId+", maxLatitude = "+maxLatitude+", minLongitude = "+minLongitude+", longitude = "+longitude+", trainerName = "+trainerName+", latitude = "+latitude+", deviceId = "+deviceId+"]";
    }
}
