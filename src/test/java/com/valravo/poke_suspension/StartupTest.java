/*
 * Walks the first launch through MainActivity: AppTestSupport.launch starts it, and the shadow
 * application's queue of started activities shows whether it hands over to FullActivity. It covers
 * launch(false), the agreement check box and start button, a second launch once the agreement is
 * saved, and FullActivity's tabs, its FCM token upload to the mock server and its shrinking to the
 * floating icon.
 */
package com.valravo.poke_suspension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.FloatWindow.FloatWindowService;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestSupport {


    @Test
    public void refusedPermissionsFinishTheLauncher() throws Exception {
        MainActivity main = AppTestSupport.launch(false).get();
        assertTrue(main.isFinishing());
        // Drains every activity the launch started; String.valueOf keeps an intent with no
        // component from throwing.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("FullActivity"));
        }
    }

    @Test
    public void agreementSavesLevelsAndOpensTheMainScreen() throws Exception {
        MainActivity main = AppTestSupport.launch(true).get();
        // The start button stays disabled until the check box is clicked.
        assertFalse(main.findViewById(R.id.main_start).isEnabled());
        main.findViewById(R.id.main_check).performClick();
        assertTrue(main.findViewById(R.id.main_start).isEnabled());
        main.findViewById(R.id.main_start).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullActivity.class.getName(), next.getComponent().getClassName());
        // After the start press the agreement is recorded and level lookups answer, pokémon 150
        // reading as S.
        assertFalse(AppUtils.needsAgreement(main));
        assertEquals("S", AppUtils.getPokeLevel(main, 150));
        assertEquals("妙蛙種子", AppUtils.getPokeName(1, 4));
        assertEquals(AppUtils.getAppString(1), "地圖");
    }

    @Test
    public void secondLaunchSkipsTheAgreement() throws Exception {
        // With the agreement already saved, MainActivity finishes at once and opens FullActivity.
        AppUtils.saveAgreement(RuntimeEnvironment.getApplication());
        MainActivity main = AppTestSupport.launch(true).get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTabsUploadsTokenAndShrinksToTheIcon() throws Exception {
        // Only /addfcm is answered; the hook returns null for every other path.
        AppTestSupport.answer = request -> AppTestSupport.path(request).equals("/addfcm") ? new MockResponse().setBody("ok") : null;
        ActivityController<FullActivity> controller = AppTestSupport.startFullActivity();
        FullActivity full = controller.get();

        ViewGroup tabs = full.findViewById(R.id.fw_main_tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("設定", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Tab index 1 moves the pager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) full.findViewById(R.id.fw_main_pager)).getCurrentItem());

        // The token upload happens after start returns, so the test polls until exactly one
        // /addfcm arrives; requests.get(0) then takes it to be the first recorded request.
        AppTestSupport.waitFor(() -> AppTestSupport.countRequests("/addfcm") == 1);
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(),
                AppTestSupport.param(AppTestSupport.requests.get(0), "token"));

        // Tapping the title bar finishes FullActivity, shows the icon and starts
        // FloatWindowService with isForeground false.
        full.findViewById(R.id.fw_main_titlebg).performClick();
        assertTrue(full.isFinishing());
        assertTrue(FloatWindowManager.isShowing());
        assertFalse(FloatWindowService.isForeground);
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
