/*
 * Full-screen screen that loads shared app data into AppConfig, builds a three-page tabbed pager,
 * and swaps places with the floating icon. On resume it stops FloatWindowService and removes the
 * overlay. On pause, and when the title bar or icon image is clicked, it shows the overlay, clears
 * FloatWindowService.isForeground and restarts the service before finishing. That flag is what
 * lets the service's poll re-show the icon only while this activity is away.
 */
package com.valravo.poke_suspension.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valravo.poke_suspension.FirebaseInstanceIDService;
import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.FloatWindow.FloatWindowService;
import com.valravo.poke_suspension.Json.AppString;
import com.valravo.poke_suspension.Json.PokeIcon;
import com.valravo.poke_suspension.Json.PokeName;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.NearbyFetcher;
import com.valravo.poke_suspension.map.MainPagerAdapter;
import com.valravo.poke_suspension.map.MapFragment;
import com.valravo.poke_suspension.map.PickFragment;
import com.valravo.poke_suspension.map.SettingFragment;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FullActivity extends AppCompatActivity implements View.OnClickListener{

    AutoFrameLayout mTitleView;
    AutoLinearLayout mBackView;
    ImageView mFloatIcon;

    Double lon, lat;
    ViewPager mPager;
    PagerAdapter mPagerAdapter;
    NavigationTabStrip mPagerTab;

    /**
     * Page order here fixes tab order (map, pick, then setting), which must match the three titles
     * set in initViewPager.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();
        Fragment fragment_map = MapFragment.newInstance("My Map Fragment");
        fList.add(fragment_map);
        Fragment fragment_pick = PickFragment.newInstance("My Pick Fragment");
        fList.add(fragment_pick);
        Fragment fragment_setting = SettingFragment.newInstance("My Setting Fragment");
        fList.add(fragment_setting);
        return fList;
    }

    private void initViewPager(){
        List<Fragment> fragments = getFragments();
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mPager = (ViewPager)findViewById(R.id.fw_main_pager);
        // With three pages, a limit of two keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mPagerAdapter);
        mPagerTab = (NavigationTabStrip)findViewById(R.id.fw_main_tab);
        mPagerTab.setViewPager(mPager);
        // One title per page, in the same order as getFragments.
        String titles[] = {AppUtils.getAppString(1),
                AppUtils.getAppString(2),
                AppUtils.getAppString(3)};
        mPagerTab.setTitles(titles);
    }

    /**
     * Fills the static AppConfig tables from bundled JSON assets through Gson. onCreate runs it
     * only when one of the lists is empty, so a process reuses data it has already loaded.
     */
    private void init_appSetting(){
        // Load appSetting
        AppConfig.language = AppUtils.getLanguage(this);
        Gson gson = new Gson();
        AppConfig.pokeNames = gson.fromJson(AppUtils.readAsset(this, "pokename.json"), new TypeToken<List<PokeName>>(){}.getType());
        AppConfig.pokeIcons = gson.fromJson(AppUtils.readAsset(this, "pokeicon.json"), new TypeToken<List<PokeIcon>>(){}.getType());
        // Language code 4 selects appString_tw.json; every other value takes the English file.
        if(AppUtils.getLanguage(this)==4){AppConfig.appStrings = gson.fromJson(AppUtils.readAsset(this, "appString_tw.json"), new TypeToken<List<AppString>>(){}.getType());}
        else{AppConfig.appStrings = gson.fromJson(AppUtils.readAsset(this, "appString_en.json"), new TypeToken<List<AppString>>(){}.getType());}     // default "en"
        AppConfig.notifyLevel = AppUtils.getNotifyLevel(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fw_main_titlebg:
            case R.id.fw_icon_img:
                Hideme();
                break;

            default:
                break;
        }
    }

    /**
     * Order matters. The overlay is added first. Then isForeground is cleared so the service's
     * poll may re-show the icon. Then the service is started so its timer and notification run.
     * Finally the activity closes. onPause calls this too, so leaving the foreground always leaves
     * the icon behind.
     */
    private void Hideme() {

        FloatWindowManager.show(getApplicationContext());

        FloatWindowService.isForeground = false;
        startService(new Intent(this, FloatWindowService.class));

        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full);

        // A token is fetched and passed to FirebaseInstanceIDService.uploadToken each time this
        // activity is created.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        firebaseInstanceIDService.uploadToken(refreshedToken);

        AppConfig.appStarted = true;

        // If any one list is empty, all three lists are reloaded, along with the language and
        // notify level.
        if (AppConfig.pokeNames.size() == 0 || AppConfig.pokeIcons.size() == 0 || AppConfig.appStrings.size() == 0) {
            init_appSetting();
        }

        mTitleView = (AutoFrameLayout) findViewById(R.id.fw_main_titlebg);
        mTitleView.setOnClickListener(this);

        mFloatIcon = (ImageView) findViewById(R.id.fw_icon_img);
        mFloatIcon.setOnClickListener(this);
        // Unlocked skin ids are joined as text, so ids 5 and 12 give "5,12,". The saved icon
        // counts as unlocked when its decimal text occurs anywhere in that string.
        String skinIds = "";
        for (int id : AppConfig.unlockedSkins) {
            skinIds += id + ",";
        }
        if (skinIds.indexOf(Integer.toString(AppUtils.getSkinIcon(this))) != -1) {
            Glide.with(this).load(AppUtils.getSkinIcon(this)).asBitmap().centerCrop().into(mFloatIcon);
        } else {
            Glide.with(this).load(R.drawable.skin_1).asBitmap().centerCrop().into(mFloatIcon);
            AppUtils.saveSkinIcon(this, R.drawable.skin_1);
        }

        initViewPager();
    }

    @Override
    protected void onPause() {
        // Leaving the foreground hands over to the floating icon and finishes this activity.
        Hideme();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reverses Hideme. It marks the screen as in front so ShowFloatRunnable stops adding
        // the icon, stops the service (whose onDestroy cancels the timer) and removes the overlay.
        FloatWindowService.isForeground = true;
        stopService(new Intent(this, FloatWindowService.class));

        FloatWindowManager.hide(this);

        // resumeCount is process-wide, so this NearbyFetcher setup, with fetching and notifying
        // turned off, happens only on the first resume.
        if (AppConfig.resumeCount == 0) {
            NearbyFetcher nFetcher = new NearbyFetcher(this);
            nFetcher.setFetchEnabled(false);
            nFetcher.setNotifyEnabled(false);
        }
        AppConfig.resumeCount++;
    }
}
