/*
 * Holds one entry of a GoRadItem: pokemon_id, name, coordinates, disappear_time, spawn and
 * encounter ids, and attack, defense and stamina values. It is created with its owning GoRadItem
 * and then filled through setters. toString lists every field except owner.
 */
package com.valravo.poke_suspension.Object;

public class GoRadItemPokemons
{
    /**
     * defense, stamina and attack are strings here, while PokemonItem keeps its iv values as ints,
     * so moving them across takes parsing.
     */
    private String defense;

    private String spawnpoint_id;

    private String stamina;

    /**
     * This is held as a long count rather than text. Nothing here fixes its unit, so check it
     * before passing it as PokemonItem's seconds-based creatTime.
     */
    private long disappear_time;

    private String name;

    private double longitude;

    private String attack;

    private double latitude;

    /**
     * An int, so it can go straight into PokemonItem's id without conversion.
     */
    private int pokemon_id;

    private String encounter_id;
    /**
     * Final reference to the containing GoRadItem, set only by the constructor and not shown by
     * toString.
     */
    final GoRadItem owner;

    public GoRadItemPokemons(GoRadItem owner){
        this.owner = owner;
    }
    public String getAttack ()
    {
        return attack;
    }

    public String getDefense ()
    {
        return defense;
    }

    public long getDisappear_time ()
    {
        return disappear_time;
    }

    public String getEncounter_id ()
    {
        return encounter_id;
    }

    public double getLatitude ()
    {
        return latitude;
    }

    public double getLongitude ()
    {
        return longitude;
    }

    public String getName ()
    {
        return name;
    }

    public int getPokemon_id ()
    {
        return pokemon_id;
    }

    public String getSpawnpoint_id ()
    {
        return spawnpoint_id;
    }

    public String getStamina ()
    {
        return stamina;
    }

    public void setAttack (String attack)
    {
        this.attack = attack;
    }

    public void setDefense (String defense)
    {
        this.defense = defense;
    }

    public void setDisappear_time (long disappear_time)
    {
        this.disappear_time = disappear_time;
    }

    public void setEncounter_id (String encounter_id)
    {
        this.encounter_id = encounter_id;
    }

    public void setLatitude (double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude (double longitude)
    {
        this.longitude = longitude;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setPokemon_id (int pokemon_id)
    {
        this.pokemon_id = pokemon_id;
    }

    public void setSpawnpoint_id (String spawnpoint_id)
    {
        this.spawnpoint_id = spawnpoint_id;
    }

    public void setStamina (String stamina)
    {
        this.stamina = stamina;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [defense = "+defense+", spawnpoint_id = "+spawnpoint_id+", stamina = "+stamina+", disappear_time = "+disappear_time+", name = "+name+", longitude = "+longitude+", attack = "+attack+", latitude = "+latitude+", pokemon_id = "+pokemon_id+", encounter_id = "+encounter_id+"]";
    }
}
