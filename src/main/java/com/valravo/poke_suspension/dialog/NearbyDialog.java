/*
 * Builds the whole message in the constructor. Each DreamerItem is converted with ItemConverter
 * and written as one line: name, two spaces, distance, then app string 9. A single positive button
 * labelled with app string 7 closes the dialog.
 */
package com.valravo.poke_suspension.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.ItemConverter;

import java.util.List;

/**
 * Lists the items a locate request found, each with its name and distance.
 */
public class NearbyDialog extends AlertDialog {
    public NearbyDialog(Context context, List<DreamerItem> items) {
        super(context);
        StringBuilder lines = new StringBuilder();
        for (DreamerItem item : items) {
            PokemonItem pokemonItem = ItemConverter.toPokemonItem(item);
            lines.append(pokemonItem.getName()).append("  ").append(pokemonItem.getDistance()).append(AppUtils.getAppString(9)).append('\n');
        }
        // trim drops the final newline; an empty list gives an empty message.
        setMessage(lines.toString().trim());
        // A null listener means the button only dismisses the dialog.
        setButton(BUTTON_POSITIVE, AppUtils.getAppString(7), (DialogInterface.OnClickListener) null);
    }
}
