package com.allator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.logic.VmPlaces;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Helpers of PlacesTest and MapTest: the current screen, its lists and rows, taps, a session. */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class PlaceScreens extends AppTest {

    /**
     * EventBus.getDefault() outlives a test: its main-thread poster can stay marked busy with a message
     * that the next test's looper never runs, and its sticky events would reach these screens. Each
     * test gets a fresh one.
     */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The destination is on screen: its fragment is the current one and has its view. */
    protected boolean shown(int dest) {
        Fragment f = current();
        return destination() == dest && f != null && f.getView() != null && f.isResumed()
                && ((FragmentNavigator.Destination) nav().getCurrentDestination()).getClassName().equals(f.getClass().getName());
    }

    protected Fragment dialog() {
        return current().getChildFragmentManager().findFragmentByTag("dialog");
    }

    protected <T extends View> T v(int id) {
        T view = current().getView() == null ? null : current().getView().findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected void go(int dest) {
        nav().navigate(dest);
        waitFor(() -> shown(dest));
    }

    protected void search(String term) {
        ((EditText) v(R.id.editTextSearch)).setText(term);
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected RecyclerView list() {
        for (int id : new int[]{R.id.recyclerViewPlaces, R.id.recyclerViewPlace, R.id.recyclerViewResults, R.id.recyclerViewBonus}) {
            RecyclerView rv = current().getView().findViewById(id);
            if (rv != null) return rv;
        }
        throw new AssertionError("no list");
    }

    protected void rows(int n) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rv = list();
            return rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(0) != null;
        });
    }

    protected View row(int pos) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list().findViewHolderForAdapterPosition(pos) != null;
        });
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    protected String title(int pos) {
        return ((TextView) row(pos).findViewById(R.id.textViewPlace)).getText().toString();
    }

    /**
     * Taps the row's star and waits for the stand-in's answer to mark it. The tap waits for the
     * user's favourites, which the screen asks for once its places are in: arriving after the
     * answer, they would clear the mark, as they would on a device tapped that fast.
     */
    protected void star(int pos) {
        VmPlaces places = vm(VmPlaces.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return places.getFavsLife().getValue() != null;
        });
        row(pos).findViewById(R.id.layoutStar).performClick();
        waitFor(() -> starred(pos));
    }

    /** The row's star shows the active icon (Glide's request for it names the icon). */
    protected boolean starred(int pos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Object request = row(pos).findViewById(R.id.imageViewStar).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.toString().contains("model=" + R.drawable.ic_fav_active + ",");
    }

    protected void tap(View view, int dest) {
        assertNotNull(view);
        view.performClick();
        waitFor(() -> shown(dest));
    }

    protected void back(int dest) {
        activity.onBackPressed();
        waitFor(() -> shown(dest));
    }

    /** The app goes away and comes back, as after another app or the lock screen. */
    protected void away() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After [again] ran twice, one more answer of [life] refreshes the screen's list once. */
    @SuppressWarnings("unchecked")
    protected void refreshedOnce(Runnable again, LiveData<?> life) {
        again.run();
        again.run();
        waitFor(() -> life.getValue() != null);
        int[] n = {0};
        list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                n[0]++;
            }
        });
        ((MutableLiveData<Object>) life).setValue(life.getValue());
        assertEquals(1, n[0]);
    }
}
