/*
 * Drives SettingFragment inside a started FullActivity under Robolectric and checks that each
 * settings control changes both the AppConfig fields in memory and the values AppUtils reads back
 * for the activity. Every test begins from setUp, which starts the activity and gets the fragment
 * through PickFragmentTest.page, so each case works on a freshly started page. Dialogs are fetched
 * with ShadowDialog.getLatestDialog and worked through press and contentOf, which find a
 * MaterialDialog's parts by child index rather than by id. Server-backed actions are answered
 * through AppTestSupport.answer, and the tests poll AppTestSupport.waitFor until the delayed
 * result appears.
 */
package com.valravo.poke_suspension.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.widget.MaterialDialog;
import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.AppTestSupport;
import com.valravo.poke_suspension.Json.PokeIcon;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestSupport {
    FullActivity activity;
    SettingFragment page;

    @Before
    public void setUp() throws Exception {
        activity = AppTestSupport.startFullActivity().get();
        page = PickFragmentTest.page(activity, SettingFragment.class);
    }


    /** Presses button n (0 or 1) of a MaterialDialog. */
    static void press(Dialog dialog, int n) {
        // The content frame's first child is the dialog's vertical layout, whose children are
        // title (0), text (1) and button row (2); so n = 1 clicks the second button, which runs
        // the second listener given to setOnBtnClickL, or dismisses the dialog when there is none.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) content.getChildAt(2)).getChildAt(n).performClick();
    }

    /**
     * Reads the child at index 1 of the same layout, the dialog's text, so this only works on
     * dialogs built with that title, text, buttons order.
     */
    static String contentOf(Dialog dialog) {
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content.getChildAt(1)).getText().toString();
    }

    @Test
    public void skinSwitchesAndSeekBarsAreSavedAndShared() throws Exception {
        RecyclerView skins = page.getView().findViewById(R.id.fw_icon_recycler_view);
        // The row holder for position 2 may not exist until the list has been laid out, and
        // clicking before then would dereference null, so the test polls for it first.
        AppTestSupport.waitFor(() -> skins.findViewHolderForAdapterPosition(2) != null);
        skins.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third row (adapter position 2) is expected to select R.drawable.skin_3 as the saved
        // skin.
        assertEquals(R.drawable.skin_3, AppUtils.getSkinIcon(activity));

        page.autoNotifySwitch.performClick();
        page.notifyAudioSwitch.performClick();
        page.autoNotifyFlowerSwitch.performClick();
        page.autoPosSwitch.performClick();
        // One click on each switch is expected to leave all three flags off, both in AppConfig and
        // in what AppUtils.getSwitchState reads back for the matching setting ids.
        assertFalse(AppConfig.autoNotify || AppConfig.notifyAudio || AppConfig.autoNotifyFlower);
        assertFalse(AppUtils.getSwitchState(activity, R.id.setting_AutoNotify));
        assertFalse(AppUtils.getSwitchState(activity, R.id.setting_AutoPos));

        // Setting the progress runs the seek bars' change listeners, which update the labels,
        // AppConfig and the stored values; progress 5 is expected to read "5公里" and 3 to read
        // "3倍", with the raw numbers kept as they are.
        page.notifySeekBar.setProgress(5);
        page.iconSizeSeekBar.setProgress(3);
        assertEquals("5公里", page.notifySeekText.getText().toString());
        assertEquals("3倍", page.iconSizeText.getText().toString());
        assertEquals(5, AppConfig.notifyDistance);
        assertEquals(3, AppConfig.iconSize);
        assertEquals(5, AppUtils.getNotifyDistance(activity));
        assertEquals(3, AppUtils.getIconSize(activity));
    }

    @Test
    public void languageDialogReloadsTheStrings() {
        page.languageButton.performClick();
        // Clicks row 1 of the latest dialog's list with no row view; the list dialog hands
        // position 1 on to its listener.
        PickFragmentTest.listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        // Row 1 is expected to store language 9 and reload the strings, so string 1 now reads
        // "Map" and the button shows "English".
        assertEquals(9, AppConfig.language);
        assertEquals("Map", AppUtils.getAppString(1));
        assertEquals("English", page.languageButton.getText().toString());
    }

    @Test
    public void resetRestoresTheBundledLevels() {
        // Changes entry 150 away from its bundled level first, so the reset has something to undo;
        // the bundled level for 150 is expected to be "S".
        AppUtils.savePokeLevel(activity, 150, "D");
        page.resetLevelButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Button 1 confirms the reset; afterwards the confirm dialog must be closed and a newer
        // dialog must report the restore.
        press(confirm, 1);
        assertEquals("S", AppUtils.getPokeLevel(activity, 150));
        assertFalse(confirm.isShowing());
        assertEquals("等級已恢復", contentOf(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void iconDownloadSavesWhatTheServerHasAndSaysDone() throws Exception {
        // Three icons are listed: the server answers 1 and 2 with the same three-byte body and
        // gives no MockResponse for 3, so the run includes one icon that fails.
        AppConfig.pokeIcons = new ArrayList<>(Arrays.asList(new PokeIcon(1, "http://pushserver.example/icon/1.png"),
                new PokeIcon(2, "http://pushserver.example/icon/2.png"), new PokeIcon(3, "http://pushserver.example/icon/3.png")));
        AppTestSupport.answer = request -> AppTestSupport.path(request).equals("/icon/3.png") ? null
                : new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3}));
        page.downloadButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        press(confirm, 1);

        // The done dialog shows up only after the download finishes, so the test waits until the
        // latest dialog is no longer the confirm one.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("圖示下載完成", contentOf(ShadowDialog.getLatestDialog()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Icon 2 must hold exactly the three bytes served, and icon 3, which had no response, must
        // not be written, yet the download still ends with the done message and a usable button.
        assertEquals(3, new File(AppUtils.getImagePath(activity, 2)).length());
        assertFalse(new File(AppUtils.getImagePath(activity, 3)).exists());
        assertTrue(page.downloadButton.isEnabled());
        // The request counts for the three URLs must sum to 3, so no icon is fetched more than
        // once when each is fetched, the failing one included.
        assertEquals(3, AppTestSupport.countRequests("/icon/1.png") + AppTestSupport.countRequests("/icon/2.png") + AppTestSupport.countRequests("/icon/3.png"));
    }

    @Test
    public void updateCheckAnswersFromTheServerVersion() throws Exception {
        // A served version of "1" is expected to count as current and give only a toast; "2" below
        // is expected to count as newer and open the store page.
        AppTestSupport.answer = request -> new MockResponse().setBody("1");
        page.updateButton.performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        AppTestSupport.answer = request -> new MockResponse().setBody("2");
        page.updateButton.performClick();
        // A newer version gives no toast to wait on, so the test waits until an activity start has
        // been recorded.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.valravo.poke_suspension", store.getDataString());

        // This button needs no server answer; its started intent can be read right after the
        // click.
        page.facebookButton.performClick();
        assertEquals("https://www.facebook.com/ExamplePage", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
