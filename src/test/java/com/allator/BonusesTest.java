/*
 * Robolectric tests that drive the bonus screens of mall 1 through navigation, taps and dialogs,
 * and wait on view state with AccountTest's polling helpers rather than on fixed delays. Small
 * helpers look up views in the activity, open a bonus's details by id, find the cashier-code
 * dialog among the open dialog fragments, and take a snapshot of executor threads. The tests cover
 * the list and its category tabs, a single observer and a single list request across pause and
 * resume, buying then activating with points taken, the order of my bonuses, and the lucky wheel.
 * The lucky wheel runs under two nested shadows that make the surface and result delivery act as
 * on a device.
 */
package com.allator;

import static com.allator.AccountTest.await;
import static com.allator.AccountTest.dialogSaying;
import static com.allator.AccountTest.dialogs;
import static com.allator.AccountTest.go;
import static com.allator.AccountTest.ok;
import static com.allator.AccountTest.signIn;
import static com.allator.AccountTest.tap;
import static com.allator.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.allator.data.events.EventEnum;
import com.allator.data.beans.Gift;
import com.allator.logic.VmBonus;
import com.allator.logic.VmBonuses;
import com.allator.logic.VmBonusesMarm;
import com.allator.logic.VmTransactions;
import com.allator.logic.VmUser;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Set;
import java.util.stream.Collectors;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * [bonuses] jobs: the bonus list, buying a bonus with points, activating it with the cashier's code,
 * my bonuses. Mall 1's data: 301 costs 50 (place code 2106), 302 costs 300, a new user has 200.
 */
public class BonusesTest extends AppTest {

    /**
     * Searches the whole activity hierarchy, so it finds views of whichever screen is showing now,
     * or returns null if that screen lacks the id.
     */
    private View v(int id) {
        return activity.findViewById(id);
    }

    /**
     * Fails with a cast or null error if the id is not a TextView on the current screen.
     */
    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** The dialog that asks for the cashier's code. */
    private DialogFragment codeDialog() {
        // A one-slot array lets the polling lambda hand its find back out, since captured locals
        // must be effectively final.
        DialogFragment[] d = new DialogFragment[1];
        await(() -> {
            // Every open dialog is scanned on each poll; if several hold the code field, the last
            // one scanned is kept.
            for (DialogFragment f : dialogs(activity.getSupportFragmentManager()))
                if (f.getView().findViewById(R.id.editTextCode) != null) d[0] = f;
            return d[0] != null;
        });
        return d[0];
    }

    /** The threads of the app's own executors. */
    private static Set<Thread> pools() {
        // Executors' default thread factory names its threads "pool-N-thread-M", so this prefix
        // picks those threads out of every live thread at this moment.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).collect(Collectors.toSet());
    }

    /**
     * Opens the details screen with the bonus id as its argument and returns only once a title is
     * bound, so callers can read the loaded bonus at once.
     */
    private void details(int bonusId) {
        Bundle args = new Bundle();
        args.putInt("bonusId", bonusId);
        go(activity, R.id.bonusDetailsFragment, args);
        await(() -> text(R.id.textViewTitle).length() > 0);
    }

    @Test
    public void bonusesWithCategoriesOpenTheirDetails() {
        startOn(1);
        go(activity, R.id.bonusesFragment, null);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewBonus);
        TabLayout tabs = (TabLayout) v(R.id.tabLayout);
        // the guest's header asks to sign up; all but the lucky-wheel bonus; "all" and three categories
        assertTrue(v(R.id.textViewTitleAuth).hasOnClickListeners());
        // Three bonus rows and four tabs: "all" plus three categories, as the header comment
        // notes.
        await(() -> list.getChildCount() == 3 && tabs.getTabCount() == 4);
        assertEquals(activity.getString(R.string.all), tabs.getTabAt(0).getText());

        tabs.getTabAt(1).select();
        // The adapter count is awaited before the child count because the adapter takes the
        // filtered list before the next layout adds the row.
        await(() -> list.getAdapter().getItemCount() == 1);
        await(() -> list.getChildCount() == 1);
        // The title is read before the tap so the details screen can be checked against the card
        // that opened it.
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString();
        tap(list.getChildAt(0).findViewById(R.id.imageViewBonus));
        await(() -> destination() == R.id.bonusDetailsFragment && title.equals(text(R.id.textViewTitle)));
    }

    @Test
    public void bonusesResumedFilterOnceAndAGuestsTypeThreeBonusAsksToSignIn() {
        startOn(1);
        go(activity, R.id.bonusesFragment, null);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewBonus);
        TabLayout tabs = (TabLayout) v(R.id.tabLayout);
        await(() -> list.getChildCount() == 3 && tabs.getTabCount() == 4);
        // Two pause/resume cycles; the asserts below expect them to have stacked no extra
        // observers.
        controller.pause().resume();
        controller.pause().resume();
        // Listening starts after the resumes, so the single BONUS_LIST expected below is the one
        // caused by the tab selection.
        AccountTest.Events events = AccountTest.Events.listen();
        tabs.getTabAt(2).select();
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(1, events.count(EventEnum.BONUS_LIST));
        // One observer left on the shared list data after two resumes.
        assertEquals(1, observers(new ViewModelProvider(activity).get(VmBonusesMarm.class).getBonusesLife()));
        // 302 is of type 3
        tap(list.getChildAt(0).findViewById(R.id.imageViewBonus));
        await(() -> destination() == R.id.unauthorizedFragment);
        // Back from the sign-in prompt must return to the bonus list, not leave it.
        activity.onBackPressed();
        await(() -> destination() == R.id.bonusesFragment);
    }

    @Test
    public void placeBonusesAndDetailsResumedKeepOneObserver() {
        startOn(1);
        Bundle args = new Bundle();
        args.putString("placeTitle", "Кофейня Зерно");
        go(activity, R.id.placeBonusesFragment, args);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewBonus);
        await(() -> list.getChildCount() == 1);
        controller.pause().resume();
        assertEquals(1, observers(vm(VmBonuses.class).getBonusesLife()));
        details(301);
        controller.pause().resume();
        assertEquals(1, observers(vm(VmBonus.class).getBonusLife()));
    }

    @Test
    public void buyingAndActivatingABonus() {
        startOn(1);
        details(301);
        tap(v(R.id.viewPay));
        // As a guest, pay leads to the sign-in prompt instead of buying.
        await(() -> destination() == R.id.unauthorizedFragment);

        signIn(server, 9162000001L);
        // too few points: the shortfall shows and the stand-in refuses
        details(302);
        // 302 costs 300 and a new user has 200, so the tip shows a shortfall of 300 - 200 = 100.
        assertEquals(String.format(activity.getString(R.string.bonus_tip), 100), text(R.id.textViewTip));
        tap(v(R.id.viewPay));
        // The pay confirmation comes first, then the refusal dialog for the unpaid bonus.
        ok(dialogSaying(activity, activity.getString(R.string.pay_info)));
        ok(dialogSaying(activity, activity.getString(R.string.bonus_not_paid)));

        // 301 costs 50, which the 200 points cover.
        details(301);
        tap(v(R.id.viewPay));
        ok(dialogSaying(activity, activity.getString(R.string.pay_info)));
        // paid: the cashier's code is asked for; a wrong one leaves the bonus waiting for it
        DialogFragment confirm = codeDialog();
        // 1111 is not place code 2106, so activation fails and the activate button stays visible.
        type(confirm.getView().findViewById(R.id.editTextCode), "1111");
        ok(confirm);
        await(() -> v(R.id.textViewAct).getVisibility() == View.VISIBLE);
        tap(v(R.id.textViewAct));
        confirm = codeDialog();
        // The thread snapshot is taken just before the right code, so the threads that draw and
        // time the code are new ones.
        Set<Thread> before = pools();
        type(confirm.getView().findViewById(R.id.editTextCode), "2106");
        ok(confirm);
        // Both the QR image and the barcode must have been drawn before the code is read.
        await(() -> ((ImageView) v(R.id.imageViewQr)).getDrawable() != null
                && ((ImageView) v(R.id.imageViewBar)).getDrawable() != null);
        assertTrue(text(R.id.textViewVercode).matches("\\d+"));
        assertEquals(View.VISIBLE, v(R.id.layoutVercode).getVisibility());
        assertTrue(text(R.id.textViewActivatedDate).length() > 0);
        // leaving the code ends the threads that drew it and ticked its clock
        go(activity, R.id.menuFragment, null);
        // Once the screen is left, every executor thread still alive must already have existed
        // before activation.
        await(() -> before.containsAll(pools()));

        // the points were taken
        ScanTest.balanceIs(activity, 150);
    }

    @Test
    public void myBonusesNotActivatedFirst() {
        startOn(1);
        signIn(server, 9162000002L);
        AccountTest.Events events = AccountTest.Events.listen();
        // The view model is used outside any screen to set up server state: buy 301, activate it,
        // buy it again.
        VmBonus vm = new VmBonus();
        vm.requestBonus(301);
        await(() -> events.got(EventEnum.BONUS_REQUEST) != null);
        // 2106 is 301's place code, so this activation succeeds.
        vm.activateBonus(301, "2106");
        await(() -> events.got(EventEnum.BONUS_ACTIVATE) != null);
        // The second purchase leaves one activated and one not-activated copy of 301.
        vm.requestBonus(301);
        await(() -> events.count(EventEnum.BONUS_REQUEST) == 2);

        go(activity, R.id.myBonusesFragment, null);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewBonus);
        // Two bought copies; at least one row laid out before rows are inspected.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the not-activated copy, which shows the mark button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.buttonMark).getVisibility());
        // Scrolling makes the list bind the second row so its holder exists.
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The activated copy hides the mark button.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonMark).getVisibility());
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Opening the first row shows activate, confirming it is the not-activated copy.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewBonus));
        await(() -> destination() == R.id.bonusDetailsFragment && v(R.id.textViewAct).getVisibility() == View.VISIBLE);
        assertNotNull(text(R.id.textViewTitle));
    }

    /**
     * The device's display surface, which the test host lacks: it is created when its view is
     * attached, and frames are drawn into a bitmap.
     */
    @Implements(SurfaceView.class)
    public static class ShadowDeviceSurface extends ShadowSurfaceView {
        /**
         * One holder per shadowed view, so getHolder and onAttachedToWindow share the same
         * callbacks.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // Every frame draws onto this single 320 by 320 bitmap, overwriting the last one.
            private final Bitmap screen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);

            @Override
            public Canvas lockCanvas(Rect dirty) {
                // A new Canvas on the same bitmap each time; the dirty rectangle is ignored.
                return new Canvas(screen);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            // Only callbacks added before the view is attached are told the surface exists; later
            // ones get no surfaceCreated.
            for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        }
    }

    /**
     * Robolectric's ResultReceiver answers on the sender's thread; the device's posts the answer to
     * the receiver's handler, as this one does by running the framework's own send().
     */
    @Implements(ResultReceiver.class)
    public static class ShadowDeviceResultReceiver {
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            // Calling through the reflector reaches the framework's send, not this shadowed one,
            // so there is no recursion.
            reflector(Framework.class, real).send(resultCode, resultData);
        }

        @ForType(ResultReceiver.class)
        interface Framework {
            @Direct
            void send(int resultCode, Bundle resultData);
        }
    }

    @Test
    @Config(shadows = {ShadowDeviceSurface.class, ShadowDeviceResultReceiver.class})
    public void luckyWheelStopsOnTheGiftAndTheGiftOpensItsBonus() {
        startOn(1);
        signIn(server, 9162000003L);
        // a receipt of 100000 roubles gives 1000 points, enough for 33 spins of 30
        AccountTest.Events events = AccountTest.Events.listen();
        new VmTransactions().sendQR(ScanTest.receipt("100000", 99));
        await(() -> events.got(EventEnum.SEND_QR) != null);
        // Reloading the account brings in the new points so the wheel button can show.
        new VmUser().loadAccount();
        await(() -> events.got(EventEnum.LOAD_ACCOUNT) != null);
        Gift gift = null;
        // The loop runs until a gift with a non-zero id; id 0 is a losing spin.
        for (int spin = 0; gift == null || gift.getId() == 0; spin++) {
            // 20 spins at 30 points cost 600, within the 1000 points loaded.
            assertTrue("no win in 20 spins", spin < 20);
            await(() -> destination() == R.id.mainFragment && v(R.id.luckyBtn).getVisibility() == View.VISIBLE);
            tap(v(R.id.luckyBtn));
            // Confirms the spin dialog that the button opens.
            AccountTest.dialogOk(activity);
            await(() -> destination() == R.id.luckyFragment);
            // The outcome is read from the wheel screen's arguments, not from its views.
            gift = AccountTest.screen(activity).requireArguments().getParcelable("gift");
            // the wheel spins for 5 s, then stops and shows the stand-in's answer
            await(() -> v(R.id.textViewWait).getVisibility() == View.GONE);
            // A losing gift shows the fail layout and a winning one the success layout, never
            // both.
            assertEquals(gift.getId() == 0, v(R.id.layoutFail).getVisibility() == View.VISIBLE);
            assertEquals(gift.getId() != 0, v(R.id.layoutSuccess).getVisibility() == View.VISIBLE);
            // After a loss, back returns to the main screen, where the next pass waits for the
            // button.
            if (gift.getId() == 0) tap(v(R.id.textViewBack));
        }
        assertEquals(String.format(activity.getString(R.string.lucky_success_text), gift.getTitle()),
                text(R.id.textViewSuccess));
        // Next opens the gift's bonus, matched by its title.
        tap(v(R.id.textViewNext));
        String title = gift.getTitle();
        await(() -> destination() == R.id.bonusDetailsFragment && title.equals(text(R.id.textViewTitle)));
    }
}
