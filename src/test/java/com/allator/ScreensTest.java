package com.allator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.data.beans.UserInfo;
import com.allator.logic.VmUser;

import org.junit.After;

import java.time.Duration;

/** Helpers of the screen tests (HomeTest, OffersTest, MenuTest): rows of a list, taps on them. */
public abstract class ScreensTest extends AppTest {

    /** The session is a static of the app; the next test starts as a guest. */
    @After
    public void signOut() {
        UserInfo.AUTH_KEY = null;
    }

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

    /**
     * Signs [msisdn] in as the registration screens do (VmUser: an SMS code, then the login with
     * the code that the stand-in sent), and waits for the stored session.
     */
    protected void signIn(long msisdn) {
        VmUser vmUser = new ViewModelProvider(activity).get(VmUser.class);
        vmUser.appregister(msisdn, null, "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef", 0, 1);
        waitFor(() -> server.smsCode(msisdn) != null);
        vmUser.login(msisdn, server.smsCode(msisdn), null, 1, "", 0);
        waitFor(() -> UserInfo.AUTH_KEY != null);
    }

    /** Back as the user presses it, then waits for [dest]. */
    protected void back(int dest) {
        activity.onBackPressed();
        waitFor(() -> destination() == dest);
    }
}
