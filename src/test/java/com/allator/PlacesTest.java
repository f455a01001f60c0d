/*
 * Exercises the place list, the category screens, search and place details on mall 1, signing in
 * with a different phone number in each signed-in test. Screens are reached by tapping menu views
 * or by direct navigation. The PlaceScreens helpers then wait for rows and read titles, stars and
 * the promo dialog. A Thrown subscriber collects the SubscriberExceptionEvent that EventBus posts
 * when a handler throws, so a handler failing on an answer delivered again fails the test instead
 * of only being logged. refreshedOnce checks that, after repeated pauses or searches, posting the
 * same LiveData value again changes the list exactly once.
 */
package com.allator;

import static com.allator.AccountTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.components.MapView;
import com.allator.ui.dialogs.LikeDialog;
import com.allator.ui.dialogs.PromoDialog;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 10: the place lists, search and place details against the server stand-in (mall 1). */
public class PlacesTest extends PlaceScreens {

    /** What the screens' event handlers threw: EventBus only logs it. */
    public static class Thrown {
        /**
         * Throwables are kept in the order EventBus delivered them; an empty list at the end means
         * no handler threw.
         */
        public final List<Throwable> list = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            list.add(e.throwable);
        }
    }

    @Test
    public void placesSortedWithTabsSearchAndKeptFavourite() {
        startOn(1);
        Thrown thrown = new Thrown();
        // PlaceScreens gives each test a new default EventBus, so this subscriber sees only this
        // test's exceptions and is registered before sign-in to catch early ones.
        EventBus.getDefault().register(thrown);
        signIn(server, 79001112233L);
        // The menu item whose view id equals the destination id is tapped.
        tap(v(R.id.placesFragment), R.id.placesFragment);
        // the one-time hint
        waitFor(() -> dialog() instanceof LikeDialog);
        ((LikeDialog) dialog()).dismiss();
        // All nine places of mall 1 are listed, sorted so that the cinema comes first and the
        // coffee shop second.
        rows(9);
        assertEquals("Кинотеатр Волна", title(0));
        assertEquals("Кофейня Зерно", title(1));
        TabLayout tabs = v(R.id.tabLayout);
        // Seven category tabs; tab 5 narrows the list to two places with the coffee shop first.
        assertEquals(7, tabs.getTabCount());
        tabs.getTabAt(5).select();
        rows(2);
        assertEquals("Кофейня Зерно", title(0));

        // Searching within the selected tab narrows it to the single pizzeria, which starts
        // unstarred.
        search("пиц");
        rows(1);
        assertEquals("Пицца Тут", title(0));
        assertFalse(starred(0));
        star(0);
        // the emptied field, searched, brings the full list back
        search("");
        ((TextView) v(R.id.editTextSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(9);

        // Leaving for home and coming back builds the list view anew; the hint dialog must not
        // show a second time.
        tap(v(R.id.mainFragment), R.id.mainFragment);
        tap(v(R.id.placesFragment), R.id.placesFragment);
        rows(9);
        assertNull(dialog());
        // In the full list the pizzeria is fourth and must still carry the star set earlier.
        assertEquals("Пицца Тут", title(3));
        waitFor(() -> starred(3));
        // the star's answer is not handed again to the list's next view
        assertEquals(List.of(), thrown.list);
        // After two pauses and resumes, posting the places answer again must refresh the list
        // once.
        refreshedOnce(this::away, vm(VmPlaces.class).getPlacesLife());
    }

    @Test
    public void restaurantsServicesAndDiscountersShowTheirCategory() {
        startOn(1);
        signIn(server, 79001112234L);
        // Navigation goes straight to each category screen, and each lists only its own category's
        // places.
        go(R.id.restaurantsFragment);
        rows(2);
        assertEquals("Кофейня Зерно", title(0));
        assertEquals("Пицца Тут", title(1));
        refreshedOnce(this::away, vm(VmPlaces.class).getPlacesLife());
        // "кафе" is a tag of the pizzeria; other categories' matches stay out
        search("кафе");
        rows(1);
        assertEquals("Пицца Тут", title(0));

        go(R.id.servicesFragment);
        rows(2);
        assertEquals("Ремонт телефонов", title(0));
        assertEquals("Химчистка Блеск", title(1));
        // Starring here also checks that the star works on a category screen, not only on the main
        // list.
        star(1);
        refreshedOnce(this::away, vm(VmPlaces.class).getPlacesLife());

        go(R.id.discountersFragment);
        rows(1);
        assertEquals("Экономия", title(0));
        refreshedOnce(this::away, vm(VmPlaces.class).getPlacesLife());

        // the coffee shop's first event opens
        go(R.id.restaurantsFragment);
        // The coffee shop's details lead to its events, which hold one row that opens the event
        // details.
        tap(row(0), R.id.placeDetailsFragment);
        tap(v(R.id.textViewEvents), R.id.placeEventsFragment);
        rows(1);
        tap(row(0), R.id.eventDetailsFragment);
    }

    @Test
    public void searchFindsPlacesAndOpensDetails() {
        startOn(1);
        tap(v(R.id.placesFragment), R.id.placesFragment);
        rows(9);
        // a guest has no favourites to star
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.layoutStar).getVisibility());
        // The search screen is opened from the list's search button.
        tap(v(R.id.imageButtonSearch), R.id.searchFragment);
        search("ремонт");
        rows(1);
        // The same term is searched twice, and then one repeat of the search answer must refresh
        // the results once.
        refreshedOnce(() -> search("ремонт"), vm(VmPlaces.class).getSearchLife());
        assertEquals("Ремонт телефонов", title(0));
        tap(row(0), R.id.placeDetailsFragment);
        waitFor(() -> text(R.id.textViewTitle).equals("Ремонт телефонов"));
    }

    @Test
    public void placeDetailsWithMapOffersEventsBonusesAndPromo() {
        startOn(1);
        signIn(server, 79001112235L);
        tap(v(R.id.placesFragment), R.id.placesFragment);
        rows(9);
        // The sixth row is the clothes shop whose details are checked below.
        tap(row(5), R.id.placeDetailsFragment);
        waitFor(() -> text(R.id.textViewTitle).equals("Стиль"));
        assertEquals("+7 800 100-01-01", text(R.id.textViewPhone));
        assertEquals("https://style.example", text(R.id.textViewSite));
        assertEquals("Одежда и обувь", text(R.id.textViewPlaceTitle));
        assertEquals("Одежда на каждый день.", text(R.id.textViewText).trim());
        MapView map = v(R.id.mapView);
        // The map gets its point for place 101 after the details load, so it is polled.
        waitFor(() -> map.getPointByPlace(101) != null);

        // Each sub-screen (offers, bonuses, events) opens from details and goes back to them.
        tap(v(R.id.textViewOffers), R.id.placeOffersFragment);
        rows(1);
        refreshedOnce(this::away, vm(VmOffers.class).getOffersLife());
        back(R.id.placeDetailsFragment);
        tap(v(R.id.textViewBonuses), R.id.placeBonusesFragment);
        rows(1);
        back(R.id.placeDetailsFragment);
        tap(v(R.id.textViewEvents), R.id.placeEventsFragment);
        back(R.id.placeDetailsFragment);

        // The discount block is hidden until its data arrives, so its visibility is polled before
        // the promo is requested.
        waitFor(() -> v(R.id.layDisc).getVisibility() == View.VISIBLE);
        String code = promo();
        // The promo code is six characters long.
        assertEquals(6, code.length());
        PromoDialog dialog = (PromoDialog) dialog();
        // Both the QR and the barcode images are drawn into the dialog after it opens, so both are
        // polled.
        waitFor(() -> ((ImageView) dialog.getView().findViewById(R.id.ivQr)).getDrawable() != null
                && ((ImageView) dialog.getView().findViewById(R.id.ivBar)).getDrawable() != null);
        // The "got it" view closes the dialog; the test waits until no dialog is left.
        dialog.getView().findViewById(R.id.tvGot).performClick();
        waitFor(() -> dialog() == null);
        // back in the app, the shown code does not open again
        away();
        assertNull(dialog());
        // the activated code is spent at the stand-in, so the next request gives a new one
        assertNotEquals(code, promo());
    }

    private String promo() {
        // The discount block opens the promo dialog, whose discount text must match the one shown
        // on the details screen; the code text is returned.
        v(R.id.layDisc).performClick();
        waitFor(() -> dialog() instanceof PromoDialog && dialog().getView() != null);
        TextView tvQR = dialog().getView().findViewById(R.id.tvQR);
        assertEquals(text(R.id.textViewDisc), ((TextView) dialog().getView().findViewById(R.id.tvDisc)).getText().toString());
        return tvQR.getText().toString();
    }
}
