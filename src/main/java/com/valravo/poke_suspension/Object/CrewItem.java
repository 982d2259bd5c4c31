/*
 * Wraps an array of CrewItemSeens entries. The array reference is stored and returned as given,
 * and it is null until setSeens is called.
 */
package com.valravo.poke_suspension.Object;

public class CrewItem {
    private CrewItemSeens[] seens;

    public CrewItemSeens[] getSeens ()
    {
        return seens;
    }

    public void setSeens (CrewItemSeens[] seens)
    {
        this.seens = seens;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [seens = "+seens+"]";
    }
}
