/*
 * Robolectric tests of the home screen for mall 1, built on ScreensTest helpers that wait for a
 * list's row count, fetch a view from a row, and tap or go back while waiting for the destination.
 * One test checks that every home row fills for a guest and that cards of each kind open their
 * details and return home. The others check one observer per list after resumes, the signed-in
 * header with name and balance, and the prizes list and its detail screen.
 */
package com.allator;

import static com.allator.AccountTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allator.logic.VmBonus;
import com.allator.logic.VmBonusesMarm;

import org.junit.Test;

/** Issue [home]: the home screen's rows from the stand-in's mall 1, and the prizes. */
public class HomeTest extends ScreensTest {

    @Test
    public void homeFillsRowsForGuestAndCardsOpenDetails() {
        startOn(1);
        // mall 1: bonuses 301-303 (304 is the wheel's), prizes 351-352, offers 1001-1002, films
        // 1003-1004, events 501-502, promo 503
        rows(R.id.recyclerViewBonus, 3);
        rows(R.id.recyclerViewPrizes, 2);
        rows(R.id.recyclerViewOffers, 2);
        rows(R.id.recyclerViewCinema, 2);
        rows(R.id.recyclerViewEvents, 2);
        // The promo row is a ViewPager2, so its count is read from the adapter rather than from
        // child views.
        waitFor(() -> ((ViewPager2) v(R.id.recyclerViewPromo)).getAdapter().getItemCount() == 1);
        waitFor(() -> v(R.id.luckyBtn).getVisibility() == View.VISIBLE);
        // The wheel button's text includes the spin cost of 30.
        assertTrue(text(R.id.luckyBtn).contains("30"));
        assertEquals(View.VISIBLE, v(R.id.layNotAuthMain).getVisibility());
        assertEquals(View.GONE, v(R.id.layAuthMain).getVisibility());
        // getText returns a CharSequence, hence contentEquals.
        waitFor(() -> "Стиль".contentEquals(((android.widget.TextView) row(R.id.recyclerViewOffers, 0, R.id.textViewPlaceTitle)).getText()));

        tap(row(R.id.recyclerViewOffers, 0, R.id.imageViewOffer), R.id.offerDetailsFragment);
        waitFor(() -> "Распродажа джинсов".equals(text(R.id.textViewTitle)));
        back(R.id.mainFragment);
        // The list is looked up again after coming back, since the returning home screen builds
        // new views.
        tap(row(rows(R.id.recyclerViewCinema, 2).getId(), 1, R.id.imageViewOffer), R.id.cinemaDetailsFragment);
        waitFor(() -> "Весёлый зоопарк".equals(text(R.id.textViewTitle)));
        back(R.id.mainFragment);
        tap(row(rows(R.id.recyclerViewEvents, 2).getId(), 0, 0), R.id.eventDetailsFragment);
        waitFor(() -> "Дегустация кофе".equals(text(R.id.textViewTitle)));
        back(R.id.mainFragment);
        rows(R.id.recyclerViewPrizes, 2);
        tap(row(R.id.recyclerViewPrizes, 1, R.id.imageViewBonus), R.id.prizeDetailsFragment);
        waitFor(() -> "Попкорн".equals(text(R.id.textViewTitle)));
        back(R.id.mainFragment);
        // ViewPager2's first child is its internal RecyclerView, which holds the promo pages.
        RecyclerView promo = (RecyclerView) ((ViewPager2) v(R.id.recyclerViewPromo)).getChildAt(0);
        // The first page's holder is bound asynchronously, so it is awaited before tapping.
        waitFor(() -> promo.findViewHolderForAdapterPosition(0) != null);
        tap(promo.findViewHolderForAdapterPosition(0).itemView, R.id.eventDetailsFragment);
        waitFor(() -> "Новогодний розыгрыш".equals(text(R.id.textViewTitle)));
        back(R.id.mainFragment);
        tap(row(rows(R.id.recyclerViewBonus, 3).getId(), 0, R.id.imageViewBonus), R.id.bonusDetailsFragment);
        back(R.id.mainFragment);
        // 302 is of type 3: a guest is asked to sign in, and back returns home
        tap(row(rows(R.id.recyclerViewBonus, 3).getId(), 1, R.id.imageViewBonus), R.id.unauthorizedFragment);
        back(R.id.mainFragment);
    }

    @Test
    public void homeResumedKeepsOneObserverPerRow() {
        startOn(1);
        rows(R.id.recyclerViewBonus, 3);
        // Two pause/resume cycles must not stack observers on the bonus or prize data.
        controller.pause().resume();
        controller.pause().resume();
        rows(R.id.recyclerViewBonus, 3);
        VmBonusesMarm vm = vm(VmBonusesMarm.class);
        assertEquals(1, observers(vm.getBonusesLife()));
        assertEquals(1, observers(vm.getPrizesLife()));
    }

    @Test
    public void signedInUserSeesNameAndBalance() {
        startOn(1);
        signIn(server, 79990000901L);
        // Leaving and returning rebuilds the home screen with the signed-in state.
        nav().navigate(R.id.menuFragment);
        nav().navigate(R.id.mainFragment);
        waitFor(() -> v(R.id.layAuthMain) != null && v(R.id.layAuthMain).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v(R.id.layNotAuthMain).getVisibility());
        assertEquals("Привет", text(R.id.textViewName));
        // A new user's balance of 200 points.
        assertEquals("200", text(R.id.textViewBonus));
    }

    @Test
    public void prizesListOpensFromHomeAndShowsDetails() {
        startOn(1);
        rows(R.id.recyclerViewPrizes, 2);
        v(R.id.textViewPrizesAll).performClick();
        waitFor(() -> destination() == R.id.prizesFragment);
        // The prizes screen reuses the bonus list id and shows the two prizes.
        rows(R.id.recyclerViewBonus, 2);
        // paused and resumed, each screen keeps one observer of its data
        controller.pause().resume();
        // One prize observer after a resume.
        assertEquals(1, observers(vm(VmBonusesMarm.class).getPrizesLife()));
        rows(R.id.recyclerViewBonus, 2);
        assertEquals("Пицца Маргарита", ((android.widget.TextView) row(R.id.recyclerViewBonus, 0, R.id.textViewTitle)).getText().toString());
        tap(row(R.id.recyclerViewBonus, 0, R.id.imageViewBonus), R.id.prizeDetailsFragment);
        waitFor(() -> "Пицца Маргарита".equals(text(R.id.textViewTitle)));
        controller.pause().resume();
        // The prize detail screen reads a single bonus, and keeps one observer of it after a
        // resume.
        assertEquals(1, observers(vm(VmBonus.class).getBonusLife()));
        assertEquals("Пицца Тут", text(R.id.textViewPlaceTitle));
        assertTrue(text(R.id.textViewText).contains("Приз колеса удачи"));
    }
}
