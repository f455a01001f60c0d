/*
 * Drives the app's account screens end to end under Robolectric against the in-process server from
 * AppTest, checking both what each screen shows and what the server or local store keeps. Each
 * test picks the first mall with startOn(1), often signs in with signIn, opens screens with open
 * or go, and works them with tap and type. It then waits with await until the background view
 * models and delayed navigations have run. The dialog helpers find the app's message dialogs by
 * walking the fragment managers recursively, and Events records bus events for work that no screen
 * shows.
 */
package com.allator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import android.os.Bundle;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allator.data.beans.ServiceData;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmCommonMarm;
import com.allator.logic.VmTransactions;
import com.allator.logic.VmUser;
import com.allator.ui.fragments.ProfileFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.allator.stub.MallServer;
import com.allator.ui.activities.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * [account] jobs: registration, login, profile, settings, transactions, invite, feedback. The static
 * helpers (signIn, tap, type, dialog) are shared by the other job tests of this area.
 */
public class AccountTest extends AppTest {

    /** Signs a new user in through the app's own view model, as the registration screens do. */
    public static void signIn(MallServer server, long msisdn) {
        // The view model is created directly, not through a provider, so it belongs to no screen
        // and only its server calls matter.
        VmUser vm = new VmUser();
        // Asks the server to send an SMS code to the number; the long argument is "ab" repeated 32
        // times, a 64-character string.
        vm.appregister(msisdn, null, "ab".repeat(32), 0, 1);
        // The request runs off the test thread, so the code is polled until the server has
        // recorded one for this number.
        await(() -> server.smsCode(msisdn) != null);
        // Logs in with exactly the code the server recorded, so no screen is involved in the
        // sign-in.
        vm.login(msisdn, server.smsCode(msisdn), null, 1, "", 0);
        // Sign-in counts as done once the static AUTH_KEY is set; later screens read it to decide
        // guest or user.
        await(() -> UserInfo.AUTH_KEY != null);
    }

    /** As waitFor, but lets the app's clock run too, so that its delayed posts (100 ms navigations) come due. */
    public static void await(BooleanSupplier condition) {
        // A 20-second real-time deadline: a condition that never holds fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // idleFor moves the paused main looper's clock forward by 100 ms and runs whatever
            // comes due, so a 100 ms postDelayed navigation fires in the first round; waitFor's
            // idle() runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last round still
            // passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The short real sleep gives the view models' background threads time to post
                // their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void tap(View v) {
        // performClick runs the listener at once; the 100 ms idle then runs the navigations and
        // dialogs that the listener posted.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sets the text directly without keystrokes; TextView.setText still notifies text watchers, so
     * watchers that react to input, such as the invite check, still run.
     */
    public static void type(View v, String text) {
        ((TextView) v).setText(text);
    }

    /** The app's message dialogs showing now (on the activity or any screen), the latest last. */
    public static List<DialogFragment> dialogs(FragmentManager fm) {
        // Walks depth-first: each fragment is tested before the dialogs in its own child manager,
        // so the list follows fragment-manager order with parents before their children.
        List<DialogFragment> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            // Counts only added fragments whose dialog is showing and whose view has a buttonOK,
            // which is how the app's message dialogs are told apart from others such as the date
            // picker.
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing() && f.getView() != null
                    && f.getView().findViewById(R.id.buttonOK) != null) found.add((DialogFragment) f);
            // Recursion reaches dialogs shown by screens inside the nav host, two managers below
            // the activity's own.
            if (f.isAdded()) found.addAll(dialogs(f.getChildFragmentManager()));
        }
        return found;
    }

    /**
     * Callers pass only dialogs returned by dialogs(), whose views are known to exist.
     */
    private static String text(DialogFragment d) {
        return ((TextView) d.getView().findViewById(R.id.textViewDescription)).getText().toString();
    }

    public static String dialogText(MainActivity a) {
        List<DialogFragment> l = dialogs(a.getSupportFragmentManager());
        // Null means that no message dialog is showing; otherwise the text of the last one found.
        return l.isEmpty() ? null : text(l.get(l.size() - 1));
    }

    /** Waits for a dialog and taps its OK button; gives the dialog's text. */
    public static String dialogOk(MainActivity a) {
        // Waits for any message dialog, then re-reads the list because the wait may have found it
        // on a later poll.
        await(() -> dialogText(a) != null);
        List<DialogFragment> l = dialogs(a.getSupportFragmentManager());
        DialogFragment d = l.get(l.size() - 1);
        String text = text(d);
        // Taps OK through tap, so whatever the button posts has run before the text is returned.
        tap(d.getView().findViewById(R.id.buttonOK));
        return text;
    }

    /** Waits for the dialog that says [text]. */
    public static DialogFragment dialogSaying(MainActivity a, String text) {
        // A one-element array because the lambda can only capture effectively final locals but
        // must hand back the match.
        DialogFragment[] d = new DialogFragment[1];
        await(() -> {
            // When several dialogs say the same text, the last one in walk order wins on each
            // poll.
            for (DialogFragment f : dialogs(a.getSupportFragmentManager())) if (text.equals(text(f))) d[0] = f;
            return d[0] != null;
        });
        return d[0];
    }

    /**
     * Unlike dialogOk, taps at once without waiting, for a dialog already found with dialogSaying.
     */
    public static void ok(DialogFragment d) {
        tap(d.getView().findViewById(R.id.buttonOK));
    }

    /** Collects the app's events, for waiting on work that no screen shows. */
    public static class Events {
        /**
         * EventBus's default POSTING mode delivers on the thread that posts, which may be a
         * background thread while the test thread reads, so a copy-on-write list is used.
         */
        private final List<BaseEvent> got = new CopyOnWriteArrayList<>();

        /**
         * Only events posted after registration are recorded, so tests call listen just before the
         * action they want to watch.
         */
        public static Events listen() {
            Events e = new Events();
            EventBus.getDefault().register(e);
            return e;
        }

        @Subscribe
        public void on(BaseEvent e) {
            got.add(e);
        }

        public long count(EventEnum type) {
            return got.stream().filter(e -> e.getType() == type).count();
        }

        /**
         * The first recorded event of the type, or null if none has arrived yet, which lets await
         * poll on it.
         */
        public BaseEvent got(EventEnum type) {
            for (BaseEvent e : got) if (e.getType() == type) return e;
            return null;
        }
    }

    /** A picture file that a gallery pick or a camera shot hands to the app. */
    public static Uri png(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Answers the activity that the app started for a result (the chooser, the camera) with [data]. */
    public static void answer(MainActivity a, Intent data) {
        // Takes the next activity that the app started for a result and fails the test if there is
        // none.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        // Delivers RESULT_OK with the given data, as a picker or camera returning would, then
        // idles so the app's result handling runs.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static Fragment screen(MainActivity a) {
        // The current screen is the nav host's primary navigation fragment; the reflection and
        // view-model helpers use it as their target.
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static JsonObject mall1() {
        try {
            // Reads the server's data file from a path relative to the working directory and takes
            // the first entry of its malls array.
            return JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/malls.json")))
                    .getAsJsonObject().getAsJsonArray("malls").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen as the bar or the menu does. */
    public static void go(MainActivity a, int destination, Bundle args) {
        Navigation.findNavController(a, R.id.nav_host_fragment).navigate(destination, args);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void open(int destination) {
        go(activity, destination, null);
    }

    private View v(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @Test
    public void registrationAsksForSmsCodeAndSignsIn() {
        startOn(1);
        // The same number as a long, matching the digits typed into the phone field, for asking
        // the server for its code.
        long msisdn = 9161000001L;
        open(R.id.getRegCodeFragment);
        type(v(R.id.editTextPhone), "9161000001");
        type(v(R.id.etPromo), "");
        tap(v(R.id.buttonReg));
        await(() -> destination() == R.id.sendRegCodeFragment);
        // The code first sent on registration; it is kept so the test can show that it stops
        // working once replaced.
        String first = server.smsCode(msisdn);
        assertNotNull(first);

        tap(v(R.id.buttonResendSms));
        // The resend must issue a different code, so the wait ends only when the recorded code
        // changes.
        await(() -> !first.equals(server.smsCode(msisdn)));
        String code = server.smsCode(msisdn);

        // the replaced code is refused
        type(v(R.id.editTextPassword), first);
        // The rules box is ticked, so the refusal that follows can only be caused by the old code.
        tap(v(R.id.cbConfirmEula));
        tap(v(R.id.buttonEnter));
        assertEquals("Неверный код из SMS", dialogOk(activity));
        assertNull(UserInfo.AUTH_KEY);
        // A refused code keeps the user a guest on the code screen.
        assertEquals(R.id.sendRegCodeFragment, destination());

        type(v(R.id.editTextPassword), code);
        tap(v(R.id.buttonEnter));
        // Both the session and the move to the main screen are awaited, since one may come before
        // the other.
        await(() -> UserInfo.AUTH_KEY != null && destination() == R.id.mainFragment);
        assertEquals(msisdn, UserInfo.MSISDN);
    }

    @Test
    public void codeIsRefusedWithoutTheRulesAccepted() {
        startOn(1);
        open(R.id.getRegCodeFragment);
        tap(v(R.id.buttonReg));
        // With the phone field left empty the tap gives the no_tel message instead of a request.
        assertEquals(activity.getString(R.string.no_tel), dialogOk(activity));
        type(v(R.id.editTextPhone), "9161000003");
        tap(v(R.id.buttonReg));
        await(() -> destination() == R.id.sendRegCodeFragment);
        type(v(R.id.editTextPassword), server.smsCode(9161000003L));
        tap(v(R.id.buttonEnter));
        // The box was never ticked, so even a valid code gets the please_get_agreement message.
        assertEquals(activity.getString(R.string.please_get_agreement), dialogOk(activity));
        assertNull(UserInfo.AUTH_KEY);

        // the rules link opens its page once a tap, with the scheme that a server's link may lack
        MutableLiveData<ServiceData> sd = new ViewModelProvider(activity).get(VmCommonMarm.class).getSdLife();
        // Gson reads the unquoted field name leniently; the link is given without a scheme on
        // purpose.
        sd.setValue(new Gson().fromJson("{rulesLink: 'example.com/rules'}", ServiceData.class));
        int[] loads = {0};
        // LiveData calls a new observer at once with the value it already holds, so loads is 1
        // here and reaching 2 means the tap caused one more emission.
        sd.observeForever(d -> loads[0]++);
        shadowOf(activity).clearNextStartedActivities();
        tap(v(R.id.textViewEula));
        await(() -> loads[0] == 2);
        assertEquals("http://example.com/rules", shadowOf(activity).getNextStartedActivity().getDataString());
        // No second activity was started, so a tap opens the page exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginFromTheUnauthorizedScreen() {
        startOn(1);
        long msisdn = 9161000002L;
        // the SMS code that the registration screen asks for
        new VmUser().appregister(msisdn, null, "ab".repeat(32), 0, 1);
        // The code exists now, so the login screen reached later can be filled with it.
        await(() -> server.smsCode(msisdn) != null);

        // As a guest, the lucky button on the main screen leads to the unauthorized screen instead
        // of a spin.
        tap(v(R.id.luckyBtn));
        await(() -> destination() == R.id.unauthorizedFragment);
        // Closing returns to the main screen, and the second tap checks that the route works
        // again.
        tap(v(R.id.imageViewClose));
        await(() -> destination() == R.id.mainFragment);
        tap(v(R.id.luckyBtn));
        await(() -> destination() == R.id.unauthorizedFragment);
        assertNotNull(v(R.id.textViewAuth));
        tap(v(R.id.textViewAuthorized));
        await(() -> destination() == R.id.loginFragment);

        type(v(R.id.editTextPhone), "9161000002");
        type(v(R.id.editTextCode), server.smsCode(msisdn));
        tap(v(R.id.buttonReg));
        await(() -> UserInfo.AUTH_KEY != null && destination() == R.id.mainFragment);

        open(R.id.bonusesFragment);
        // The welcome bonus is read from the first mall's data, the mall that startOn(1) picked.
        int welcome = mall1().getAsJsonObject("service").get("welcomeBonus").getAsInt();
        // The expected header is the plural string for the welcome amount, with that amount as its
        // argument.
        await(() -> text(R.id.textViewTitleAuth).equals(
                activity.getResources().getQuantityString(R.plurals.ball, welcome, welcome)));
    }

    /** Menu -> Редактировать, as a user opens the profile. */
    /** Opens the profile from the menu once the menu's own account load is in, as a person's tap comes after it. */
    private void openProfile() {
        // Listening starts before the switch, so the menu's own account load is caught.
        Events events = Events.listen();
        ((BottomNavigationView) v(R.id.navigation)).setSelectedItemId(R.id.menuFragment);
        // Waits for the menu screen and for its LOAD_ACCOUNT event, so the edit tap does not race
        // the load.
        await(() -> destination() == R.id.menuFragment && events.got(EventEnum.LOAD_ACCOUNT) != null);
        tap(v(R.id.textViewEdit));
        await(() -> destination() == R.id.profileFragment);
    }

    @Test
    public void profileIsSavedAndShownAgain() throws Exception {
        startOn(1);
        signIn(server, 9161000004L);
        openProfile();
        // The phone number shown means the profile has been filled from the loaded account.
        await(() -> text(R.id.textViewPhone).equals("9161000004"));

        type(v(R.id.editTextName2), "Иван Петров");
        type(v(R.id.editTextEmail), "ivan@example.com");
        tap(v(R.id.textViewSex));
        // The popup is a private field of the profile screen, read by reflection so its item at
        // index 1 can be clicked.
        Field popup = ProfileFragment.class.getDeclaredField("listPopupWindow");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(screen(activity))).performItemClick(1);
        // The expected text is taken from the same resource array at the same index.
        String sex = activity.getResources().getStringArray(R.array.sex)[1];
        tap(v(R.id.spinnerDate));
        // The date picker is looked up by its "dialog" tag in the screen's child manager; its
        // Dialog is the platform DatePickerDialog.
        DialogFragment picker = (DialogFragment) screen(activity).getChildFragmentManager().findFragmentByTag("dialog");
        android.app.DatePickerDialog dp = (android.app.DatePickerDialog) picker.getDialog();
        dp.updateDate(1990, 4, 15);
        tap(dp.getButton(DialogInterface.BUTTON_POSITIVE));
        // The formatted date is read back from the field, so the check below does not depend on
        // the format.
        String date = text(R.id.spinnerDate);
        tap(v(R.id.textViewSave));
        assertEquals(activity.getString(R.string.changes_stored), dialogOk(activity));

        // Leaving and reopening the profile forces a fresh load, so the checks below read what was
        // saved.
        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        openProfile();
        await(() -> text(R.id.editTextName2).equals("Иван Петров"));
        assertEquals("ivan@example.com", text(R.id.editTextEmail));
        assertEquals(sex, text(R.id.textViewSex));
        assertEquals(date, text(R.id.spinnerDate));
        assertTrue(date.contains("1990"));

        // the avatar: a picked image is uploaded at once and shown
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(v(R.id.imageViewAva));
        // A 64 by 64 red bitmap, written out as a PNG whose Uri becomes the data of the picker's
        // answer.
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        answer(activity, new Intent().setData(png(new File(activity.getCacheDir(), "face.png"), face)));
        assertEquals(activity.getString(R.string.changes_stored), dialogOk(activity));
        // Both the stored avatar value and the shown drawable are awaited, since the upload
        // finishes off the test thread.
        await(() -> UserInfo.AVA != null && ((ImageView) v(R.id.imageViewAva)).getDrawable() != null);

        // change city reopens the mall picker
        tap(v(R.id.spinnerCity));
        // Changing the city shows the mall picker layout again.
        await(() -> activity.findViewById(R.id.clMalls).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileSavedTwiceKeepsAnUnsetBirthday() {
        startOn(1);
        signIn(server, 9161000008L);
        openProfile();
        await(() -> text(R.id.textViewPhone).equals("9161000008"));
        int[] loads = {0};
        // Counts service-data emissions from now on; an observer added to a LiveData that holds a
        // value is called at once.
        new ViewModelProvider(activity).get(VmCommonMarm.class).getSdLife().observeForever(d -> loads[0]++);
        type(v(R.id.editTextName2), "Анна");
        tap(v(R.id.textViewSave));
        assertEquals(activity.getString(R.string.changes_stored), dialogOk(activity));
        // the save reloads the account and the service data, which fill the form again
        await(() -> loads[0] == 2);
        // Listening starts after the first save has settled, so only the second save's
        // LOAD_ACCOUNT is awaited.
        Events events = Events.listen();
        tap(v(R.id.textViewSave));
        assertEquals(activity.getString(R.string.changes_stored), dialogOk(activity));
        await(() -> events.got(EventEnum.LOAD_ACCOUNT) != null);
        // The birthday was never set, and after two saves the locally stored user still has none.
        assertNull(new VmCommon().loadUserLocal().getBirthday());
    }

    @Test
    public void settingsAreSavedAndReadBack() {
        startOn(1);
        signIn(server, 9161000005L);
        open(R.id.settingsFragment);
        SwitchCompat sms = (SwitchCompat) v(R.id.switchSMS);
        // The settings load is complete once the SMS switch shows as on.
        await(sms::isChecked);
        // Both switches are tapped off before saving; on reopening, push must still be on while
        // these two are off.
        tap(sms);
        tap(v(R.id.switchEmail));
        tap(v(R.id.tvSave));
        assertEquals(activity.getString(R.string.settings_stored), dialogOk(activity));

        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        open(R.id.settingsFragment);
        // Push being on marks the reloaded settings as shown before the other two switches are
        // checked.
        await(() -> ((SwitchCompat) v(R.id.switchPush)).isChecked());
        assertFalse(((SwitchCompat) v(R.id.switchSMS)).isChecked());
        assertFalse(((SwitchCompat) v(R.id.switchEmail)).isChecked());
    }

    @Test
    public void transactionsNewestFirstWithLinkToFeedback() {
        startOn(1);
        signIn(server, 9161000006L);
        // a purchase's receipt, as the scan screen sends it: 1500 roubles give 15 points
        Events events = Events.listen();
        // The receipt is sent through the view model directly, as the scan screen sends it.
        new VmTransactions().sendQR("t=20240101T1200&s=1500.00&fn=9281000100000001&i=11&fp=2222&n=1");
        await(() -> events.got(EventEnum.SEND_QR) != null);
        open(R.id.transactionsFragment);
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewTransactions);
        // Two rows: the purchase just sent and the welcome bonus given on sign-up.
        await(() -> list.getChildCount() == 2);
        // Newest first, so the purchase is row 0 and the welcome bonus row 1.
        assertEquals("+15", ((TextView) list.getChildAt(0).findViewById(R.id.textViewAmount)).getText().toString());
        assertEquals("Приветственные баллы",
                ((TextView) list.getChildAt(1).findViewById(R.id.textViewTitle)).getText().toString());
        tap(v(R.id.textViewFeed));
        await(() -> destination() == R.id.feedbackFragment);
    }

    @Test
    public void inviteChecksTheNumberAndSends() {
        startOn(1);
        signIn(server, 9161000007L);
        open(R.id.inviteFragment);
        // Listening starts before typing, because typing the number triggers a check that posts
        // CHECK_INVITE.
        Events events = Events.listen();
        type(v(R.id.editTextPhone), "9161000077");
        await(() -> events.got(EventEnum.CHECK_INVITE) != null);
        tap(v(R.id.textViewInvite));
        assertEquals(activity.getString(R.string.invite_sent), dialogOk(activity));

        // a number already registered is refused with the stand-in's message
        type(v(R.id.editTextPhone), "");
        // Clearing first makes the next text a fresh input that is checked again; the user's own
        // number is already registered and is refused.
        type(v(R.id.editTextPhone), "9161000007");
        assertEquals("Этот номер уже зарегистрирован", dialogOk(activity));

        // contacts refused once: the message, not the request again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        // With rationale to be shown for contacts, the tap shows perm_error instead of asking
        // again.
        tap(v(R.id.textViewFromContact));
        assertEquals(activity.getString(R.string.perm_error), dialogText(activity));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Passes when no permission was requested at all or when the last request was for
        // something other than contacts.
        assertTrue(asked == null || !asked.requestedPermissions[0].equals(Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void feedbackIsSentWithPhotoAndTicketCode() {
        startOn(1);
        open(R.id.feedbackFragment);
        // A guest opens the screen without signing in, and it must show no message on opening.
        await(() -> dialogText(activity) == null);
        tap(v(R.id.buttonSend));
        // An empty email is reported before the message is checked; the next step fills the email
        // to reach the empty-message check.
        assertEquals(activity.getString(R.string.feedback_email_empty), dialogOk(activity));
        type(v(R.id.editTextEmail), "guest@example.com");
        tap(v(R.id.buttonSend));
        assertEquals(activity.getString(R.string.feedback_message_empty), dialogOk(activity));

        type(v(R.id.editTextMessage), "Не работает лифт");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(v(R.id.buttonAddPhoto));
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        answer(activity, new Intent().setData(png(new File(activity.getCacheDir(), "lift.png"), photo)));
        // One picked image gives one row in the images list.
        assertEquals(1, ((RecyclerView) v(R.id.recyclerViewImages)).getAdapter().getItemCount());
        // two images picked at once
        tap(v(R.id.buttonAddPhoto));
        // The door file is kept in a variable so it can be deleted and written again below.
        File door = new File(activity.getCacheDir(), "door.png");
        // A clip with two items stands for a multi-select answer; the clip's label is empty.
        ClipData two = ClipData.newRawUri("", png(new File(activity.getCacheDir(), "hall.png"), photo));
        two.addItem(new ClipData.Item(png(door, photo)));
        Intent picked = new Intent();
        picked.setClipData(two);
        answer(activity, picked);
        // Three rows: the first photo plus the two picked together.
        assertEquals(3, ((RecyclerView) v(R.id.recyclerViewImages)).getAdapter().getItemCount());
        // an image deleted before the send: an error, and the user can send again
        assertTrue(door.delete());
        tap(v(R.id.buttonSend));
        // A missing attachment gives request_to_developer, and the form stays usable.
        assertEquals(activity.getString(R.string.request_to_developer), dialogOk(activity));
        // Writes the file again at the same path, so the kept Uri is valid for the next send.
        png(door, photo);
        tap(v(R.id.buttonSend));
        String thanks = dialogOk(activity);
        // The thank-you text must contain a code of FB- followed by digits; the text itself is the
        // assertion's message.
        assertTrue(thanks, thanks.matches(".*FB-\\d+.*"));
    }
}
