/*
 * Base for the app's activities: it shows or hides the swipe-refresh spinner and the splash
 * layout, opens error and message dialogs, and reacts to app-wide EventBus events. It is
 * subscribed to the default EventBus only between onResume and onPause, so events posted while it
 * is paused reach none of its handlers. The static UserInfo session fields are written to the
 * saved-state bundle and read back in onCreate under the same keys. setStarted asks Firebase
 * Messaging for the push token and hands it to sendTokenToServer, which passes it to the
 * activity-scoped VmCommon.
 */
package com.allator.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.NetworkErrorEvent;
import com.allator.logic.VmCommon;
import com.allator.ui.dialogs.AppmallDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    /**
     * Not assigned here; MainActivity sets it in its onCreate.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Assigned by subclasses; while it is null, showProgress and hideProgress do nothing.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate; onDestroy removes all its pending callbacks, so posted runnables never
     * run after destruction.
     */
    protected Handler mHandler;
    /**
     * Built from the runtime class, so log lines from a subclass carry the subclass name.
     */
    protected final String TAG = getClass().getName();
    /**
     * Non-null while the 30-second quiet window of the four-argument showMessage is running; that
     * method opens a new dialog only while this is null.
     */
    private CountDownTimer timer;
    private boolean started = false;


    /**
     * Also makes the layout visible, because hideProgress sets it to GONE.
     */
    public void showProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the current content view to contain R.id.layoutSplash; findViewById returns null
     * otherwise and the call throws.
     */
    public void hideSplash() {
        findViewById(R.id.layoutSplash).setVisibility(View.GONE);
    }

    public void showSplash() {
        findViewById(R.id.layoutSplash).setVisibility(View.VISIBLE);
    }

    /**
     * The time-based tag differs on each call, so the visible-tag check in showMessage never
     * matches; only the 30-second timer limits repeats.
     */
    public void showError(String error, boolean splash) {
        showMessage(getString(R.string.error), error, splash, "dialog" + System.currentTimeMillis());
    }

    /**
     * The listener must be non-null: the OK click calls it first and only then dismisses the
     * dialog.
     */
    public void showError(String error, View.OnClickListener listener) {
        hideProgress();
        final AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", getString(R.string.error));
        bundle.putString("description", error);
        dialog.setArguments(bundle);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * A fixed tag such as "0" or "401" keeps a second dialog with that tag from opening while the
     * first is still visible.
     */
    public void showNetworkError(String error, boolean splash, String tag) {
        showMessage(getString(R.string.error), error, splash, tag);
    }


    public DialogFragment showMessage(String title, String message) {
        return showMessage(title, message,  "dialog");
    }

    /**
     * Shows unconditionally, with no tag check and no timer; the returned dialog lets the caller
     * dismiss it.
     */
    public DialogFragment showMessage(String title, String message, String tag) {
        final AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", title);
        bundle.putString("description", message);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), tag);
        return dialog;
    }
    public DialogFragment showMessage(String title, String message, View.OnClickListener listener) {
        final AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", title);
        bundle.putString("description", message);
        dialog.setArguments(bundle);
        dialog.setOkListener(listener);
        dialog.show(getSupportFragmentManager(), "dialog");
        return dialog;
    }

    /**
     * Throttled dialog: a call opens a dialog only if no visible fragment has this tag and no
     * quiet window is running. Example: a call at 0 s shows a dialog and starts the 30 s timer; a
     * call at 20 s with another tag shows nothing but restarts the timer, so the next dialog can
     * appear only after 50 s.
     */
    public void showMessage(String title, String message, boolean splash, String tag) {

        Fragment fr = getSupportFragmentManager().findFragmentByTag(tag);
        // Returns before touching the timer, so a duplicate of a visible dialog does not extend
        // the window.
        if (fr != null && fr.isVisible()) return;
        if (timer == null) {
            timer = new CountDownTimer(30_000, 30_000) {
                @Override
                public void onFinish() {
                    // Reopens the window; the next call will show a dialog again.
                    timer = null;
                }

                @Override
                public void onTick(long l) {
                }
            };
            final AppmallDialog dialog = new AppmallDialog();
            Bundle bundle = new Bundle();
            bundle.putString("caption", title);
            bundle.putString("description", message);
            dialog.setArguments(bundle);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a splash-flagged dialog stops the progress spinner when confirmed.
                    if (splash) {
                        hideProgress();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), tag);
        }
        // Runs for every call that passed the tag check, including suppressed ones;
        // CountDownTimer.start restarts the countdown from the full 30 s.
        timer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock applies only below API 26 (Android 8.0); newer versions keep the
        // manifest's orientation.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keys must match onSaveInstanceState; a key missing from the bundle yields null or 0.
        if (savedInstanceState != null) {
            UserInfo.AUTH_KEY = savedInstanceState.getString("authKey");
            UserInfo.APP_ID = savedInstanceState.getString("appId");
            UserInfo.MSISDN = savedInstanceState.getLong("msisdn");
            UserInfo.AVA = savedInstanceState.getString("ava");
            UserInfo.DEVICE_ID = savedInstanceState.getString("deviceId");
            UserInfo.GUEST_ID = savedInstanceState.getInt("guestId");

        }
        // The no-argument Handler binds to the calling thread's Looper, here the main thread.
        mHandler = new Handler();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("authKey", UserInfo.AUTH_KEY);
        outState.putString("appId", UserInfo.APP_ID);
        outState.putString("ava", UserInfo.AVA);
        outState.putLong("msisdn", UserInfo.MSISDN);
        outState.putInt("guestId", UserInfo.GUEST_ID);
        outState.putString("deviceId", UserInfo.DEVICE_ID);
    }

    @Override
    protected void onDestroy() {

        // Callbacks are cleared before super.onDestroy so none runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register and unregister are paired with onResume and onPause, because registering the
        // same object twice makes EventBus throw. Registration scans the runtime class, so
        // subclass @Subscribe methods are included.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any other event type is ignored here; a subclass subscriber taking BaseEvent receives the
     * same event as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()) {
            case MESSAGE:
                Bundle bundle = event.getBundle();
                showMessage(bundle.getString("title"), bundle.getString("message"));
                break;
            case RESPONSE_ERROR:
                showError(getString(R.string.parsing_error), true);
                break;
        }
    }

    /**
     * Progress is always stopped first. A random tag means generic errors are never blocked by a
     * visible dialog; codes 0, 401 and 502 use fixed tags so repeats do not stack; 404 shows
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkErrorEvent networkErrorEvent) {
        hideProgress();

        switch (networkErrorEvent.getHttpCode()) {
            default:
                showNetworkError(networkErrorEvent.getMessage(), true, "" + Math.random());
                break;
            case 0:
                showNetworkError(getString(R.string.bad_connection), false, "0");
                break;
            case 401:
                if (UserInfo.AUTH_KEY != null) {
                    // Requires the layout to contain R.id.nav_host_fragment; unlike onBackPressed,
                    // this call is not guarded.
                    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
                    navController.navigate(R.id.unauthorizedFragment);
                } else {
                    // Falls back to the generic auth error text when the event carries no message.
                    showNetworkError(networkErrorEvent.getMessage() == null ? getString(R.string.err_auth) : networkErrorEvent.getMessage(), true, "401");
                }
                break;
            case 404:
                break;

            case 502:
                showNetworkError(networkErrorEvent.getMessage(), true, "404502");
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it simply finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        NavController navController = null;
        try {
            navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (navController == null || !navController.popBackStack()) {
            super.onBackPressed();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Every call requests the token, including setStarted(false); the listener runs on the main
     * thread.
     */
    public void setStarted(boolean started) {
        this.started = started;

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the error is only logged and no token is sent.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new FCM token
                        String token = task.getResult();

                        sendTokenToServer(token);
                    }
                });

    }

    /**
     * ViewModelProvider(this) returns the activity-scoped VmCommon, the same instance a subclass
     * obtains the same way. The "gcmUpdated" flag is stored once sendFcmToken returns without
     * throwing; any exception is logged and shown through the throttled dialog without the splash
     * flag.
     */
    protected void sendTokenToServer(String token) {
        try {

            VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
            vmCommon.sendFcmToken(token);

            Utils.storeBoolean(this, "gcmUpdated", true);

        } catch (Exception ex) {
            ex.printStackTrace();
            showError(getString(R.string.request_to_developer), false);
        }
    }
}
