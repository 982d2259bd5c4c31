/*
 * Holds one entry of a SkipItem: pokemon_id, pokemon_name, latitude, longitude and an expires
 * string. It is built with its owning SkipItem and then filled through setters. toString lists all
 * five data fields but not owner.
 */
package com.valravo.poke_suspension.Object;

public class SkipItemPokemons
{
    /**
     * This is kept as text, unlike GoRadItemPokemons.disappear_time, so turning it into
     * PokemonItem's seconds value needs parsing.
     */
    private String expires;

    private String pokemon_name;

    private double longitude;

    private double latitude;
    private int pokemon_id;
    /**
     * Final reference to the containing SkipItem, set only by the constructor.
     */
    final SkipItem owner;
    public SkipItemPokemons(SkipItem owner){
        this.owner= owner;
    }
    public String getExpires ()
    {
        return expires;
    }

    public double getLatitude ()
    {
        return latitude;
    }

    public double getLongitude ()
    {
        return longitude;
    }

    public int getPokemon_id ()
    {
        return pokemon_id;
    }

    public String getPokemon_name ()
    {
        return pokemon_name;
    }

    public void setExpires (String expires)
    {
        this.expires = expires;
    }

    public void setLatitude (double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude (double longitude)
    {
        this.longitude = longitude;
    }

    public void setPokemon_id (int pokemon_id)
    {
        this.pokemon_id = pokemon_id;
    }

    public void setPokemon_name (String pokemon_name)
    {
        this.pokemon_name = pokemon_name;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [expires = "+expires+", pokemon_name = "+pokemon_name+", longitude = "+longitude+", latitude = "+latitude+", pokemon_id = "+pokemon_id+"]";
    }
}
