/*
 * Holds a duration kept as text and a list of SkipItemPokemons entries. Both are null until set,
 * and the list is returned by reference, so edits made through getPokemons change this object.
 */
package com.valravo.poke_suspension.Object;

import java.util.ArrayList;

public class SkipItem
{
    private String duration;

    private ArrayList<SkipItemPokemons> pokemons;

    public String getDuration ()
    {
        return duration;
    }

    public ArrayList<SkipItemPokemons> getPokemons ()
    {
        return pokemons;
    }

    public void setDuration (String duration)
    {
        this.duration = duration;
    }

    public void setPokemons (ArrayList<SkipItemPokemons> pokemons)
    {
        this.pokemons = pokemons;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [duration = "+duration+", pokemons = "+pokemons+"]";
    }
}
