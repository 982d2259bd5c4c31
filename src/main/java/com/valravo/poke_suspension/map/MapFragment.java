/*
 * Shows nearby Pokémon as clustered markers on a Google Map, with a sortable, rank-filtered list
 * beside it. Every camera move saves the visible corners and bounds through AppUtils. fetchNearby
 * clears the shared AppConfig lists, reads those saved bounds and hands them to NearbyFetcher,
 * with an ItemParser receiving the results, and showPokemonMarkers rebuilds the clusters from
 * AppConfig.pokemonItems. A list row and its marker stay linked through each item's click flag:
 * tapping a row centres the map on it, and tapping a marker highlights and scrolls to its row. The
 * map is null until onMapReady runs, so fetchNearby and the marker code depend on it having run
 * first.
 */
package com.valravo.poke_suspension.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.Object.zMapDistanceComparator;
import com.valravo.poke_suspension.Object.zPokeIVComparator;
import com.valravo.poke_suspension.Object.zPokeIdComparator;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.cluster.PokemonClusterItem;
import com.valravo.poke_suspension.cluster.PokemonClusterRenderer;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.LocationHelper;
import com.valravo.poke_suspension.util.NearbyFetcher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class MapFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, LocationListener,
        OnCameraChangeListener, OnMapReadyCallback, OnClusterItemClickListener {

    private final String tag = "HOME_PageFragment";
    private static double degreesPerMeter = 0.00000900900901;
    private static double searchRadius = 500;
    private static LatLng defaultLatLng = new LatLng(23.557994, 120.472358);
    private static boolean initialFlag = true;
    /**
     * Static, so it outlives a single fragment. onLocationChanged sets it after its first
     * automatic locate, and onViewCreated clears it again when the auto-position setting is on.
     */
    public static boolean autoPosLocated = false;
    public static int displayMode = 1;

    /**
     * Created in onMapReady, so it is null until the map is ready; package access lets the other
     * classes in this package reach it.
     */
    ClusterManager<PokemonClusterItem> clusterManager;
    private PokemonClusterRenderer clusterRenderer;

    private RecyclerView pokemonList;
    /**
     * Wraps AppConfig.pokemonItems itself, so any clear or sort of that list must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    PokemonCardAdapter pokemonAdapter;
    private LocationHelper locationHelper;
    private String userId;

    /**
     * Taken from the view in onViewCreated; the locate callbacks use it to build their
     * NearbyDialog.
     */
    Context context;
    Activity activity;
    AdView adView;

    ImageView refreshButton, switchButton, showListButton;
    ImageView findMeButton;
    /**
     * notifyText shows locate status and is also written by the locate callbacks.
     */
    TextView showCountText, notifyText;
    CheckBox rankSCheck, rankACheck, rankBCheck, rankCCheck, rankDCheck;
    TextView maxZoomButton, minZoomButton;
    TextView sortDistanceText, sortIdText, sortIvText;

    /**
     * The long-lived fetcher used by fetchNearby and reset before each scan; the find-me button
     * and onLocationChanged each build a separate fetcher for their locate request.
     */
    NearbyFetcher nearbyFetcher;

    private GoogleMap map;
    ArrayList<LatLng> latLngs = new ArrayList<>();

    /**
     * Guards the map calls in the click and location handlers; set in onMapReady and cleared in
     * onViewCreated for each new view.
     */
    boolean mapReady = false;

    /**
     * onCreate reads the ID back from the "User_ID" argument, so the fragment needs to be created
     * through this method to have its arguments set.
     */
    public static final MapFragment newInstance(String userId) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("User_ID", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps the item's level letter from AppUtils.getPokeLevel to its checkbox, so only items whose
     * rank is ticked pass. Any letter other than S, A, B, C or D leaves the result false, which
     * filters that item out.
     */
    private boolean isRankChecked(PokemonItem pokemonItem) {
        boolean pokeRank = false;

        switch (AppUtils.getPokeLevel(activity, pokemonItem.getId())) {
            case "S":
                pokeRank = rankSCheck.isChecked();
                break;
            case "A":
                pokeRank = rankACheck.isChecked();
                break;
            case "B":
                pokeRank = rankBCheck.isChecked();
                break;
            case "C":
                pokeRank = rankCCheck.isChecked();
                break;
            case "D":
                pokeRank = rankDCheck.isChecked();
                break;
        }

        return pokeRank;
    }

    /**
     * True when the item lies inside the saved bounds and its rank's checkbox is ticked.
     */
    boolean isInRange(PokemonItem pokemonItem) {
        // The saved bounds are four comma-separated numbers written by onCameraChange: south-west
        // latitude and longitude, then north-east latitude and longitude. For example, with
        // "23.5,120.4,23.6,120.5" an item at 23.55,120.45 passes if its rank is ticked; the edges
        // count as inside.
        String[] SW_NE = AppUtils.getBounds(activity).split(",");
        double lat = pokemonItem.getLat(), lon = pokemonItem.getLon();
        return lat >= Double.parseDouble(SW_NE[0]) && lon >= Double.parseDouble(SW_NE[1])
                && lat <= Double.parseDouble(SW_NE[2]) && lon <= Double.parseDouble(SW_NE[3])
                && isRankChecked(pokemonItem);
    }

    /**
     * Starts a fresh scan of the area last saved by onCameraChange. Clearing the shared items, the
     * cached items and the cache key first keeps results from the previous scan out of the new
     * one. Notifying the adapter at once empties the list while the fetch runs.
     */
    public void fetchNearby() {

        AppConfig.pokemonItems.clear();
        AppConfig.cachedItems.clear();
        AppConfig.cachedKey = "";
        pokemonAdapter.notifyDataSetChanged();

        // Raises any zoom below 11 to 11. The animation runs asynchronously, so the bounds read
        // below are the ones saved before it.
        if (map.getCameraPosition().zoom < 11) {
            map.animateCamera(CameraUpdateFactory.zoomTo(11));
        }

        nearbyFetcher.reset();

        Gson gson = new Gson();

        String[] NE_SW = AppUtils.getBounds(activity).split(",");

        // The arguments are passed as north-east latitude, north-east longitude, south-west
        // latitude, south-west longitude, taken from the saved order of south-west first.
        nearbyFetcher.setScanBounds(Double.parseDouble(NE_SW[2]), Double.parseDouble(NE_SW[3]),
                Double.parseDouble(NE_SW[0]), Double.parseDouble(NE_SW[1]));

        nearbyFetcher.fetch(new ItemParser(this, gson));
    }

    /**
     * Posted by onViewCreated to run one second after the view is built.
     */
    private Runnable delayedRefreshTask = new RefreshTask(this);


    /**
     * Clears the click flag on every item, then, once the map is ready, centres on the tapped item
     * at zoom 17 and flags only it. It opens the info window of any marker that has the same
     * latitude and whose title contains the item's id after its first character.
     */
    @Override
    public void onItemClick(View view, int position) {

        for (PokemonItem pokemonItem : AppConfig.pokemonItems) {
            if (pokemonItem.isClick()) {
                pokemonItem.setClick(false);
            }
        }

        if (mapReady) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                    AppConfig.pokemonItems.get(position).getLat(), AppConfig.pokemonItems.get(position).getLon())));
            map.animateCamera(CameraUpdateFactory.zoomTo(17));

            // 地圖更新位置後，取得該物件及 isClick
            AppConfig.pokemonItems.get(position).setClick(true);

            pokemonAdapter.notifyDataSetChanged();

            // The marker collection is copied into a list before the loop walks it.
            Collection<Marker> markers = clusterManager.getMarkerCollection().getMarkers();
            ArrayList<Marker> listMarker = new ArrayList<>(markers);

            for (Marker marker : listMarker) {
                if(
                        marker.getPosition().latitude == AppConfig.pokemonItems.get(position).getLat() &&
                        marker.getTitle().indexOf(Integer.toString(AppConfig.pokemonItems.get(position).getId())) > 0
                ) {
                    marker.showInfoWindow();
                }
            }

        }
    }


    /**
     * Opens the list if it is hidden, swapping the arrow icon. It then flags the item matching the
     * clicked marker and scrolls to its row.
     */
    public boolean selectPokemon(PokemonClusterItem item) {

        if (pokemonList.getVisibility() == View.GONE) {
            pokemonList.setVisibility(View.VISIBLE);

            Glide.with(activity)
                    .load(R.drawable.down_arrow)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(showListButton);
        }

        int position = 0;

        for (int i = 0; i < AppConfig.pokemonItems.size(); i++) {

            // The parentheses add the values as numbers before the string is made, so the key is
            // the sum of id, latitude and longitude. For example, id 25 at 23.5, 120.4 gives about
            // "168.9". Items whose sums are equal are all flagged, the last of them sets the
            // position, and with no match the list scrolls to row 0.
            String markerId = "" + (AppConfig.pokemonItems.get(i).getId() + AppConfig.pokemonItems.get(i).getLat() + AppConfig.pokemonItems.get(i).getLon());
            String inputId = "" + (item.getPokemonItem().getId() + item.getPokemonItem().getLat() + item.getPokemonItem().getLon());

            if (markerId.equals(inputId)) {
                AppConfig.pokemonItems.get(i).setClick(true);
                position = i;

            } else {
                AppConfig.pokemonItems.get(i).setClick(false);
            }

        }
        pokemonList.scrollToPosition(position);
        pokemonAdapter.notifyDataSetChanged();

        // Returning false leaves the click unconsumed, so the map's default marker behaviour still
        // runs.
        return false;
    }


    /**
     * Rebuilds every marker from AppConfig.pokemonItems and refreshes the count text and the list.
     */
    public void showPokemonMarkers() {

        clusterManager.cluster();

        try {
            showCountText.setText("" + AppConfig.pokemonItems.size());
            clusterManager.clearItems();

            // A latitude of exactly 0 is taken to mean no location is known yet, so no "ME" marker
            // is added.
            if (AppConfig.myLocation.getLatitude() != 0) {

                PokemonClusterItem locationItem = new PokemonClusterItem(
                        new PokemonItem(
                                -1, "ME", AppConfig.myLocation.getLatitude(), AppConfig.myLocation.getLongitude(), 0, 0, -1, -1, -1)
                );

                clusterManager.addItem(locationItem);
            }

            if (AppConfig.pokemonItems.size() > 0) {

                // Sorting in place also reorders the list rows, because the adapter wraps this
                // same list.
                Collections.sort(AppConfig.pokemonItems, new zMapDistanceComparator());

                for (PokemonItem pokemonItem : AppConfig.pokemonItems) {
                    PokemonClusterItem item = new PokemonClusterItem(pokemonItem);
                    clusterManager.addItem(item);
                }

            }

            clusterManager.cluster();

            pokemonAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Saves the visible area through AppUtils after each camera move: the centre, the point under
     * screen pixel (10,10) as the upper-left, and the bottom-right corner. The bounds string is
     * saved as bottom-left latitude and longitude, then top-right latitude and longitude, which
     * isInRange, fetchNearby and the locate requests all parse. The change is then forwarded so
     * the clusters re-render for the new zoom.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        Location location = new Location("UC");
        location.setLatitude(bounds.getCenter().latitude);
        location.setLongitude(bounds.getCenter().longitude);

        AppUtils.saveCenterLocation(activity, location);

        LatLng upLeft = map.getProjection().fromScreenLocation(new Point(10, 10));
        AppUtils.saveUpperLeft(activity, upLeft);

        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();

        // (topRight.x, bottomLeft.y) is the bottom-right corner.
        Point topRight = map.getProjection().toScreenLocation(visibleRegion.farRight);
        Point bottomLeft = map.getProjection().toScreenLocation(visibleRegion.nearLeft);

        LatLng downRight = map.getProjection().fromScreenLocation(new Point(topRight.x, bottomLeft.y));
        AppUtils.saveLowerRight(activity, downRight);

        AppUtils.saveBounds(activity,
                        map.getProjection().fromScreenLocation(new Point(0, bottomLeft.y)).latitude + "," +
                        map.getProjection().fromScreenLocation(new Point(0, bottomLeft.y)).longitude + "," +
                        map.getProjection().fromScreenLocation(new Point(topRight.x, 0)).latitude + "," +
                        map.getProjection().fromScreenLocation(new Point(topRight.x, 0)).longitude
        );

        clusterManager.onCameraChange(cameraPosition);

    }


    /**
     * Saves each rank checkbox under its view id, which onViewCreated reads back. isRankChecked
     * reads the checkbox itself, so a change applies the next time isInRange runs.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // map click S,A,B,C,D 設定改變，存取相關資訊
        AppUtils.saveSwitchState(activity, buttonView.getId(), isChecked);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fw_map_refersh:
                Toast.makeText(context, AppUtils.getAppString(4), Toast.LENGTH_LONG).show();
                fetchNearby();
                break;

            case R.id.fw_map_showList:

                if (pokemonList.getVisibility() == View.GONE) {
                    pokemonList.setVisibility(View.VISIBLE);

                    Glide.with(activity)
                            .load(R.drawable.down_arrow)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(showListButton);

                } else {
                    pokemonList.setVisibility(View.GONE);

                    Glide.with(activity)
                            .load(R.drawable.up_arrow)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(showListButton);
                }
                break;

            // Works only with a known, non-zero latitude. It recentres at zoom 16, empties the
            // shared lists and sends a separate locate request over the saved bounds;
            // LocateResultCallback then runs the full fetchNearby.
            case R.id.fw_map_findme:

                if (AppConfig.myLocation.getLatitude() != 0) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                            AppConfig.myLocation.getLatitude(), AppConfig.myLocation.getLongitude())));
                    map.animateCamera(CameraUpdateFactory.zoomTo(16));

                    notifyText.setText("定位中...");
                    AppConfig.pokemonItems.clear();
                    AppConfig.cachedItems.clear();
                    AppConfig.cachedKey = "";
                    pokemonAdapter.notifyDataSetChanged();

                    String[] NE_SW = AppUtils.getBounds(activity).split(",");

                    NearbyFetcher nearbyFetcher = new NearbyFetcher(context);
                    nearbyFetcher.setLocateBounds(Double.parseDouble(NE_SW[2]), Double.parseDouble(NE_SW[3]),
                            Double.parseDouble(NE_SW[0]), Double.parseDouble(NE_SW[1]));

                    nearbyFetcher.fetch(new LocateResultCallback(this));

                } else {
                    notifyText.setText("定位失敗");
                }

                break;

            // The three sort headers reorder the shared list in place. showPokemonMarkers later
            // sorts it by distance again.
            case R.id.header_sort_1:

                if (AppConfig.pokemonItems.size() > 0) {
                    Collections.sort(AppConfig.pokemonItems, new zMapDistanceComparator());
                    pokemonAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.header_sort_2:

                if (AppConfig.pokemonItems.size() > 0) {
                    Collections.sort(AppConfig.pokemonItems, new zPokeIdComparator());
                    pokemonAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.header_sort_3:

                if (AppConfig.pokemonItems.size() > 0) {
                    Collections.sort(AppConfig.pokemonItems, new zPokeIVComparator());
                    pokemonAdapter.notifyDataSetChanged();
                }

                break;
            // Zoom steps are applied to the current zoom, and only once the map exists.
            case R.id.fw_map_max:
                if (mapReady) {
                    map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 1));
                }
                break;

            case R.id.fw_map_min:
                if (mapReady) {
                    map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1));
                }
                break;
        }
    }


    @Override
    public boolean onClusterItemClick(ClusterItem clusterItem) {
        // The cast holds because only PokemonClusterItem objects are ever added to clusterManager.
        return selectPokemon((PokemonClusterItem) clusterItem);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("User_ID");
    }


    /**
     * Inflates the layout and asks the embedded SupportMapFragment for its map; onMapReady runs
     * later on this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, null, false);

        // Set map fragment
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fw_map_view)).getMapAsync(this);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects only an active helper, because onDestroyView may already have disconnected
        // it.
        if (locationHelper.isConnected()) {
            locationHelper.disconnect();
        }

        adView.destroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onViewCreated connects a new helper for the next view.
        if (locationHelper.isConnected()) {
            locationHelper.disconnect();
        }
    }


    /**
     * Copies each fix into the shared AppConfig.myLocation, which the find-me button and the "ME"
     * marker read. The first fix after the map is ready, with a non-zero latitude, recentres the
     * map and sends one locate request with LocateAndRefreshCallback. The static autoPosLocated
     * flag stops further fixes from repeating this.
     */
    @Override
    public void onLocationChanged(Location location) {
        AppConfig.myLocation.setLatitude(location.getLatitude());
        AppConfig.myLocation.setLongitude(location.getLongitude());

        if (!autoPosLocated && mapReady && AppConfig.myLocation.getLatitude() != 0) {

            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                    location.getLatitude(), location.getLongitude())));
            map.animateCamera(CameraUpdateFactory.zoomTo(16));

            notifyText.setText("定位中...");

            autoPosLocated = true;

            String[] NE_SW = AppUtils.getBounds(activity).split(",");

            NearbyFetcher nearbyFetcher = new NearbyFetcher(context);
            nearbyFetcher.setLocateBounds(Double.parseDouble(NE_SW[2]), Double.parseDouble(NE_SW[3]),
                            Double.parseDouble(NE_SW[0]), Double.parseDouble(NE_SW[1]));

            nearbyFetcher.fetch(new LocateAndRefreshCallback(this));
        }
    }

    /**
     * Keeps the map and sets up clustering so that marker clicks go through clusterManager to
     * onClusterItemClick.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        mapReady = true;

        // 禁止地圖雙指旋轉功能
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);


        // initialize the Google Maps Android API utility library
        clusterManager = new ClusterManager<PokemonClusterItem>(context, map);
        clusterRenderer = new PokemonClusterRenderer(context, map, clusterManager);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setRenderer(clusterRenderer);
        map.setOnMarkerClickListener(clusterManager);

        // Items still held in the static AppConfig list, for example from an earlier view, are
        // redrawn instead of fetched again. Otherwise fetchNearby scans the bounds last saved
        // through AppUtils.
        if (AppConfig.pokemonItems.size() > 0) {
            showPokemonMarkers();
        } else {
            fetchNearby();
        }

        // Starts the camera at the location last saved through AppUtils, at zoom 16.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                AppUtils.getSavedLocation(activity).getLatitude(), AppUtils.getSavedLocation(activity).getLongitude())));
        map.animateCamera(CameraUpdateFactory.zoomTo(16));

        // Registered last, so clusterManager already exists when onCameraChange forwards to it.
        map.setOnCameraChangeListener(this);

    }


    @Override
    public void onPause() {

        // The ad view is paused and resumed together with the fragment.
        adView.pause();

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        adView.resume();
    }


    /**
     * Toggles the list on ACTION_UP for the show-list button. Returning true consumes every touch,
     * so the view's own click handling does not run from touches, and a touch toggles the list
     * once, here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (v.getId() == R.id.fw_map_showList) {

                if (pokemonList.getVisibility() == View.GONE) {
                    pokemonList.setVisibility(View.VISIBLE);

                    Glide.with(activity)
                            .load(R.drawable.down_arrow)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(showListButton);

                } else {
                    pokemonList.setVisibility(View.GONE);

                    Glide.with(activity)
                            .load(R.drawable.up_arrow)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(showListButton);
                }

            }
        }
        return true;
    }


    /**
     * Builds the view, restores the saved settings, starts location updates and schedules the
     * delayed refresh. mapReady is cleared because the new map is not ready until onMapReady.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();
        activity = (Activity) context;
        mapReady = false;

        // Get Setting Config
        if (AppUtils.getSwitchState(activity, R.id.setting_AutoPos))
            autoPosLocated = false;

        // Set Refresh Button
        refreshButton = (ImageView) view.findViewById(R.id.fw_map_refersh);
        refreshButton.setOnClickListener(this);

        // Set Switch Button
        switchButton = (ImageView) view.findViewById(R.id.fw_map_switch);
        switchButton.setOnClickListener(this);

        // Set ShowList Button
        showListButton = (ImageView) view.findViewById(R.id.fw_map_showList);
        showListButton.setOnClickListener(this);
        showListButton.setOnTouchListener(this);

        // Set Show Count Text
        showCountText = (TextView) view.findViewById(R.id.fw_map_showCount);
        showCountText.setText("0");

        // Set FindMe Button
        findMeButton = (ImageView) view.findViewById(R.id.fw_map_findme);
        findMeButton.setOnClickListener(this);

        maxZoomButton = (TextView) view.findViewById(R.id.fw_map_max);
        maxZoomButton.setOnClickListener(this);

        minZoomButton = (TextView) view.findViewById(R.id.fw_map_min);
        minZoomButton.setOnClickListener(this);

        // Set Notify Text
        notifyText = (TextView) view.findViewById(R.id.fw_map_notify);
        notifyText.setText("");

        // 宣告 Sort Item Header
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The sort header is inflated on its own and added to the adapter as a header, so its
        // three sort buttons scroll with the list.
        View sortHeader = inflater.inflate(R.layout.header_sort_poke, null);

        sortDistanceText = (TextView) sortHeader.findViewById(R.id.header_sort_1);
        sortDistanceText.setOnClickListener(this);

        sortIdText = (TextView) sortHeader.findViewById(R.id.header_sort_2);
        sortIdText.setOnClickListener(this);

        sortIvText = (TextView) sortHeader.findViewById(R.id.header_sort_3);
        sortIvText.setOnClickListener(this);

        // Set PokeList
        pokemonList = (RecyclerView)view.findViewById(R.id.fw_map_recycler_view);
        pokemonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pokemonAdapter = new PokemonCardAdapter(this, R.layout.cardview_map_poke, AppConfig.pokemonItems);
        pokemonAdapter.setOnRecyclerViewItemClickListener(this);
        pokemonAdapter.addHeaderView(sortHeader);
        pokemonList.setAdapter(pokemonAdapter);

        // 設定 Checkbox Initial Value
        rankSCheck = (CheckBox) view.findViewById(R.id.map_click_S);
        // Each checkbox is restored before its listener is attached, so restoring does not call
        // saveSwitchState.
        rankSCheck.setChecked(AppUtils.getSwitchState(activity, rankSCheck.getId()));
        rankSCheck.setOnCheckedChangeListener(this);

        rankACheck = (CheckBox) view.findViewById(R.id.map_click_A);
        rankACheck.setChecked(AppUtils.getSwitchState(activity, rankACheck.getId()));
        rankACheck.setOnCheckedChangeListener(this);

        rankBCheck = (CheckBox) view.findViewById(R.id.map_click_B);
        rankBCheck.setChecked(AppUtils.getSwitchState(activity, rankBCheck.getId()));
        rankBCheck.setOnCheckedChangeListener(this);

        rankCCheck = (CheckBox) view.findViewById(R.id.map_click_C);
        rankCCheck.setChecked(AppUtils.getSwitchState(activity, rankCCheck.getId()));
        rankCCheck.setOnCheckedChangeListener(this);

        rankDCheck = (CheckBox) view.findViewById(R.id.map_click_D);
        rankDCheck.setChecked(AppUtils.getSwitchState(activity, rankDCheck.getId()));
        rankDCheck.setOnCheckedChangeListener(this);

        nearbyFetcher = new NearbyFetcher(context);

        locationHelper = new LocationHelper(context);

        // Location updates start only with fine-location permission. Without it onLocationChanged
        // never runs, and neither auto-locate nor the "ME" marker appears.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationHelper.connect();
            locationHelper.setLocationListener(this);
        }

        handler = new Handler();
        handler.removeCallbacks(delayedRefreshTask);
        // Runs the refresh task one second after the view is built.
        handler.postDelayed(delayedRefreshTask, 1000);

        // Ad
        adView = (AdView) view.findViewById(R.id.adview);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Created anew in onViewCreated to post delayedRefreshTask.
     */
    Handler handler;
}
