/*
 * Robolectric tests of the menu for mall 1, opened through the bottom navigation before each step.
 * The guest test taps every tile and row, checking the in-app destinations and, for external links
 * and the phone row, the intents queued on the shadow activity. The signed-in test buys a bonus
 * directly on the test server, then checks the gift count and the row destinations. The about test
 * reads each WebView's last loaded URL and fetches that page over HTTP to check its text.
 */
package com.allator;

import static com.allator.AccountTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allator.data.beans.UserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Issue [menu]: the menu's tiles and rows, and the about pages, on the stand-in's mall 1. */
public class MenuTest extends ScreensTest {

    /**
     * Selecting the tab navigates like a user tap, and the wait returns only once the menu is
     * showing.
     */
    private void openMenu() {
        ((BottomNavigationView) v(R.id.navigation)).setSelectedItemId(R.id.menuFragment);
        waitFor(() -> destination() == R.id.menuFragment);
    }

    @Test
    public void menuTilesAndMallRowsForGuest() {
        startOn(1);
        openMenu();
        assertEquals(View.VISIBLE, v(R.id.layNAuth).getVisibility());
        assertEquals(View.GONE, v(R.id.layAuth).getVisibility());
        // Each pair is a tile and the screen it must open.
        int[][] tiles = {{R.id.layMap, R.id.mapFragment}, {R.id.layPlaces, R.id.placesFragment},
                {R.id.layRest, R.id.restaurantsFragment}, {R.id.layOffers, R.id.offersFragment},
                {R.id.layServices, R.id.servicesFragment}, {R.id.layDiscount, R.id.cinemaFragment}};
        for (int[] tile : tiles) {
            tap(v(tile[0]), tile[1]);
            // The menu is reopened after each tile so the next tile is on screen.
            openMenu();
        }
        rows(R.id.recyclerViewMenu, 5);
        // Row 1 carries the mall's opening hours.
        assertTrue(((TextView) row(R.id.recyclerViewMenu, 1, R.id.textViewText)).getText().toString().contains("10:00–22:00"));
        row(R.id.recyclerViewMenu, 2, 0).performClick();
        // peek leaves the intent queued; get below removes it, so the next check sees only the
        // dial intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        row(R.id.recyclerViewMenu, 4, 0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // For a tel: URI the scheme-specific part is the number itself.
        assertEquals("+7 800 100-00-01", dial.getData().getSchemeSpecificPart());
        tap(row(R.id.recyclerViewMenu, 3, 0), R.id.feedbackFragment);
        openMenu();
        tap(v(R.id.textViewAuth), R.id.getRegCodeFragment);
    }

    @Test
    public void signedInMenuShowsGiftCountAndRows() throws Exception {
        startOn(1);
        signIn(server, 79990001601L);
        // Bought without activation, so it counts as one gift.
        buy(301); // bought, not activated
        openMenu();
        assertEquals(View.VISIBLE, v(R.id.layAuth).getVisibility());
        rows(R.id.recyclerViewAuthMenu, 5);
        // Row 1 shows a gift count of 1.
        waitFor(() -> "1".contentEquals(((TextView) row(R.id.recyclerViewAuthMenu, 1, R.id.textViewBonus)).getText()));
        int[] dests = {R.id.myBonusesFragment, R.id.inviteFragment, R.id.settingsFragment, R.id.transactionsFragment};
        for (int i = 0; i < dests.length; i++) {
            // Rows 1 to 4 map onto the destinations in order; the list is looked up again since
            // the menu is rebuilt each time.
            tap(row(rows(R.id.recyclerViewAuthMenu, 5).getId(), i + 1, 0), dests[i]);
            openMenu();
        }
    }

    @Test
    public void aboutPagesComeFromTheServer() throws Exception {
        startOn(1);
        openMenu();
        tap(row(rows(R.id.recyclerViewMenu, 5).getId(), 0, 0), R.id.aboutFragment);
        // The WebView is only asked to load; its page is fetched directly below.
        String about = shadowOf((WebView) v(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.url() + "pages/1/about", about);
        assertTrue(get(about).contains("Волга"));
        signIn(server, 79990001602L);
        // Going to main and back rebuilds the menu with the signed-in layout.
        nav().navigate(R.id.mainFragment);
        openMenu();
        tap(row(rows(R.id.recyclerViewAuthMenu, 5).getId(), 0, 0), R.id.aboutProgFragment);
        String rules = shadowOf((WebView) v(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.url() + "pages/1/rules", rules);
        assertTrue(get(rules).contains("Баллы"));
    }

    /** Buys bonus [id] for the signed-in user on the stand-in, as the bonus screen's pay does. */
    private void buy(int id) throws Exception {
        // A POST to the buy endpoint carrying the app's headers and the signed-in user's auth key.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "bonuses/" + id + "/buy").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("App-Key", "YOUR_APP_KEY");
        c.setRequestProperty("Mall-Id", "1");
        c.setRequestProperty("Auth-Key", UserInfo.AUTH_KEY);
        // getResponseCode sends the request and fails the test unless the server answers 200.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Reads the whole body and decodes it as UTF-8.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
