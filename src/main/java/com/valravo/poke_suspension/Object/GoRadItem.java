/*
 * Groups three arrays: gyms and pokestops as plain strings, and pokemons as GoRadItemPokemons
 * entries. Each array is stored and returned as given and is null until set. toString concatenates
 * the arrays directly, so it shows their default object form rather than their elements.
 */
package com.valravo.poke_suspension.Object;

public class GoRadItem
{
    private String[] gyms;

    private GoRadItemPokemons[] pokemons;

    private String[] pokestops;



    public String[] getGyms ()
    {
        return gyms;
    }

    public GoRadItemPokemons[] getPokemons ()
    {
        return pokemons;
    }

    public String[] getPokestops ()
    {
        return pokestops;
    }

    public void setGyms (String[] gyms)
    {
        this.gyms = gyms;
    }

    public void setPokemons (GoRadItemPokemons[] pokemons)
    {
        this.pokemons = pokemons;
    }

    public void setPokestops (String[] pokestops)
    {
        this.pokestops = pokestops;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [pokemons = "+pokemons+", gyms = "+gyms+", pokestops = "+pokestops+"]";
    }
}
