/*
 * Settings screen that loads stored preferences into its switches and seek bars, writes each
 * change straight back through AppUtils, and mirrors several of them into static AppConfig fields.
 * The fragment is its own click, switch and grid-item listener. It hands seek bars, dialogs and
 * downloads to small helper classes that reach back into its package-private fields. The icon
 * download shares selectedIconIndex, confirmDialog and downloadButton with those helpers. The
 * screen also offers skin choice, level reset, language choice, an update check, external links
 * and exiting the app.
 */
package com.valravo.poke_suspension.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valravo.poke_suspension.FloatWindow.FloatWindowService;
import com.valravo.poke_suspension.Json.PokeIcon;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.NearbyFetcher;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment implements View.OnClickListener , CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private String userId;

    /**
     * Both are set in onViewCreated from the root view, and the cast below requires that view's
     * context to be an Activity; before that they are null.
     */
    Context context;
    Activity activity;

    private RecyclerView iconRecyclerView;
    private IconAdapter iconAdapter;
    private final String tag = "SETTING_PageFragment";

    /**
     * Shared with IconDownloadCallback, which disables it and writes the download count into its
     * label.
     */
    Button downloadButton;
    /**
     * A single dialog is reused for every download prompt; showResetDialog fills in its text and
     * buttons each time.
     */
    MaterialDialog confirmDialog;

    ImageView smallSkinImage;

    Button resetLevelButton;
    Button updateButton;
    Button facebookButton;
    Button starButton;
    Button languageButton;
    TextView exitText;

    Switch autoClusterSwitch;
    Switch autoPosSwitch;
    Switch autoNotifySwitch;

    SeekBar notifySeekBar;
    TextView notifySeekText;
    Switch notifyAudioSwitch;
    Switch autoNotifyFlowerSwitch;

    SeekBar iconSizeSeekBar;
    TextView iconSizeText;

    // Index of the icon currently being downloaded
    int selectedIconIndex;
    /**
     * One handler serves both seek bars. It is created during field initialisation, before any
     * view exists, and touches the views only when a bar changes.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeHandler(this);
    /**
     * Passes the id through the arguments Bundle, which the system keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static final SettingFragment newInstance(String param1) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString("User_ID", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("User_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        View rootView = inflater.inflate(R.layout.fragment_setting, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        activity = (Activity)context;

        downloadButton = (Button) view.findViewById(R.id.setting_pkimg_download);
        downloadButton.setOnClickListener(this);
        // Created empty here and filled in by showResetDialog when the download button is clicked.
        confirmDialog = new MaterialDialog(context);

        iconRecyclerView = (RecyclerView) view.findViewById(R.id.fw_icon_recycler_view);
        // Five columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5,
                StaggeredGridLayoutManager.VERTICAL);
        iconRecyclerView.setLayoutManager(layoutManager);
        // The ids are copied in array order, so grid position equals the index into
        // AppConfig.skinIcons; onItemClick relies on this.
        List<Integer> iconList = new ArrayList<>();
        for(int i=0;i<AppConfig.skinIcons.length;i++){
            iconList.add(AppConfig.skinIcons[i]);
        }
        iconAdapter = new IconAdapter(this, R.layout.cardview_icon_content, iconList);
        iconAdapter.setOnRecyclerViewItemClickListener(this);
        iconRecyclerView.setAdapter(iconAdapter);


        smallSkinImage = (ImageView) view.findViewById(R.id.setting_smallSkin);
        // Preview of the skin that is currently saved.
        Glide.with(context).load(AppUtils.getSkinIcon(activity)).asBitmap().centerCrop().into(smallSkinImage);

        resetLevelButton = (Button) view.findViewById(R.id.setting_resetLevel);
        resetLevelButton.setOnClickListener(this);

        updateButton = (Button) view.findViewById(R.id.setting_update);
        updateButton.setOnClickListener(this);

        facebookButton = (Button) view.findViewById(R.id.setting_facebook);
        facebookButton.setOnClickListener(this);

        starButton = (Button) view.findViewById(R.id.setting_star);
        starButton.setOnClickListener(this);

        exitText = (TextView) view.findViewById(R.id.setting_exit);
        exitText.setOnClickListener(this);

        languageButton = (Button) view.findViewById(R.id.setting_Language);
        languageButton.setOnClickListener(this);
        // Stored code 4 selects the first name and any other code the second, matching the codes
        // LanguageSelectListener saves.
        languageButton.setText(languageNames[AppConfig.language == 4 ? 0 : 1 ]);

        autoClusterSwitch = (Switch) view.findViewById(R.id.setting_AutoCluster);
        // Each switch gets its stored state before its listener is attached, so restoring it does
        // not fire onCheckedChanged and write the same value back.
        autoClusterSwitch.setChecked(AppUtils.getSwitchState(activity, autoClusterSwitch.getId()));
        autoClusterSwitch.setOnCheckedChangeListener(this);

        autoPosSwitch = (Switch) view.findViewById(R.id.setting_AutoPos);
        autoPosSwitch.setChecked(AppUtils.getSwitchState(activity, autoPosSwitch.getId()));
        autoPosSwitch.setOnCheckedChangeListener(this);

        autoNotifySwitch = (Switch) view.findViewById(R.id.setting_AutoNotify);
        autoNotifySwitch.setChecked(AppUtils.getSwitchState(activity, autoNotifySwitch.getId()));
        autoNotifySwitch.setOnCheckedChangeListener(this);
        // Copies the stored state into AppConfig, so the global matches the switch even if the
        // user never toggles it.
        AppConfig.autoNotify = AppUtils.getSwitchState(activity, autoNotifySwitch.getId());

        notifySeekText = (TextView) view.findViewById(R.id.setting_NotifySeek_Text);

        notifySeekBar = (SeekBar) view.findViewById(R.id.setting_NotifySeek);
        // The listener is attached before setProgress, so the restored distance runs through
        // SeekBarChangeHandler, which also fills notifySeekText.
        notifySeekBar.setOnSeekBarChangeListener(seekBarListener);
        notifySeekBar.setProgress(AppUtils.getNotifyDistance(activity));

        notifyAudioSwitch = (Switch) view.findViewById(R.id.setting_Notify_Audio);
        notifyAudioSwitch.setChecked(AppUtils.getSwitchState(activity, notifyAudioSwitch.getId()));
        notifyAudioSwitch.setOnCheckedChangeListener(this);
        AppConfig.notifyAudio = AppUtils.getSwitchState(activity, notifyAudioSwitch.getId());

        autoNotifyFlowerSwitch = (Switch) view.findViewById(R.id.setting_AutoNotify_flower);
        autoNotifyFlowerSwitch.setChecked(AppUtils.getSwitchState(activity, autoNotifyFlowerSwitch.getId()));
        autoNotifyFlowerSwitch.setOnCheckedChangeListener(this);
        AppConfig.autoNotifyFlower = AppUtils.getSwitchState(activity, autoNotifyFlowerSwitch.getId());

        iconSizeText = (TextView) view.findViewById(R.id.setting_IconSize_Text);
        // Set directly here because setProgress below reaches the handler only when the value
        // differs from the bar's current progress.
        iconSizeText.setText(AppUtils.getIconSize(activity)+"倍");

        iconSizeSeekBar = (SeekBar) view.findViewById(R.id.setting_IconSizeSeek);
        iconSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        iconSizeSeekBar.setProgress(AppUtils.getIconSize(activity));
    }

    /**
     * Starts one download for the icon at index, saved under AppUtils.getIconFileName for its
     * pokemon id; index must be below the list size. IconDownloadCallback starts the next index
     * when this file finishes. With an empty icon list nothing starts and no callback runs, so the
     * button stays as it was.
     */
    void loadIcon(int index){
        if(AppConfig.pokeIcons.size() >0){
            PokeIcon iconDto = AppConfig.pokeIcons.get(index);
            NearbyFetcher fetcher = new NearbyFetcher(context);
            fetcher.setDownloadListener(new IconDownloadCallback(this));
            fetcher.downloadFile(AppUtils.getIconFileName(iconDto.getPokemon_id()), iconDto.getUrl());
        }
    }

    /**
     * Order matters: index 0 pairs with language code 4 and index 1 with code 9 in
     * LanguageSelectListener.
     */
    final String[] languageNames = {"中文", "English"};
    void showLanguageDialog(){
        // A new list dialog is built on every click, and its listener gets the dialog so it can
        // cancel it.
        final NormalListDialog languageDialog = new NormalListDialog(context, languageNames);
        languageDialog.title("語言/Language");
        languageDialog.titleBgColor(Color.parseColor("#38B99e"));
        languageDialog.setOnOperItemClickL(new LanguageSelectListener(this, languageDialog));
        languageDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes AppConfig.skinIcons directly because the adapter list was copied from
        // it in order. The saved skin is then reloaded into the preview here and into the
        // fw_icon_img view found through the host activity.
        AppUtils.saveSkinIcon(activity, AppConfig.skinIcons[position]);
        Glide.with(context).load(AppUtils.getSkinIcon(activity)).asBitmap().centerCrop().into(smallSkinImage);
        Glide.with(context).load(AppUtils.getSkinIcon(activity)).asBitmap().centerCrop().into((ImageView) getActivity().findViewById(R.id.fw_icon_img));
    }

    public void showResetDialog(){
        // The index is reset on every prompt, so each confirmed prompt downloads the whole icon
        // list from the start.
        selectedIconIndex = 0;
        confirmDialog.title(AppUtils.getAppString(25)).titleTextColor(Color.parseColor("#38B99e"))
                .btnTextColor(Color.parseColor("#8a000000"),  Color.parseColor("#38B99e"))
                .content(AppUtils.getAppString(26) + AppUtils.getAppString(27))
                .btnText(AppUtils.getAppString(28), AppUtils.getAppString(7)).show();

        // Listeners follow button order: the first only dismisses, and the second starts the
        // download at index 0.
        confirmDialog.setOnBtnClickL(new ConfirmDialogCancelListener(this), new IconResetListener(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.setting_resetLevel:
                // A fresh dialog is made on each click, and both of its listeners receive it so
                // they can dismiss it.
                MaterialDialog resetDialog = new MaterialDialog(context);

                resetDialog.title(AppUtils.getAppString(19)).titleTextColor(Color.parseColor("#E84855"))
                        .content(AppUtils.getAppString(22))
                        .btnText(AppUtils.getAppString(20), AppUtils.getAppString(21))
                        .btnTextColor(Color.parseColor("#E84855"), Color.parseColor("#383838")).show();
                // The first button, labelled with string 20, only closes the dialog; the second,
                // labelled with string 21, restores the default levels.
                resetDialog.setOnBtnClickL(new ResetCancelListener(this, resetDialog), new ResetConfirmListener(this, resetDialog));
                break;
            case R.id.setting_Language:
                showLanguageDialog();
                break;
            case R.id.setting_update:
                NearbyFetcher nearbyFetcher = new NearbyFetcher(context);
                nearbyFetcher.checkUpdate(true);
                break;
            case R.id.setting_facebook:
                Intent facebookIntent = null;
                try {
                    // Open the page in the Facebook app if it is installed, otherwise in the browser
                    context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/PAGE_ID"));
                } catch (Exception e) {
                    facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
                }
                startActivity(facebookIntent);

                break;
            case R.id.setting_star:
                try {
                    // If no installed app handles the market scheme, startActivity throws
                    // ActivityNotFoundException and the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.valravo.poke_suspension")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.valravo.poke_suspension")));
                }
                break;
            case R.id.setting_pkimg_download:
                showResetDialog();
                break;
            case R.id.setting_exit:

                // The floating-window service is stopped before System.exit(0) ends the whole
                // process, so the break below is never reached.
                Intent serviceIntent = new Intent(getContext(), FloatWindowService.class);
                context.stopService(serviceIntent);
                System.exit(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Every switch's state is stored under its view id. Only the three notification switches
        // are also mirrored into AppConfig; the cluster and position switches are only stored.
        AppUtils.saveSwitchState(activity, buttonView.getId(), isChecked);
        if(buttonView.getId() == R.id.setting_AutoNotify){
            AppConfig.autoNotify = isChecked;
        }
        else if(buttonView.getId() == R.id.setting_Notify_Audio){
            AppConfig.notifyAudio = isChecked;
        }
        else if(buttonView.getId() == R.id.setting_AutoNotify_flower){
            AppConfig.autoNotifyFlower = isChecked;
        }
    }
}
