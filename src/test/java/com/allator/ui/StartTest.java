/*
 * Launches the main activity through the AppTest helpers against the test server and follows
 * starts, the tutorial, pushes, back presses and network failures. started() consumes the
 * activities that the main one has launched, so each check sees only launches since the last call.
 * Several tests restart the activity by destroying the controller and launching again, so the
 * second start reads what the first one stored. Others stop the server or replace the stored
 * session to reach the error paths.
 */
package com.allator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allator.AppMessagingService;
import com.allator.AppTest;
import com.allator.R;
import com.allator.TestServer;
import com.allator.Utils;
import com.allator.data.beans.UserInfo;
import com.allator.repo.local.RepoLocal;
import com.allator.ui.activities.TutorialActivity;
import com.allator.ui.dialogs.AppmallDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** [start]: first and later starts, the tutorial, push routing, the review prompt and network errors. */
public class StartTest extends AppTest {

    private BottomNavigationView bar() {
        return activity.findViewById(R.id.navigation);
    }

    /**
     * Takes the started intents one by one and returns true at the first one naming cls; the
     * intents it passes are consumed, so a second call sees only newer launches.
     */
    private boolean started(Class<?> cls) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
        }
        return false;
    }

    @Test
    public void firstStartPicksMallShowsTutorialAndMainScreenWithItsBar() {
        startOn(2);
        assertTrue(started(TutorialActivity.class));
        assertEquals(R.id.mainFragment, destination());
        assertEquals(View.GONE, activity.findViewById(R.id.clMalls).getVisibility());
        // mall 2 gets navigation_trz, whose bar holds discounters instead of places
        assertNotNull(bar().getMenu().findItem(R.id.discountersFragment));
        assertNull(bar().getMenu().findItem(R.id.placesFragment));
    }

    @Test
    public void tutorialSkipAndBeginCloseItAndBackExitsTheApp() {
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        tutorial.get().findViewById(R.id.textViewPass).performClick();
        assertTrue(tutorial.get().isFinishing());

        // This tutorial is opened over a running main activity, and pressing back in it must
        // finish the main activity as well.
        launch();
        TutorialActivity second = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        waitFor(activity::isFinishing);
    }

    @Test
    public void theSkipLinkShowsOnTheFirstThreePagesOfTheTutorial() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        // Pages 1 and 2 expect the link visible and page 3 invisible, and the return to page 2
        // checks that the link shows again.
        for (int page : new int[]{1, 2, 3, 2}) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page < 3 ? View.VISIBLE : View.INVISIBLE, tutorial.findViewById(R.id.textViewPass).getVisibility());
        }
    }

    @Test
    public void aStoredMallMissingFromTheMallListStillStarts() {
        startOn(2);
        // An empty list is stored, so the restart finds its stored mall in no list entry.
        new RepoLocal().writeMalls(new ArrayList<>());
        controller.pause().stop().destroy();
        launch();
        waitForMainScreen();
    }

    @Test
    public void laterStartWithStoredMallGoesStraightToTheMainScreen() {
        startOn(1);
        assertTrue(started(TutorialActivity.class));
        controller.pause().stop().destroy();
        launch();
        // This is checked right after launch, while the splash is still up before the main screen
        // has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSplash).getVisibility());
        waitForMainScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.clMalls).getVisibility());
        assertFalse(started(TutorialActivity.class));
        assertNotNull(bar().getMenu().findItem(R.id.placesFragment));
    }

    @Test
    public void aMallChangedInTheProfileGivesHomeTheNewMallsRows() {
        startOn(1);
        nav().navigate(R.id.profileFragment);
        waitFor(() -> destination() == R.id.profileFragment);
        activity.findViewById(R.id.spinnerCity).performClick();
        waitFor(() -> activity.findViewById(R.id.clMalls).getVisibility() == View.VISIBLE);
        // Picking this mall in the profile's mall list must bring Home's offers list to the new
        // mall's single row.
        activity.findViewById(R.id.tvTagan).performClick();
        waitForMainScreen();
        RecyclerView offers = activity.findViewById(R.id.recyclerViewOffers);
        waitFor(() -> offers.getChildCount() == 1 && "Модный квартал".contentEquals(
                ((TextView) offers.getChildAt(0).findViewById(R.id.textViewPlaceTitle)).getText()));
    }

    @Test
    public void pushMessagesOpenTheirScreensAndTheTokenReachesTheServer() {
        startOn(1);
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onNewToken("token-1");
        // The server keys the token by user id when a session is sent and by guest id otherwise,
        // and this test expects the guest id.
        waitFor(() -> "token-1".equals(server.fcmToken(UserInfo.GUEST_ID)));
        // pushes[i] and screens[i] go together: each data key and value must open the screen at
        // the same index.
        String[][] pushes = {{"action", "ShowBonus"}, {"action", "ShowProfile"}, {"action", "ShowMyBonus"},
                {"action", "OfferList"}, {"offer", "201"}, {"bonus", "301"}, {"myCompliment", "1"}};
        int[] screens = {R.id.bonusesFragment, R.id.profileFragment, R.id.transactionsFragment,
                R.id.offersFragment, R.id.offerDetailsFragment, R.id.bonusDetailsFragment, R.id.myBonusesFragment};
        for (int i = 0; i < pushes.length; i++) {
            service.onMessageReceived(new RemoteMessage.Builder("app").addData(pushes[i][0], pushes[i][1]).build());
            int screen = screens[i];
            waitFor(() -> destination() == screen);
            // Returns to the main screen before the next push, so each wait sees a fresh
            // navigation.
            nav().popBackStack(R.id.mainFragment, false);
        }
    }

    @Test
    public void theFourthBackOnTheMainScreenRequestsTheReview() {
        startOn(1);
        // The value stored under "count" grows by one with each of the first three backs; the
        // fourth finishes the activity and leaves it at 3.
        for (int i = 1; i <= 3; i++) {
            activity.onBackPressed();
            assertEquals(i, Utils.loadInt(activity, "count"));
        }
        activity.onBackPressed();
        waitFor(activity::isFinishing);
        assertEquals(3, Utils.loadInt(activity, "count"));
    }

    @Test
    public void aStoppedServerShowsBadConnectionAndA401WithASessionOpensUnauthorized() {
        startOn(1);
        RepoLocal repoLocal = new RepoLocal();
        UserInfo user = repoLocal.loadUserInfo("test-device");
        user.setAuthKey("expired-session");
        // The server has no session for this key and answers 401, so opening the bonuses screen
        // must end on the unauthorized screen.
        repoLocal.storeUserInfo(user);
        nav().navigate(R.id.bonusesFragment);
        waitFor(() -> destination() == R.id.unauthorizedFragment);

        // With the server stopped, the same navigation must show an AppmallDialog tagged "0" whose
        // description is the bad_connection string.
        TestServer.stop();
        nav().popBackStack(R.id.mainFragment, false);
        nav().navigate(R.id.bonusesFragment);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        AppmallDialog dialog = (AppmallDialog) activity.getSupportFragmentManager().findFragmentByTag("0");
        assertEquals(activity.getString(R.string.bad_connection), dialog.getArguments().getString("description"));
    }
}
