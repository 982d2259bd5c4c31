/*
 * Pairs an int pokemon_id with a level that is kept as text rather than a number. The constructor
 * takes the id first and the level second, while toString shows the level before the id.
 */
package com.valravo.poke_suspension.Json;

public class PokeLevel {

    private String level;
    private int pokemon_id;
    public PokeLevel(int pokemon_id, String level){
        this.pokemon_id =pokemon_id;
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public int getPokemon_id() {
        return pokemon_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPokemon_id(int pokemon_id) {
        this.pokemon_id = pokemon_id;
    }

    @Override
    public String toString() {
        return "PokeLevel{" +
                "level='" + level + '\'' +
                ", pokemon_id=" + pokemon_id +
                '}';
    }
}
