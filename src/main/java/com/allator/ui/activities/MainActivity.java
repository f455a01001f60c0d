/*
 * Main host activity: it picks the current mall, ties the bottom navigation to the
 * NavHostFragment, and moves through startup as VmStartMarm's state LiveData changes. onCreate
 * pre-selects a stored mall id; with none, it loads the mall list so the city picker appears, and
 * a picker button stores an id and calls init, which shows the splash and starts VmStartMarm. A
 * READY or DONE state then inflates the mall's menu, shows the content and hides the splash.
 * Sticky PUSH events become navigation through the nested PushRouteManager, and back presses on
 * the main screen drive a stored counter for the Play in-app review.
 */
package com.allator.ui.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.Mall;
import com.allator.data.MallsKt;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.PushActionsEnum;
import com.allator.data.beans.PushMessage;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmCommon;
import com.allator.logic.VmStartMarm;
import com.allator.repo.local.DaoUtils;
import com.allator.ui.fragments.BonusDetailsFragment;
import com.allator.ui.fragments.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * ButterKnife fields are filled by ButterKnife.bind in onCreate; they must not be private,
     * since the binding class assigns them directly.
     */
    @BindView(R.id.navigation)
    BottomNavigationView navigationView;

    @BindView(R.id.clMalls)
    View clMalls;

    @BindView(R.id.container)
    View container;

    /**
     * Shown and hidden together with navigationView by the destination listener.
     */
    @BindView(R.id.layScan)
    View tabCenter;

    /**
     * Taken from the NavHostFragment in onCreate; PushRouteManager and the back handling use it.
     */
    private NavController navController;

    private VmCommon vmCommon;
    private VmStartMarm vmStart;

    /**
     * Holds the last review info returned by a successful review-flow request.
     */
    private ReviewInfo reviewInfo;
    /**
     * Runs only when back is pressed on MainFragment. Below 3, the stored count is incremented and
     * back proceeds. Example: stored 2 becomes 3, and the next press requests the review flow.
     * Neither the success nor the failure path moves the count away from 3, so every later press
     * requests the review again. Inside the lambdas, super.onBackPressed is BaseActivity's
     * version, so back completes without re-entering this method.
     */
    private void inappRating() {
        int count = Utils.loadInt(this, "count");
        if (count == 3) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                try {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                            // Whatever the result of the review flow, continue the back navigation.
                            super.onBackPressed();
                        });
                    } else {
                        // Rewrites 3 so the next back press retries the request.
                        Utils.storeInt(this, "count", 3);
                        // There was some problem, continue regardless of the result.
                        super.onBackPressed();
                    }
                } catch (Throwable t) {
                    // Any exception is recorded in Crashlytics, and back navigation still goes
                    // ahead.
                    FirebaseCrashlytics.getInstance().recordException(t);
                    super.onBackPressed();
                }
            });
        } else {
            count++;
            Utils.storeInt(this, "count", count);
            super.onBackPressed();
        }
    }

    /**
     * Last resumed fragment, excluding the ones filtered in the callback below; onBackPressed
     * branches on its type.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate. The recursive flag also reports child fragments inside
        // the NavHostFragment. Glide's SupportRequestManagerFragment and the NavHostFragment (resumed
        // after its child) are skipped so currentFragment
        // stays the last resumed screen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (!(f instanceof SupportRequestManagerFragment) && !(f instanceof NavHostFragment)) {
                    currentFragment = f;
                }
            }
        }, true);
        // Passing null skips BaseActivity's UserInfo restore and any restore of earlier fragment
        // state, so the nav host always starts fresh.
        super.onCreate(null);

        setContentView(R.layout.activity_main);

        // Must follow setContentView, because the binding searches the window's decor view.
        ButterKnife.bind(this);

        vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        vmStart = new ViewModelProvider(this).get(VmStartMarm.class);
        // Math.max turns a negative stored id into 0, for example -1 becomes 0. An id of 0 means
        // no mall is chosen yet and leads to the mall-list path below.
        int mallId = Math.max(vmCommon.loadStoredMallId(), 0);
        //pre-selecting mall
        AvailableMall availableMall = vmCommon.findMall(mallId);
        // An unknown id still selects a placeholder mall, flagged false, with empty strings and
        // zero coordinates, so the selected mall is never left unset.
        if (availableMall != null)
            MallsKt.setSelectedMall(new Mall(availableMall.title, "YOUR_APP_KEY", mallId, true, 58, "marm.db", 0,
                    "https://api.mall.example", availableMall.logo, availableMall.worktime,
                    availableMall.phone, availableMall.lat, availableMall.lon));
        else
            MallsKt.setSelectedMall(new Mall("", "YOUR_APP_KEY", mallId, false, 58, "marm.db", 0,
                    "https://api.mall.example", "", "", "", 0d, 0d));

        // Released again in onDestroy.
        DaoUtils.initDataBaseHelper(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The channel id comes from a string
        // resource, and the second constructor argument is the user-visible channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.default_notification_channel_id);

            String description = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(name.toString(), description, importance);
            // Register the channel with the system.
            notificationManager.createNotificationChannel(mChannel);
        }

        // The cast requires R.id.nav_host_fragment in activity_main to be a NavHostFragment.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {

            int destId = destination.getId();

            // Only these seven top-level destinations show the bottom bar and the centre tab; any
            // other destination hides both.
            boolean tabsShown = destId == R.id.mainFragment ||
                    destId == R.id.bonusesFragment ||
                    destId == R.id.placesFragment ||
                    destId == R.id.menuFragment ||
                    destId == R.id.restaurantsFragment ||
                    destId == R.id.servicesFragment ||
                    destId == R.id.discountersFragment;

            tabCenter.setVisibility(tabsShown ? View.VISIBLE : View.GONE);
            navigationView.setVisibility(tabsShown ? View.VISIBLE : View.GONE);

        });
        // Menu item ids must match destination ids for tab selection to navigate.
        NavigationUI.setupWithNavController(navigationView, navController);
        // A null tint list makes the menu icons keep their own colours.
        navigationView.setItemIconTintList(null);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Once set, BaseActivity's showProgress and hideProgress act on this layout.
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);

        vmStart.getMallLife().observe(this, availableMalls -> {
            // The picker is only ever shown here; a null or empty list leaves its visibility
            // unchanged.
            if (availableMalls != null && availableMalls.size() > 0) {
                clMalls.setVisibility(View.VISIBLE);
            }
        });
        vmStart.getStartLife().observe(this, state -> {
            // FIRST opens the tutorial; START and any other state change nothing here.
            switch (state) {
                default:
                    break;
                case FIRST:
                    startActivity(new Intent(this, TutorialActivity.class));
                    break;
                case DONE:
                case READY:
                    // The menu is cleared first because inflateMenu adds items instead of
                    // replacing them; mall id 2 gets its own menu and every other id gets the
                    // second one.
                    navigationView.getMenu().clear();
                    navigationView.inflateMenu(MallsKt.getMallId() == 2 ? R.menu.navigation_trz : R.menu.navigation_trk);
                    container.setVisibility(View.VISIBLE);
                    hideSplash();
                    break;
            }
        });

        // Set before both startup paths, because init passes it to vmStart.init.
        VmStartMarm.devId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (mallId == 0) {
            vmStart.loadMallsList();
        } else {
            init(mallId);
        }


    }

    /**
     * Order: the splash is shown before startup, and the READY or DONE observer hides it again.
     */
    private void init(int mallId) {
        showSplash();
        selectMall(mallId);
        vmStart.init(VmStartMarm.devId);
    }

    /**
     * Sets START on both the view model and its LiveData; the observer ignores START, so the
     * current content stays while the picker opens. The back stack is popped down to mainFragment,
     * which itself stays.
     */
    public void changeCity() {
        setStarted(false);
        vmStart.setState(VmStartMarm.StartState.START);
        vmStart.getStartLife().setValue(VmStartMarm.StartState.START);
        navController.popBackStack(R.id.mainFragment, false);
        clMalls.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {

        // UserInfo session statics are cleared when this activity is destroyed; MSISDN and USER_ID
        // go to 0, the auth key and ava to null.
        mHandler.removeCallbacksAndMessages(null);

        UserInfo.MSISDN = 0;
        UserInfo.AUTH_KEY = null;
        UserInfo.USER_ID = 0;
        UserInfo.AVA = null;

        // Pairs with initDataBaseHelper in onCreate and runs before super.onDestroy.
        DaoUtils.releaseDataBaseHelper();
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the activity stops, including when it only goes to the background.
        Utils.clearPositions(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the intent that started the
        // activity.
        super.onNewIntent(intent);
        hideSplash();

    }

    /**
     * Being sticky, an event posted before this activity registered in onResume is delivered at
     * registration. Removing it keeps it from being delivered again on the next onResume. PUSH
     * hides the splash even when the message fails validation, and EXIT finishes the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(BaseEvent event) {
        switch (event.getType()) {
            case PUSH:
                Bundle bundle = event.getBundle();
                PushMessage pushMessage = new PushMessage(bundle);
                Log.i(TAG, "pushMessage created");
                if (pushMessage.validate()) {
                    new PushRouteManager(navController, pushMessage).routeTo();
                }
                EventBus.getDefault().removeStickyEvent(event);
                hideSplash();
                break;
            case EXIT:
                EventBus.getDefault().removeStickyEvent(event);
                finish();
                break;
        }
    }

    /**
     * Only SEND_TOKEN is handled here; BaseActivity.onEvent receives the same BaseEvent instances
     * too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BaseEvent event) {
        switch (event.getType()) {
            case SEND_TOKEN:

                sendTokenToServer(event.getBundle().getString("token"));
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // popBackStack(luckyFragment, true) also removes the lucky screen itself, so bonus details
        // opened from it go back past both.
        if (currentFragment instanceof MainFragment) {
            inappRating();
        } else if (currentFragment instanceof BonusDetailsFragment && BonusDetailsFragment.FROM_LUCKY) {
            navController.popBackStack(R.id.luckyFragment, true);
        } else
            super.onBackPressed();
    }

    /**
     * Each picker button passes a fixed mall id: this one 2, Volg 1, Orenburg 3.
     */
    @OnClick(R.id.tvTagan)
    public void onTagan() {
        selectStartMall(2);
    }

    @OnClick(R.id.tvVolg)
    public void onVolg() {
        selectStartMall(1);
    }

    @OnClick(R.id.tvOrenburg)
    public void onOrenburg() {
        selectStartMall(3);
    }

    /**
     * With no mall found for this id, the mall selected before stays (for a stored id, onCreate's
     * pre-selection). Unlike the pre-selection in onCreate, this uses floorCount and an empty logo.
     */
    private void selectMall(int mallId) {
        AvailableMall availableMall = vmCommon.findMall(mallId);
        if (availableMall == null) return;
        MallsKt.setSelectedMall(new Mall(availableMall.title, "YOUR_APP_KEY", mallId, true, 58, "marm.db", availableMall.floorCount,
                "https://api.mall.example", "", availableMall.worktime,
                availableMall.phone, availableMall.lat, availableMall.lon));
    }

    /**
     * The id is stored first so the next launch pre-selects it in onCreate; the picker is then
     * hidden and startup begins.
     */
    private void selectStartMall(int mallId) {

        vmCommon.storeMallId(mallId);
        selectMall(mallId);
        clMalls.setVisibility(View.GONE);
        init(mallId);
    }

    /**
     * Static, so it holds no reference to the activity, only the controller and the message it
     * routes.
     */
    private static class PushRouteManager {
        private final String TAG = PushRouteManager.class.getName();
        private PushMessage pushMessage;
        private NavController navController;


        public PushRouteManager(NavController navController, PushMessage pushMessage) {
            this.pushMessage = pushMessage;
            this.navController = navController;
        }

        /**
         * Only the first non-null field is used, in this order: action, offer, bonus,
         * myCompliment. An unknown action name, or an enum value missing from the switch,
         * navigates nowhere. Offer and bonus must be decimal integer strings, such as "12"
         * becoming 12; anything else makes Integer.valueOf throw NumberFormatException.
         */
        public void routeTo() {
            String action = pushMessage.getAction();
            String offer = pushMessage.getOffer();
            String bonus = pushMessage.getBonus();
            String myCompliment = pushMessage.getMyCompliment();


            if (action != null) {
                PushActionsEnum pushActionsEnum = PushActionsEnum.findByName(action);
                if (pushActionsEnum != null) {
                    Log.i(TAG, "action= " + action);
                    Log.i(TAG, "pushActionsEnum= " + pushActionsEnum);
                    switch (pushActionsEnum) {

                        case ShowBonus:
                            navController.navigate(R.id.bonusesFragment);
                            break;
                        case ShowProfile:
                            navController.navigate(R.id.profileFragment);
                            break;
                        case ShowMyBonus:
                            navController.navigate(R.id.transactionsFragment);
                            break;
                        case OfferList:
                            navController.navigate(R.id.offersFragment);
                            break;

                    }
                }
            } else if (offer != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("offerId", Integer.valueOf(offer));
                navController.navigate(R.id.offerDetailsFragment, bundle);
            } else if (bonus != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("bonusId", Integer.valueOf(bonus));
                navController.navigate(R.id.bonusDetailsFragment, bundle);
            }

            else if (myCompliment != null) {
                navController.navigate(R.id.myBonusesFragment);
            }
        }
    }

}
