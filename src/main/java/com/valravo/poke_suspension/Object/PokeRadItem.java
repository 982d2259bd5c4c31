/*
 * Carries a success flag, which stays false unless setSuccess(true) is called, and a list of
 * PokeRadItemData entries that is null until setData supplies one.
 */
package com.valravo.poke_suspension.Object;

import java.util.ArrayList;

public class PokeRadItem
{
    private boolean success = false;

    /**
     * The list is stored and returned by reference, so changes made through getData reach this
     * object.
     */
    private ArrayList<PokeRadItemData> data;

    public ArrayList<PokeRadItemData> getData ()
    {
        return data;
    }

    public boolean isSuccess ()
    {
        return success;
    }

    public void setData (ArrayList<PokeRadItemData> data)
    {
        this.data = data;
    }

    public void setSuccess (boolean success)
    {
        this.success = success;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [errors = , data = "+data+", success = "+success+"]";
    }
}
