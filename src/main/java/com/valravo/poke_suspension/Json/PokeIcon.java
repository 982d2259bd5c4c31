/*
 * Pairs a numeric pokemon_id with a url string. Both are set by the constructor and can be
 * replaced through the setters, and toString prints the pair with the url in single quotes.
 */
package com.valravo.poke_suspension.Json;

public class PokeIcon {
    private int pokemon_id;
    private String url;

    public PokeIcon(int pokemon_id, String url){
        this.pokemon_id = pokemon_id;
        this.url = url;
    }

    public int getPokemon_id() {
        return pokemon_id;
    }

    public String getUrl() {
        return url;
    }

    public void setPokemon_id(int pokemon_id) {
        this.pokemon_id = pokemon_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PokeIcon{" +
                "pokemon_id=" + pokemon_id +
                ", url='" + url + '\'' +
                '}';
    }
}
