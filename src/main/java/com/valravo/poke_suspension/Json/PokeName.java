/*
 * Holds four text values for one entry: language_id, name, genus and pokemon_id. There is no
 * constructor, so they are filled only through setters, and each stays null until it is set.
 */
package com.valravo.poke_suspension.Json;

public class PokeName {
    private String language_id;

    private String name;

    private String genus;

    /**
     * This is a String here, while PokeIcon and PokeLevel hold pokemon_id as an int, so matching
     * entries across them needs a conversion.
     */
    private String pokemon_id;

    public String getGenus ()
    {
        return genus;
    }

    public String getLanguage_id ()
    {
        return language_id;
    }

    public String getName ()
    {
        return name;
    }

    public String getPokemon_id ()
    {
        return pokemon_id;
    }

    public void setGenus (String genus)
    {
        this.genus = genus;
    }

    public void setLanguage_id (String language_id)
    {
        this.language_id = language_id;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setPokemon_id (String pokemon_id)
    {
        this.pokemon_id = pokemon_id;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [language_id = "+language_id+", name = "+name+", genus = "+genus+", pokemon_id = "+pokemon_id+"]";
    }
}
