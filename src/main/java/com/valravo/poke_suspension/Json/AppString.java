/*
 * Read-only id and text pair; AppUtils.getAppString returns the text of the first entry whose id
 * matches.
 */
package com.valravo.poke_suspension.Json;

/**
 * One text of the app, in the language of the file it was read from.
 */
public class AppString {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
