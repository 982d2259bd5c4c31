/*
 * Holds one sighting record: its place, its timing text, vote counts and the poster's name, mostly
 * as strings, plus latitude and longitude as doubles. Each record is built with the CrewItem that
 * holds it and is then filled through setters. Fields left unset stay null, or 0.0 for the
 * coordinates. toString reports every field except owner.
 */
package com.valravo.poke_suspension.Object;

public class CrewItemSeens
{
    private String afternoon;

    /**
     * This is kept as text, so any comparison or arithmetic on it needs parsing first.
     */
    private String chance_of_sighting;

    /**
     * Vote counts are stored as strings, like downvote_count below. Compare them as numbers only
     * after parsing, because string order ranks "9" above "10".
     */
    private String upvote_count;

    private String pokemon_id;

    private String morning;

    private String city;

    private String country;

    private String id;

    /**
     * expires_at, last_seen and seen_at are plain strings, and this class neither parses them nor
     * checks their format.
     */
    private String expires_at;

    private String postal_code;

    private String downvote_count;

    private String posted_by_name;

    private String province;

    /**
     * The coordinates are doubles that default to 0.0, so a record whose setters were never called
     * reads as the point 0,0 rather than as missing.
     */
    private double longitude;

    private double latitude;

    private String last_seen;

    private String evening;

    private String seen_at;

    private String address_one;

    /**
     * Final link to the CrewItem that holds this record, fixed by the constructor. No getter
     * exposes it, and toString omits it.
     */
    final CrewItem owner;

    /**
     * This is the only constructor, so a record cannot be made without naming its container. The
     * owner is stored as given, including null.
     */
    public CrewItemSeens(CrewItem owner){
        this.owner = owner;
    }

    public String getAddress_one ()
    {
        return address_one;
    }

    public String getAfternoon ()
    {
        return afternoon;
    }

    public String getChance_of_sighting ()
    {
        return chance_of_sighting;
    }

    public String getCity ()
    {
        return city;
    }

    public String getCountry ()
    {
        return country;
    }

    public String getDownvote_count ()
    {
        return downvote_count;
    }

    public String getEvening ()
    {
        return evening;
    }

    public String getExpires_at ()
    {
        return expires_at;
    }

    public String getId ()
    {
        return id;
    }

    public String getLast_seen ()
    {
        return last_seen;
    }

    public double getLatitude ()
    {
        return latitude;
    }

    public double getLongitude ()
    {
        return longitude;
    }

    public String getMorning ()
    {
        return morning;
    }

    public String getPokemon_id ()
    {
        return pokemon_id;
    }

    public String getPostal_code ()
    {
        return postal_code;
    }

    public String getPosted_by_name ()
    {
        return posted_by_name;
    }

    public String getProvince ()
    {
        return province;
    }

    public String getSeen_at ()
    {
        return seen_at;
    }

    public String getUpvote_count ()
    {
        return upvote_count;
    }

    public void setAddress_one (String address_one)
    {
        this.address_one = address_one;
    }

    public void setAfternoon (String afternoon)
    {
        this.afternoon = afternoon;
    }

    public void setChance_of_sighting (String chance_of_sighting)
    {
        this.chance_of_sighting = chance_of_sighting;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    public void setCountry (String country)
    {
        this.country = country;
    }

    public void setDownvote_count (String downvote_count)
    {
        this.downvote_count = downvote_count;
    }

    public void setEvening (String evening)
    {
        this.evening = evening;
    }

    public void setExpires_at (String expires_at)
    {
        this.expires_at = expires_at;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setLast_seen (String last_seen)
    {
        this.last_seen = last_seen;
    }

    public void setLatitude (double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude (double longitude)
    {
        this.longitude = longitude;
    }

    public void setMorning (String morning)
    {
        this.morning = morning;
    }

    public void setPokemon_id (String pokemon_id)
    {
        this.pokemon_id = pokemon_id;
    }

    public void setPostal_code (String postal_code)
    {
        this.postal_code = postal_code;
    }

    public void setPosted_by_name (String posted_by_name)
    {
        this.posted_by_name = posted_by_name;
    }

    public void setProvince (String province)
    {
        this.province = province;
    }

    public void setSeen_at (String seen_at)
    {
        this.seen_at = seen_at;
    }

    public void setUpvote_count (String upvote_count)
    {
        this.upvote_count = upvote_count;
    }

    /**
     * Builds a one-line dump of all nineteen data fields in declaration order under the label
     * ClassPojo, printing null for any string that was never set.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [afternoon = "+afternoon+", chance_of_sighting = "+chance_of_sighting+", upvote_count = "+upvote_count+", pokemon_id = "+pokemon_id+", morning = "+morning+", city = "+city+", country = "+country+", id = "+id+", expires_at = "+expires_at+", postal_code = "+postal_code+", downvote_count = "+downvote_count+", posted_by_name = "+posted_by_name+", province = "+province+", longitude = "+longitude+", latitude = "+latitude+", last_seen = "+last_seen+", evening = "+evening+", seen_at = "+seen_at+", address_one = "+address_one+"]";
    }

}
