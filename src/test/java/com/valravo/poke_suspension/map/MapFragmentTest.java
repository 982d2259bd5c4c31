/*
 * Exercises MapFragment inside a started FullActivity against the mock HTTP server, whose replies
 * come from the AppTestSupport.answer hook. setUp waits until the map is ready with real bounds,
 * then keeps the four corners so tests can place items at fractions of the visible box. refresh
 * serves a /nearby array, clicks refresh and waits for a new scan and for the count text to match
 * AppConfig.pokemonItems, the static list the fragment fills and the tests read back. LATER is one
 * millisecond past a whole second, ten minutes ahead.
 */
package com.valravo.poke_suspension.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.AppTestSupport;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.dialog.NearbyDialog;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest extends AppTestSupport {
    /** Ten minutes ahead, never a whole second: the app drops times that are multiples of 1000. */
    static final long LATER = System.currentTimeMillis() / 1000 * 1000 + 600_001;
    FullActivity activity;
    MapFragment page;
    double swLat, swLng, neLat, neLng;

    @Before
    public void setUp() throws Exception {
        activity = AppTestSupport.startFullActivity().get();
        // With no MapFragment found, page stays null and the wait below cannot pass.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) page = (MapFragment) fragment;
        }
        // Until the map is laid out the bounds read 0,0,0,0, so both conditions are awaited before
        // any corner is parsed.
        AppTestSupport.waitFor(() -> page.mapReady && !AppUtils.getBounds(activity).equals("0,0,0,0"));
        // The parts come in the order swLat, swLng, neLat, neLng.
        String[] bounds = AppUtils.getBounds(activity).split(",");
        swLat = Double.parseDouble(bounds[0]);
        swLng = Double.parseDouble(bounds[1]);
        neLat = Double.parseDouble(bounds[2]);
        neLng = Double.parseDouble(bounds[3]);
    }


    static String item(int id, double lat, double lon, long time, int g, int f, int t) {
        return "{\"id\":" + id + ",\"time\":" + time + ",\"lat\":" + lat + ",\"lon\":" + lon + ",\"g\":" + g + ",\"f\":" + f + ",\"t\":" + t + "}";
    }

    /** An item at a fraction of the visible box: 0.5, 0.5 is its centre. */
    String itemAt(int id, double latPart, double lonPart, int iv) {
        // Example: with swLat 23.0 and neLat 23.2, latPart 0.5 gives 23.1 and 1.5 gives 23.3,
        // north of the box; iv fills g, f and t alike.
        return item(id, swLat + (neLat - swLat) * latPart, swLng + (neLng - swLng) * lonPart, LATER, iv, iv, iv);
    }

    /** Answers scans with the given items and locates with the given locate body. */
    void serve(String nearby, String locate) {
        // Paths other than /nearby, and /locate when locate is null, get null from the hook.
        AppTestSupport.answer = request -> {
            String path = AppTestSupport.path(request);
            if (path.equals("/nearby")) return new MockResponse().setBody(nearby);
            if (path.equals("/locate") && locate != null) return new MockResponse().setBody(locate);
            return null;
        };
    }

    void refresh(String... items) throws Exception {
        serve("[" + String.join(",", items) + "]", null);
        // The count is taken before the click so that the wait sees this scan, not an earlier one.
        int scans = AppTestSupport.countRequests("/nearby");
        page.getView().findViewById(R.id.fw_map_refersh).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.countRequests("/nearby") > scans);
        // The wait needs at least one item to survive, so refresh cannot serve a scan whose items
        // are all dropped.
        AppTestSupport.waitFor(() -> !AppConfig.pokemonItems.isEmpty()
                && page.showCountText.getText().toString().equals("" + AppConfig.pokemonItems.size()));
    }

    List<Marker> markers() {
        // A copy, so the list the test walks stays fixed while the cluster manager changes its
        // markers.
        return new ArrayList<>(page.clusterManager.getMarkerCollection().getMarkers());
    }

    GoogleMap map() {
        // getMapAsync delivers on the main looper, so idling it runs the callback before the
        // one-slot array is read.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.fw_map_view)).getMapAsync(m -> map[0] = m);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void refreshScansTheVisibleBoundsAndShowsNewItemsInside() throws Exception {
        String inside = itemAt(25, 0.5, 0.5, 10);
        // The duplicate and the item at latPart 1.5, above the box, leave one shown item: count 1,
        // one marker, and an adapter count of 2, the cards starting at position 1.
        refresh(inside, inside, itemAt(26, 1.5, 0.5, 10));

        // The last recorded request is the scan, and its nelat and swlng match the box from setUp.
        RecordedRequest scan = AppTestSupport.requests.get(AppTestSupport.requests.size() - 1);
        assertEquals(neLat, Double.parseDouble(AppTestSupport.param(scan, "nelat")), 1e-9);
        assertEquals(swLng, Double.parseDouble(AppTestSupport.param(scan, "swlng")), 1e-9);
        assertEquals("1", page.showCountText.getText().toString());
        assertEquals(2, page.pokemonAdapter.getItemCount());
        assertEquals(1, markers().size());
        assertEquals("#25 皮卡丘", markers().get(0).getTitle());
    }

    @Test
    public void scanRemapsIdsAndDropsFilteredItems() throws Exception {
        // Unchecking C is saved to the switch state. Five items go in and only one with id 25
        // comes out, marked precise: a remapped 1265, a 25 whose time is a whole second, 300, 50
        // and an item 1 west of the box at lonPart -0.5.
        page.rankCCheck.performClick();
        refresh(itemAt(1265, 0.2, 0.2, 10),
                item(25, swLat + (neLat - swLat) / 3, swLng + (neLng - swLng) / 3, 1_900_000_000_000L, 1, 1, 1),
                itemAt(300, 0.4, 0.4, 10),
                itemAt(50, 0.6, 0.6, 10),
                itemAt(1, 0.5, -0.5, 10));

        assertEquals(1, AppConfig.pokemonItems.size());
        assertEquals(25, AppConfig.pokemonItems.get(0).getId());
        assertTrue(AppConfig.pokemonItems.get(0).isPrecision());
        assertFalse(AppUtils.getSwitchState(activity, R.id.map_click_C));
    }

    @Test
    public void sortHeadersReorderTheCards() throws Exception {
        // With the user at the south-west corner, distance follows the fractions: 30 at 0.2 is
        // nearest, then 20, then 10. Id order gives 10, 20, 30; IV order, with 15, 5 and 1, gives
        // the same; distance gives 30, 20, 10.
        AppConfig.myLocation.setLatitude(swLat);
        AppConfig.myLocation.setLongitude(swLng);
        refresh(itemAt(30, 0.2, 0.2, 1), itemAt(10, 0.8, 0.8, 15), itemAt(20, 0.5, 0.5, 5));
        RecyclerView list = openList();
        View header = page.sortIdText;

        header.performClick();
        assertEquals("[10, 20, 30]", ids());
        // Waits until the card at position 1 is rebound to the first sorted item, so the list has
        // caught up with the sort.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_pokeName))
                .getText().toString().equals(AppConfig.pokemonItems.get(0).getName()));
        page.sortIvText.performClick();
        assertEquals("[10, 20, 30]", ids());
        page.sortDistanceText.performClick();
        assertEquals("[30, 20, 10]", ids());
    }

    String ids() {
        List<Integer> ids = new ArrayList<>();
        for (PokemonItem item : AppConfig.pokemonItems) ids.add(item.getId());
        return ids.toString();
    }

    @Test
    public void cardsAndMarkersSelectEachOther() throws Exception {
        refresh(itemAt(25, 0.2, 0.2, 10), itemAt(1, 0.7, 0.7, 10));
        RecyclerView list = openList();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Position 2 holds the second item's card.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);

        // Clicking a card selects only its item, moves the camera to it at zoom 17 and opens its
        // marker's info window.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        PokemonItem second = AppConfig.pokemonItems.get(1);
        assertTrue(second.isClick());
        assertFalse(AppConfig.pokemonItems.get(0).isClick());
        assertEquals(second.getLat(), map().getCameraPosition().target.latitude, 1e-9);
        assertEquals(17, map().getCameraPosition().zoom, 0);
        Marker shown = null;
        for (Marker marker : markers()) if (marker.isInfoWindowShown()) shown = marker;
        assertEquals(second.getLat(), shown.getPosition().latitude, 1e-9);

        // With the list hidden, clicking the #25 marker shows the list again and moves the
        // selection to the first item.
        page.getView().findViewById(R.id.fw_map_showList).performClick();
        assertEquals(View.GONE, list.getVisibility());
        for (Marker marker : markers()) {
            if (marker.getTitle().startsWith("#25")) page.clusterManager.onMarkerClick(marker);
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(AppConfig.pokemonItems.get(0).isClick());
        assertFalse(second.isClick());

        // The share button appears once the selected card has been rebound.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_share).getVisibility() == View.VISIBLE);
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        card.findViewById(R.id.card_gotoGDriver).performClick();
        // Directions carry the item's latitude after daddr=, the map button opens street view, and
        // share starts an intent holding the share text in EXTRA_INTENT.
        assertTrue(nextStarted().getDataString().contains("daddr=" + AppConfig.pokemonItems.get(0).getLat()));
        card.findViewById(R.id.card_gotoGMap).performClick();
        assertTrue(nextStarted().getDataString().startsWith("google.streetview:cbll="));
        card.findViewById(R.id.card_share).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("發現 #25 皮卡丘"));
    }

    RecyclerView openList() throws Exception {
        // Clicking fw_map_showList toggles the list; the wait makes sure the first card, at
        // position 1, is bound.
        RecyclerView list = page.getView().findViewById(R.id.fw_map_recycler_view);
        page.getView().findViewById(R.id.fw_map_showList).performClick();
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    @Test
    public void aCardTappedWhileARescanIsPendingSelectsNothing() throws Exception {
        refresh(itemAt(25, 0.5, 0.5, 10));
        View card = openList().findViewHolderForAdapterPosition(1).itemView;
        float zoom = map().getCameraPosition().zoom;
        // With the hook cleared the rescan gets no answer and stays pending, and a card tapped
        // meanwhile must not move the camera.
        AppTestSupport.answer = null;

        page.refreshButton.performClick();
        card.performClick();
        assertEquals(zoom, map().getCameraPosition().zoom, 0);
    }

    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void zoomButtonsAndRankBoxesAreKept() throws Exception {
        float zoom = map().getCameraPosition().zoom;
        // One zoom-in and two zoom-outs leave the camera one level below where it started.
        page.maxZoomButton.performClick();
        assertEquals(zoom + 1, map().getCameraPosition().zoom, 0);
        page.minZoomButton.performClick();
        page.minZoomButton.performClick();
        assertEquals(zoom - 1, map().getCameraPosition().zoom, 0);

        // The unchecked S box is saved, and a fresh MapFragment reads it back: S off, A still on.
        page.rankSCheck.performClick();
        assertFalse(AppUtils.getSwitchState(activity, R.id.map_click_S));
        MapFragment again = MapFragment.newInstance("again");
        activity.getSupportFragmentManager().beginTransaction().add(again, "again").commitNow();
        assertFalse(again.rankSCheck.isChecked());
        assertTrue(again.rankACheck.isChecked());
    }

    @Test
    public void findMeWithoutAFixFails() throws Exception {
        // With no location fix yet, find-me reports failure and sends no /locate.
        page.findMeButton.performClick();
        assertEquals("定位失敗", page.notifyText.getText().toString());
        assertEquals(0, AppTestSupport.countRequests("/locate"));
    }

    @Test
    public void aFixLocatesShowsTheNearbyDialogAndRescans() throws Exception {
        String near = itemAt(25, 0.5, 0.5, 10);
        serve("[" + near + "]", "{\"pokemon\":[" + near + "]}");
        int scans = AppTestSupport.countRequests("/nearby");
        // A simulated GPS fix alone, with no button press, starts a locate, sets autoPosLocated,
        // shows a NearbyDialog and rescans.
        fixAtCentre();

        AppTestSupport.waitFor(() -> page.notifyText.getText().toString().equals("定位完成")
                && AppTestSupport.countRequests("/nearby") > scans && AppConfig.pokemonItems.size() == 1);
        assertEquals(1, AppTestSupport.countRequests("/locate"));
        assertTrue(MapFragment.autoPosLocated);
        assertEquals("定位完成", page.notifyText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NearbyDialog && dialog.isShowing());
        dialog.dismiss();

        // Pressing find-me again makes a second /locate and a new dialog, with the camera at zoom
        // 16.
        page.findMeButton.performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.countRequests("/locate") == 2 && ShadowDialog.getLatestDialog() != dialog);
        assertEquals(16, map().getCameraPosition().zoom, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NearbyDialog);
    }

    void fixAtCentre() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude((swLat + neLat) / 2);
        fix.setLongitude((swLng + neLng) / 2);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void emptyAnswersLeaveLocateAndScanWorking() throws Exception {
        // An empty /locate body still ends in 定位完成 while the scan keeps returning its one item; an
        // empty /nearby body then shows a count of 0.
        serve("[" + itemAt(25, 0.5, 0.5, 10) + "]", "");
        fixAtCentre();
        AppTestSupport.waitFor(() -> AppTestSupport.countRequests("/locate") == 1 && AppConfig.pokemonItems.size() == 1);
        page.findMeButton.performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.countRequests("/locate") == 2 && AppConfig.pokemonItems.size() == 1);
        assertEquals("定位完成", page.notifyText.getText().toString());

        serve("", null);
        page.refreshButton.performClick();
        AppTestSupport.waitFor(() -> page.showCountText.getText().toString().equals("0"));
    }
}
