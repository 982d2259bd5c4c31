/*
 * Launch screen that requires location permission on Android 6.0 and later, and a one-time
 * agreement. While the agreement is still needed, it shows the checkbox and start button and
 * stores each id's level from pokelevel.json. Once agreed, either at launch or after the box is
 * ticked and start is pressed, openNextScreen loads the name, icon and app-string lists into
 * AppConfig and opens FullActivity, unless the floating window is showing. On 6.0 and later,
 * MainPermissionsListener takes the same branches after the permission result.
 */
package com.valravo.poke_suspension;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.Json.PokeLevel;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Button startButton;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Dexter must be initialised before checkPermissions is called below.
        Dexter.initialize(this);
        // Below Android 6.0 permissions are granted at install time, so the agreement check runs
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.checkPermissions(new MainPermissionsListener(this), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        } else if (AppUtils.needsAgreement(this)) {
            initViews();
            loadPokeLevels();
        } else {
            openNextScreen();
        }
    }

    final void initViews() {
        this.checkBox = (CheckBox) findViewById(R.id.main_check);
        this.checkBox.setOnCheckedChangeListener(this);
        this.startButton = (Button) findViewById(R.id.main_start);
        // The start button stays disabled until the checkbox is ticked; onCheckedChanged switches
        // it.
        this.startButton.setEnabled(false);
        this.startButton.setOnClickListener(this);
    }

    final void loadPokeLevels() {
        // Runs only on the agreement path, so levels are saved on every launch until the agreement
        // has been stored.
        ArrayList<PokeLevel> pokeLevels = new Gson().fromJson(AppUtils.readAsset(this, "pokelevel.json"), new PokeLevelListTypeToken(this).getType());
        for (int i = 0; i < pokeLevels.size(); i++) {
            PokeLevel item = pokeLevels.get(i);
            AppUtils.savePokeLevel(this, item.getPokemon_id(), item.getLevel());
        }
    }

    final void openNextScreen() {
        // If the floating window is already showing, no data is loaded and no screen opens; this
        // activity just finishes.
        if (!FloatWindowManager.isShowing()) {
            loadJsonData();
            Intent intent = new Intent();
            intent.setClass(this, FullActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void loadJsonData() {
        AppConfig.language = AppUtils.getLanguage(this);
        Gson gson = new Gson();
        AppConfig.pokeNames = gson.fromJson(AppUtils.readAsset(this, "pokename.json"), new PokeNameListTypeToken(this).getType());
        AppConfig.pokeIcons = gson.fromJson(AppUtils.readAsset(this, "pokeicon.json"), new PokeIconListTypeToken(this).getType());
        // Only language value 4 selects appString_tw.json; every other value loads
        // appString_en.json.
        if (AppUtils.getLanguage(this) == 4) {
            AppConfig.appStrings = gson.fromJson(AppUtils.readAsset(this, "appString_tw.json"), new AppStringTwListTypeToken(this).getType());
        } else {
            AppConfig.appStrings = gson.fromJson(AppUtils.readAsset(this, "appString_en.json"), new AppStringEnListTypeToken(this).getType());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's background and enabled state change together, so a disabled button always
        // uses btn_light.
        this.startButton.setBackgroundResource(isChecked ? R.drawable.btn_dark : R.drawable.btn_light);
        this.startButton.setEnabled(isChecked);
    }

    @Override
    public void onClick(View view) {
        // The agreement is saved only while the box is ticked; otherwise the click does nothing.
        if (this.checkBox.isChecked()) {
            AppUtils.saveAgreement(this);
            openNextScreen();
        }
    }
}
