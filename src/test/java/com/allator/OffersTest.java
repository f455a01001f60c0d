/*
 * Drives the mall-1 offers, events and cinema screens and checks list contents, tab filtering,
 * detail screens and what survives a pause and resume. Each test goes from home to a full list
 * through openAll, then taps into details and back. Lifecycle checks pause and resume the activity
 * controller. They then count either the observers on a view model's LiveData or the "loaded" log
 * lines tagged with the fragment's class name, so an observer added again on resume shows up as an
 * extra count. The cinema test also checks the ticket link intent and writes its own values into
 * the film LiveData to test the weekday plan text.
 */
package com.allator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.data.beans.OfferDetails;
import com.allator.logic.VmNews;
import com.allator.logic.VmOffer;
import com.allator.ui.fragments.CinemaFragment;
import com.allator.ui.fragments.EventsFragment;
import com.allator.ui.fragments.OffersFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Calendar;

/** Issue [offers]: offers with tabs, events, cinema and tickets, on the stand-in's mall 1. */
public class OffersTest extends ScreensTest {

    @Test
    public void offersGridTabsAndDetails() {
        startOn(1);
        openAll(R.id.recyclerViewOffers, R.id.textViewOffersAll, R.id.offersFragment, R.id.recyclerViewOffers);
        TabLayout tabs = v(R.id.tabLayout);
        // The tab strip fills in after the categories load, so its count is polled before the
        // first tab's label is compared with the localized "all" string.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(activity.getString(R.string.all), tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(2).select(); // "Подарки": 1002 only
        // The filtered list must shrink to exactly one row; selecting tab 0 again must bring back
        // both rows.
        rows(R.id.recyclerViewOffers, 1);
        assertEquals("Вторая пицца в подарок", ((TextView) row(R.id.recyclerViewOffers, 0, R.id.textViewOfferTitle)).getText().toString());
        tabs.getTabAt(0).select();
        rows(R.id.recyclerViewOffers, 2);
        tap(row(R.id.recyclerViewOffers, 0, 0), R.id.offerDetailsFragment);
        // The place title comes with the details answer, so waiting on it makes sure the title,
        // date and text asserted next are already filled.
        waitFor(() -> "Стиль".equals(text(R.id.textViewPlaceTitle)));
        assertEquals("Распродажа джинсов", text(R.id.textViewTitle));
        // The date range is rendered as "с dd.MM.yyyy по dd.MM.yyyy".
        assertEquals("с 01.01.2024 по 31.12.2030", text(R.id.textViewDate));
        assertTrue(text(R.id.textViewText).contains("Скидки до 50%"));
        controller.pause().resume();
        // Exactly one observer after pause and resume: an observer registered again on resume
        // without removing the old one would make this two.
        assertEquals(1, observers(vm(VmOffer.class).getOfferLife()));
        // The map button is polled rather than asserted, because it is not visible as soon as the
        // screen opens.
        waitFor(() -> v(R.id.imageButtonMap).getVisibility() == View.VISIBLE);
        tap(v(R.id.imageButtonMap), R.id.mapFragment);
        // Coming back from the map, the details must show their place title again before the place
        // screen is opened from it.
        back(R.id.offerDetailsFragment);
        waitFor(() -> "Стиль".equals(text(R.id.textViewPlaceTitle)));
        tap(v(R.id.textViewPlaceTitle), R.id.placeDetailsFragment);
        // the list's next view gets the categories that its view model kept: still one "all" tab
        back(R.id.offerDetailsFragment);
        back(R.id.offersFragment);
        // The tab count is first waited to be non-zero, then required to be exactly four, so
        // categories appended a second time would fail here.
        waitFor(() -> ((TabLayout) v(R.id.tabLayout)).getTabCount() > 0);
        assertEquals(4, ((TabLayout) v(R.id.tabLayout)).getTabCount());
    }

    /** Lists paused and resumed in place (screen off and on) observe their sources once. */
    @Test
    public void listsResumedInPlaceObserveOnce() {
        startOn(1);
        openAll(R.id.recyclerViewOffers, R.id.textViewOffersAll, R.id.offersFragment, R.id.recyclerViewOffers);
        TabLayout tabs = v(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        // offers and places: each the kept answer, then the new one
        assertLoadsOnResume(OffersFragment.class, 4);
        // A one-element array lets the anonymous observer below increment a counter that the test
        // reads afterwards.
        int[] changes = {0};
        ((RecyclerView) v(R.id.recyclerViewOffers)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        tabs.getTabAt(2).select();
        // onChanged fires on a whole-data change notification, so one tab switch must cause
        // exactly one refresh: zero means the filter did nothing, two means it ran twice.
        assertEquals(1, changes[0]);
        back(R.id.mainFragment);
        openAll(R.id.recyclerViewEvents, R.id.textViewEventsAll, R.id.eventsFragment, R.id.recyclerViewEvents);
        // The events screen must log two "loaded" lines after the resume.
        assertLoadsOnResume(EventsFragment.class, 2);
        back(R.id.mainFragment);
        // The cinema's full list reuses the recyclerViewOffers id, so that id is the one waited
        // on.
        openAll(R.id.recyclerViewCinema, R.id.textViewCinemaAll, R.id.cinemaFragment, R.id.recyclerViewOffers);
        assertLoadsOnResume(CinemaFragment.class, 2);
    }

    /** From home, once the row [homeList] is in, taps its "all" link [all] and waits for [dest]'s two rows in [list]. */
    private void openAll(int homeList, int all, int dest, int list) {
        // Waiting for two rows in the home section first means its "all" link is clicked only once
        // that section has loaded.
        rows(homeList, 2);
        v(all).performClick();
        waitFor(() -> destination() == dest);
        rows(list, 2);
    }

    /** Pauses and resumes the app, then counts the "loaded" lines that the screen's observers log. */
    private void assertLoadsOnResume(Class<?> screen, int n) {
        // Clearing the shadow log first limits the count to lines logged after this pause and
        // resume.
        ShadowLog.clear();
        controller.pause().resume();
        // A fixed one-second wait instead of a condition gives late or repeated loads time to log,
        // so an extra line is still counted.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Only entries tagged with the fragment's fully qualified class name and whose message is
        // exactly "loaded" count.
        assertEquals(n, ShadowLog.getLogsForTag(screen.getName()).stream().filter(l -> "loaded".equals(l.msg)).count());
    }

    @Test
    public void eventsListWithPlacesOpensDetails() {
        startOn(1);
        openAll(R.id.recyclerViewEvents, R.id.textViewEventsAll, R.id.eventsFragment, R.id.recyclerViewEvents);
        // newest first: 502 at the coffee shop 106, then 501 of the mall
        assertTrue(((TextView) row(R.id.recyclerViewEvents, 0, R.id.textViewInfo)).getText().toString().contains("Кофейня Зерно"));
        // The second row opens the event whose title and text are checked next.
        tap(row(R.id.recyclerViewEvents, 1, 0), R.id.eventDetailsFragment);
        waitFor(() -> "Открытие катка".equals(text(R.id.textViewTitle)));
        assertTrue(text(R.id.textViewText).contains("Каток на крыше"));
        controller.pause().resume();
        // Same single-observer rule as for offers, here for the event details LiveData after pause
        // and resume.
        assertEquals(1, observers(vm(VmNews.class).getNewsDetLife()));
    }

    @Test
    public void filmShowsTodaysSessionsAndTicketOpensBrowser() {
        startOn(1);
        openAll(R.id.recyclerViewCinema, R.id.textViewCinemaAll, R.id.cinemaFragment, R.id.recyclerViewOffers);
        // Tapping the first cinema row's layout opens the film's details.
        tap(row(R.id.recyclerViewOffers, 0, R.id.layout), R.id.cinemaDetailsFragment);
        waitFor(() -> "Полёт к звёздам".equals(text(R.id.textViewTitle)));
        // 1003 has four sessions a day, weekdays and weekends
        assertEquals(4, text(R.id.textViewPlan).split(" ").length);
        // The buy-ticket link is visible for this film.
        assertEquals(View.VISIBLE, v(R.id.textViewBuyTicket).getVisibility());
        // The LiveData object is kept so the test can later see the reloaded answer and push its
        // own details into the same object the screen observes.
        MutableLiveData<OfferDetails> film = vm(VmOffer.class).getOfferLife();
        tap(v(R.id.textViewBuyTicket), R.id.buyTicketFragment);
        assertEquals("Полёт к звёздам", text(R.id.textViewTitle));
        // The ticket screen lists four sessions; clicking the first starts an external ACTION_VIEW
        // intent, which the shadow activity records.
        rows(R.id.recyclerView, 4).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // today's first session: the stand-in numbers it film * 1000 + day * 100 + 1
        assertEquals("https://wave.example/tickets/1003001", intent.getData().toString());
        // back on the film, once its new answer is in: a film without dated sessions shows its weekday plan
        OfferDetails shown = film.getValue();
        back(R.id.cinemaDetailsFragment);
        // Compared by reference: any newly set object ends the wait, so the values set below are
        // not overwritten by a late answer.
        waitFor(() -> film.getValue() != shown);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // Sunday 1
        String[] week = new String[7]; // Monday first
        Arrays.fill(week, "10:00, 12:30, 19:00");
        film.setValue(weekPlanOnly(week));
        // Every day having the same times, today's entry is shown with its commas gone.
        assertEquals("10:00 12:30 19:00", text(R.id.textViewPlan));
        // Maps Calendar's Sunday-first day to the Monday-first index: Monday is 2, (2 + 5) % 7 =
        // 0; Sunday is 1, (1 + 5) % 7 = 6. Emptying that entry leaves today without sessions.
        week[(today + 5) % 7] = "";
        film.setValue(weekPlanOnly(week));
        // With no session today, the plan reads the "starts with" string and the with_day entry at
        // today % 7; for example, Saturday is 7 and 7 % 7 = 0.
        assertEquals(activity.getString(R.string.cinema_starts_with) + " "
                + activity.getResources().getStringArray(R.array.with_day)[today % 7], text(R.id.textViewPlan));
    }

    private static OfferDetails weekPlanOnly(String[] week) {
        // Gson parses the lenient JSON with unquoted names and single quotes. The week array is
        // serialized by Gson as well, so its quoting is valid, and every field not named here
        // keeps Gson's default.
        return new Gson().fromJson("{id: 1003, title: 'Полёт к звёздам', text: 'Фантастика', weekPlan: " + new Gson().toJson(week) + "}", OfferDetails.class);
    }
}
