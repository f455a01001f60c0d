package com.allator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import java.time.Duration;

/** Helpers of the screen tests (HomeTest, OffersTest, MenuTest): rows of a list, taps on them. */
public abstract class ScreensTest extends AppTest {

    protected <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** Waits until the list with [id] shows [n] rows, laid out. */
    protected RecyclerView rows(int id, int n) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rv = v(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n
                    && rv.findViewHolderForAdapterPosition(0) != null;
        });
        return v(id);
    }

    /** The view [childId] (0: the row itself) of row [pos] of the list [id]. */
    protected View row(int id, int pos, int childId) {
        View item = ((RecyclerView) v(id)).findViewHolderForAdapterPosition(pos).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    /** Taps [view] and waits for the destination [dest]. */
    protected void tap(View view, int dest) {
        view.performClick();
        waitFor(() -> destination() == dest);
    }

    /** Back as the user presses it, then waits for [dest]. */
    protected void back(int dest) {
        activity.onBackPressed();
        waitFor(() -> destination() == dest);
    }
}
