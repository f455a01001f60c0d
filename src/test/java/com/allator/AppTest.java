package com.allator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.allator.data.beans.UserInfo;
import com.allator.stub.MallServer;
import com.allator.ui.activities.MainActivity;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the server stand-in in-process (api.url points at it), Firebase started as
 * its init provider starts it on a device, and MainActivity driven as a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MallServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // FileProvider keeps the roots it resolved in a static cache, and each test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = TestServer.start();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        // a device has an ANDROID_ID; Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /** A fresh device has no session: other test classes may leave one in UserInfo's static fields. */
    @Before
    public void guest() {
        UserInfo.AUTH_KEY = null;
        UserInfo.USER_ID = 0;
        UserInfo.MSISDN = 0;
        UserInfo.AVA = null;
    }

    @After
    public void closeApp() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts MainActivity as the launcher does. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** A first start: waits for the mall picker, taps the mall, and waits for the main screen. */
    protected MainActivity startOn(int mallId) {
        launch();
        View picker = activity.findViewById(R.id.clMalls);
        waitFor(() -> picker.getVisibility() == View.VISIBLE);
        int tv = mallId == 1 ? R.id.tvVolg : mallId == 2 ? R.id.tvTagan : R.id.tvOrenburg;
        activity.findViewById(tv).performClick();
        waitForMainScreen();
        return activity;
    }

    protected void waitForMainScreen() {
        waitFor(() -> activity.findViewById(R.id.layoutSplash).getVisibility() == View.GONE
                && activity.findViewById(R.id.navigation).getVisibility() == View.VISIBLE);
    }

    /** Runs the main looper until the condition holds; the view models work on background threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    protected int destination() {
        return nav().getCurrentDestination().getId();
    }

    /** The current screen's view model [vm]. */
    protected <V extends ViewModel> V vm(Class<V> vm) {
        return new ViewModelProvider(AccountTest.screen(activity)).get(vm);
    }

    /** How many observers [data] has; a screen that is paused and resumed keeps one each. */
    protected static int observers(LiveData<?> data) {
        try {
            Field f = LiveData.class.getDeclaredField("mObservers");
            f.setAccessible(true);
            return ((SafeIterableMap<?, ?>) f.get(data)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
