/*
 * Shows all 151 ids grouped under the S, A, B, C and D levels in a three-column staggered grid
 * with a banner ad. buildPickList reads each id's saved level through AppUtils and also refills
 * the shared AppConfig.pokeLevels list. Tapping a card opens a level dialog; its LevelPickListener
 * saves the choice and rebuilds the list through this fragment's adapter. onViewCreated must set
 * activity before building the list, and it creates adView, which the pause, resume and destroy
 * callbacks rely on.
 */
package com.valravo.poke_suspension.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valravo.poke_suspension.Json.PokeLevel;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.Object.xPickEntity;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PickFragment extends Fragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private final String tag = "PICK_PageFragment";
    private String userId;
    private RecyclerView recyclerView;
    PickAdapter adapter;
    AdView adView;
    Activity activity;
    Context context;

    public PickFragment() {
    }

    public final static PickFragment newInstance(String User_ID) {
        PickFragment pickFragment = new PickFragment();
        Bundle bdl = new Bundle();
        bdl.putString("User_ID", User_ID);
        pickFragment.setArguments(bdl);

        return pickFragment;
    }

    /**
     * Produces one header per level, each followed by every id from 1 to 151 whose stored level
     * equals that header. An id stored with any other level appears in no section. This calls
     * getPokeLevel 5 × 151 = 755 times. The rows carry zero coordinates and times; only the id and
     * name are displayed.
     */
    public ArrayList<xPickEntity> buildPickList() {
        AppConfig.pokeLevels.clear();
        String[] pokeLevelArr = new String[]{"S", "A", "B", "C", "D"};
        ArrayList<xPickEntity> list = new ArrayList<>();
        for (String s : pokeLevelArr) {
            xPickEntity head = new xPickEntity(true, s);
            list.add(head);
            for (int i = 1; i <= 151; i++) {
                String pokeLevel = AppUtils.getPokeLevel(activity, i);
                if (pokeLevel.equals(s)) {
                    PokemonItem item = new PokemonItem(i, AppUtils.getPokeName(i, AppConfig.language), 0.00, 0.00, 0L, 0, -1, -1, -1);
                    list.add(new xPickEntity(item));
                }
                // pokeLevels is cleared above and filled only during the S pass, so it ends with
                // exactly 151 entries, one per id, whatever their levels.
                if (s.equals("S")) {
                    PokeLevel pokeLV = new PokeLevel(i, AppUtils.getPokeName(i, AppConfig.language));
                    AppConfig.pokeLevels.add(pokeLV);
                }
            }
        }
        return list;
    }

    void showLevelDialog(int pokeId) {
        // The entry order must match the level array in LevelPickListener, which maps the clicked
        // position 0..4 to S..D.
        String[] mPokeLevel = new String[]{"S Level", "A Level", "B Level", "C Level", "D Level"};
        final NormalListDialog dialog = new NormalListDialog(context, mPokeLevel);
        dialog.title(AppUtils.getPokeName(pokeId, AppConfig.language));
        dialog.titleBgColor(Color.parseColor("#38B99e"));
        dialog.setOnOperItemClickL(new LevelPickListener(this, pokeId, dialog));
        dialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        TextView txtPokeId = (TextView) view.findViewById(R.id.pick_id);
        if (txtPokeId != null) {
            // Recovers the id from the "#id" label PickAdapter writes. A tapped view without
            // pick_id gives null and the tap is ignored. Non-numeric text would make parseInt
            // throw.
            String strPokeID = txtPokeId.getText().toString().replace("#", "");
            int fPokeID = Integer.parseInt(strPokeID);
            showLevelDialog(fPokeID);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Requires the arguments set by newInstance. A fragment made with the bare constructor has
        // none, so getArguments returns null here.
        this.userId = args.getString("User_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pick, null, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is assigned only in onViewCreated, so this call and the pause and resume calls
        // assume the view was created.
        adView.destroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        // The cast assumes the view's context is an Activity. activity must be set before
        // buildPickList, which reads levels through it.
        activity = (Activity) context;
        recyclerView = (RecyclerView) view.findViewById(R.id.fw_pick_recycler_view);
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PickAdapter(this, R.layout.cardview_pick_content, R.layout.cardview_pick_header, buildPickList());
        adapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(adapter);

        //ad
        adView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
