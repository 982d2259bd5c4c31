/*
 * Checks the pick list, which groups all 151 pokémon under five level headers, and that a level
 * chosen from an entry's dialog regroups the list and is read back by a new FullActivity. The
 * static helpers page, listOf and textAt are also used by other tests.
 */
package com.valravo.poke_suspension.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.AppTestSupport;
import com.valravo.poke_suspension.Object.xPickEntity;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickFragmentTest extends AppTestSupport {


    /**
     * Returns the first fragment of the given type, or null when the activity holds none.
     */
    static <T extends Fragment> T page(FullActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Depends on the dialog's layout: the first child of the content view holds the ListView as
     * its second child.
     */
    static ListView listOf(Dialog dialog) {
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) content.getChildAt(1);
    }

    static String textAt(RecyclerView list, int position, int viewId) throws Exception {
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void aPickedLevelRegroupsTheListAndOutlivesARestart() throws Exception {
        FullActivity activity = AppTestSupport.startFullActivity().get();
        PickFragment pick = page(activity, PickFragment.class);
        RecyclerView list = pick.getView().findViewById(R.id.fw_pick_recycler_view);
        // Five headers plus 151 entries; position 0 is the S header and #3 is the first entry
        // under it.
        assertEquals(5 + 151, list.getAdapter().getItemCount());
        assertEquals("S 級", textAt(list, 0, R.id.pick_header));
        assertEquals("#3", textAt(list, 1, R.id.pick_id));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking row 4 gives #3 level D, so #6 moves up to position 1 and the dialog closes.
        listOf(dialog).performItemClick(null, 4, 4);

        assertEquals("D", AppUtils.getPokeLevel(activity, 3));
        assertEquals("#6", textAt(list, 1, R.id.pick_id));
        assertFalse(dialog.isShowing());

        // A new activity rebuilds the groups from the saved levels; the loop keeps the last D
        // header, and #3 sits third after it.
        FullActivity again = Robolectric.buildActivity(FullActivity.class).setup().get();
        List<xPickEntity> groups = page(again, PickFragment.class).buildPickList();
        int headerD = 0;
        for (int i = 0; i < groups.size(); i++) if ("D".equals(groups.get(i).header)) headerD = i;
        assertEquals(3, groups.get(headerD + 3).getPokemonItem().getId());
    }
}
