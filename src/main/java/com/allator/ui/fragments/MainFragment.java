/*
 * Builds the home screen: a vertical scroll holding horizontal carousels for bonuses, prizes,
 * offers and cinemas, a paged promo banner, a short news list and a header that differs for guests
 * and signed-in users. onCreateView binds the views and creates adapters whose clicks arrive as
 * ResultReceiver codes. It also attaches scroll listeners that track each carousel's offset.
 * onResume subscribes to the view models' LiveData and then calls init, either directly or once
 * startup reports DONE or READY, which starts the loads. Offsets are written to preferences on
 * clicks and in onDestroyView and read back when data arrives, so returning from a detail screen
 * scrolls each list back. Offers are shown only after both offers and places arrive, tracked by a
 * shared countdown.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.News;
import com.allator.data.beans.Offer;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmBonus;
import com.allator.logic.VmBonusesMarm;
import com.allator.logic.VmNews;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.logic.VmStartMarm;
import com.allator.ui.adapters.BonusesAdapterMain;
import com.allator.ui.adapters.EventsAdapter;
import com.allator.ui.adapters.OffersAdapter;
import com.allator.ui.adapters.PromoAdapter;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.BonusAppmallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the bound views, adapters, backing lists and scroll counters for the home screen; every
 * list is created in onCreateView and filled by the observers registered in onResume.
 */
public class MainFragment extends BottomNavFragment {
    private static final String TAG = MainFragment.class.getName();
    @BindView(R.id.recyclerViewOffers)
    RecyclerView recyclerViewOffers;
    @BindView(R.id.recyclerViewPrizes)
    RecyclerView recyclerViewPrizes;
    @BindView(R.id.layPrizes)
    View layPrizes;
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerViewBonus;
    @BindView(R.id.recyclerViewCinema)
    RecyclerView recyclerViewCinema;
    @BindView(R.id.recyclerViewPromo)
    ViewPager2 recyclerViewPromo;
    @BindView(R.id.ciPromo)
    CircleIndicator3 indicator;
    @BindView(R.id.layNotAuthMain)
    View layNotAuthMain;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.layAuthMain)
    View layAuthMain;
    @BindView(R.id.markNotAuth)
    View markNotAuth;
    @BindView(R.id.layEvents)
    View layoutEvents;
    @BindView(R.id.recyclerViewEvents)
    RecyclerView recyclerViewEvents;
    @BindView(R.id.layCinema)
    View layoutCinema;
    @BindView(R.id.layOffers)
    View layoutOffers;
    @BindView(R.id.layBonuses)
    View layoutBonus;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.imageViewGirl)
    ImageView imageViewGirl;
    @BindView(R.id.imageViewBoy)
    ImageView imageViewBoy;
    @BindView(R.id.imageViewAva)
    ImageView imageViewAva;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewBonus)
    TextView textViewBonus;
    @BindView(R.id.luckyBtn)
    TextView luckyBtn;
    private OffersAdapter offerAdapter;
    private PromoAdapter promoAdapter;
    private EventsAdapter eventsAdapter;
    /**
     * Backing lists handed to the adapters; the observers clear and refill these same instances in
     * place instead of assigning new lists.
     */
    private List<Offer> offerList;
    private List<News> promoList;
    private List<News> eventsList;
    /**
     * Place lookup by id, used by tryPopulateOffers to copy each offer's place title; entries are
     * added or overwritten and never removed here.
     */
    private Map<Integer, Place> map = new HashMap<>();
    private VmOffers vmOffers;
    private VmPlaces vmPlaces;
    private Unbinder unbinder;
    /**
     * Countdown of the two sources, offers and places, that tryPopulateOffers waits for; init
     * resets it to 2 and each arrival decrements it.
     */
    private int loaded = 2;
    /**
     * Pixel counters: bx, cx, ox, px, ex and prx sum horizontal scrolling of the bonus, cinema,
     * offer, promo, event and prize lists, and my holds the vertical position of scrollView; the
     * click callbacks store bx, cx, ox, px and prx, and onDestroyView stores my.
     */
    int bx = 0, cx = 0, ox = 0, px = 0, ex = 0, prx = 0, my = 0;
    private VmBonusesMarm vmBonuses;
    private BonusesAdapterMain bonusesAdapter;
    private OffersAdapter cinemasAdapter;
    private List<Bonus> bonusList;
    private List<Bonus> prizeList;
    private List<Offer> cinemaList;
    private BonusesAdapterMain prizesAdapter;
    private Bonus luckyBonus;
    private VmNews vmNews;

    /**
     * Register the permissions callback, which handles the user's response to the
     * system permissions dialog.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Runs when the system dialog closes and only reacts to a denial; the launcher is
                // created in a field initializer because the Activity Result API requires
                // registration before the fragment is created.
                if (!isGranted) {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    /**
     * Inflates and binds the layout, then wires every list to its adapter and scroll tracker; no
     * data is requested here, so the lists start empty until the observers set up in onResume fill
     * them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, root);

        // New lists on each view creation, so an adapter never shows rows left over from an
        // earlier view.
        bonusList = new ArrayList<>();
        offerList = new ArrayList<>();
        cinemaList = new ArrayList<>();
        promoList = new ArrayList<>();
        eventsList = new ArrayList<>();
        prizeList = new ArrayList<>();
        // Bonus and place models are scoped to this fragment, while offers and news are scoped to
        // the activity and so outlive this fragment's views.
        vmBonuses = new ViewModelProvider(this).get(VmBonusesMarm.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmOffers = new ViewModelProvider(parentActivity).get(VmOffers.class);
        vmNews = new ViewModelProvider(parentActivity).get(VmNews.class);
        // The adapter reports a click as a result code: -1 opens the full bonus list, and a
        // non-negative code is an index into bonusList.
        bonusesAdapter = new BonusesAdapterMain(bonusList, false, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Saves the carousel offset before leaving so the bonus observer can scroll back;
                // after swiping 300 px right and 100 px left, bx is 200 and 200 is stored.
                Utils.storeInt(getContext(), "bmPosition", bx);
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                Bundle args = new Bundle();
                if (resultCode >= 0) {
                    Bonus bonus = bonusList.get(resultCode);
                    args.putInt("bonusId", bonus.getId());
                    // Guests who tap a bonus whose type id is 3 get the unauthorized screen
                    // instead of its details; other bonus types open normally.
                    if (UserInfo.AUTH_KEY == null && bonus.getBonusTypeId() == 3) {
                        navController.navigate(R.id.unauthorizedFragment);
                        return;
                    }
                }
                if (resultCode == -1) {
                    navController.navigate(R.id.bonusesFragment);
                    return;
                }
                navController.navigate(R.id.bonusDetailsFragment, args);
            }
        });
        // Same protocol as the bonus callback, but with the flag set to true, prizeList as the
        // source, prmPosition as the offset key and the prize screens as targets.
        prizesAdapter = new BonusesAdapterMain(prizeList, true, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.storeInt(getContext(), "prmPosition", prx);
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                Bundle args = new Bundle();
                if (resultCode >= 0) {
                    Bonus bonus = prizeList.get(resultCode);
                    args.putInt("prizeId", bonus.getId());
                    if (UserInfo.AUTH_KEY == null && bonus.getBonusTypeId() == 3) {
                        navController.navigate(R.id.unauthorizedFragment);
                        return;
                    }
                }
                if (resultCode == -1) {
                    navController.navigate(R.id.prizesFragment);
                    return;
                }
                navController.navigate(R.id.prizeDetailsFragment, args);
            }
        });
        // -1 opens the offer list; any other code is used as an index into offerList, and that
        // offer's id is passed as offerId.
        offerAdapter = new OffersAdapter(offerList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                Utils.storeInt(getContext(), "omPosition", ox);
                Bundle args = new Bundle();
                if (resultCode == -1) {
                    navController.navigate(R.id.offersFragment);
                    return;
                } else {
                    args.putInt("offerId", offerList.get(resultCode).getId());
                }
                navController.navigate(R.id.offerDetailsFragment, args);
            }
        });
        // Mirrors the offer callback for cinemas, storing cmPosition and passing cinemaId.
        cinemasAdapter = new OffersAdapter(cinemaList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_CINEMA);
                Utils.storeInt(getContext(), "cmPosition", cx);
                Bundle args = new Bundle();
                if (resultCode == -1) {
                    navController.navigate(R.id.cinemaFragment);
                    return;
                } else {
                    args.putInt("cinemaId", cinemaList.get(resultCode).getId());
                }
                navController.navigate(R.id.cinemaDetailsFragment, args);
            }
        });
        // Promo pages have no show-all entry: every code is an index into promoList and opens
        // event details with that item's id.
        promoAdapter = new PromoAdapter(promoList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.storeInt(getContext(), "pmPosition", px);
                News news = promoList.get(resultCode);
                Bundle args = new Bundle();
                args.putInt("eventId", news.getId());
                navController.navigate(R.id.eventDetailsFragment, args);
            }
        });
        // News rows open the same details screen as promos, but also pass the News class and the
        // item's group id.
        eventsAdapter = new EventsAdapter(eventsList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Bundle args = new Bundle();
                News news = eventsList.get(resultCode);
                args.putInt("eventId", news.getId());
                args.putSerializable("class", News.class);
                args.putInt("groupId", news.getGroupId());
                navController.navigate(R.id.eventDetailsFragment, args);
            }
        });
        // Each list gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView; all are horizontal except the news list.
        LinearLayoutManager horizontalLayoutBonus = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBonus.setLayoutManager(horizontalLayoutBonus);
        recyclerViewBonus.setAdapter(bonusesAdapter);

        LinearLayoutManager horizontalLayoutOffers = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewOffers.setLayoutManager(horizontalLayoutOffers);
        recyclerViewOffers.setAdapter(offerAdapter);

        LinearLayoutManager horizontalLayoutCinema = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCinema.setLayoutManager(horizontalLayoutCinema);
        recyclerViewCinema.setAdapter(cinemasAdapter);

        recyclerViewPromo.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        recyclerViewPromo.setAdapter(promoAdapter);

        LinearLayoutManager verticalLayoutEvents = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewEvents.setLayoutManager(verticalLayoutEvents);
        recyclerViewEvents.setAdapter(eventsAdapter);

        LinearLayoutManager horizontalLayoutPrizes = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPrizes.setLayoutManager(horizontalLayoutPrizes);
        recyclerViewPrizes.setAdapter(prizesAdapter);

        // Adding up dx gives the net horizontal offset from the list's start. scrollBy also fires
        // onScrolled, which is why the restore code zeroes the counter before scrolling.
        recyclerViewBonus.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                bx += dx;
            }
        });
        recyclerViewCinema.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                cx += dx;
            }
        });
        recyclerViewOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ox += dx;
            }
        });
        // ViewPager2 has no onScrolled callback, so px sums positionOffsetPixels from every
        // page-scroll callback instead.
        recyclerViewPromo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                px += positionOffsetPixels;
            }
        });
        recyclerViewEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ex += dx;
            }
        });

        recyclerViewPrizes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                prx += dx;
            }
        });

        // Only the latest vertical position is kept, and onDestroyView persists it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                my = scrollY;
            }
        });
        // Restores the saved vertical position once, after the first layout pass; the listener
        // removes itself at the end so later layouts do not scroll again.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // restore the vertical scroll position saved in onDestroyView
                int my = Utils.loadInt(getContext(), "my");
                // The scroll starts 700 ms later and animates over 500 ms; isVisible skips it if
                // the fragment is no longer shown by then.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible()) {
                            // The local my read above shadows this field and holds the saved
                            // value; the field is cleared here, and the scroll listener sets it
                            // again as smoothScrollTo moves the view.
                            MainFragment.this.my = 0;
                            scrollView.smoothScrollTo(0, my, 500);
                        }
                    }
                }, 700);
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return root;
    }

    /**
     * Subscribes to every model's LiveData against the view lifecycle, then starts loading;
     * calling removeObservers before each observe stops repeated resumes from stacking duplicate
     * observers on the same view.
     */
    @Override
    public void onResume() {
        super.onResume();

        vmBonuses.getBonusesLife().removeObservers(getViewLifecycleOwner());
        // Shows at most the first 10 bonuses, so 14 bonuses yield indices 0 to 9, and hides the
        // section on null or empty data; the saved offset is restored 100 ms later in either case.
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), bonuses -> {
            bonusList.clear();
            if (bonuses != null && bonuses.size() > 0) {
                layoutBonus.setVisibility(View.VISIBLE);
                bonusList.addAll(bonuses.subList(0, Math.min(10, bonuses.size())));
                bonusesAdapter.notifyDataSetChanged();
            } else {
                layoutBonus.setVisibility(View.GONE);
            }
            mHandler.postDelayed(() -> {
                int position = Utils.loadInt(getContext(), "bmPosition");
                // Zeroing bx first lets the onScrolled fired by scrollBy rebuild it to exactly
                // position; a stored 200 leaves bx at 200, not 400.
                if (position > 0) {
                    bx = 0;
                    recyclerViewBonus.scrollBy(position, 0);
                }
            }, 100);
        });
        vmOffers.getOffersLife().removeObservers(getViewLifecycleOwner());
        // An empty result hides the section and leaves offerList as it was; only a non-empty
        // result calls tryPopulateOffers and so counts towards the countdown.
        vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
            Log.i(TAG, "loaded");
            if (offers.size() > 0) {
                layoutOffers.setVisibility(View.VISIBLE);
                offerList.clear();
                offerList.addAll(offers.subList(0, Math.min(10, offers.size())));
                tryPopulateOffers();
            } else {
                layoutOffers.setVisibility(View.GONE);
            }
        });
        vmOffers.getCinemaLife().removeObservers(getViewLifecycleOwner());
        // Cinemas need no place titles, so they refresh at once and restore cmPosition after 150
        // ms.
        vmOffers.getCinemaLife().observe(getViewLifecycleOwner(), offers -> {
            if (offers.size() > 0) {
                layoutCinema.setVisibility(View.VISIBLE);
                cinemaList.clear();
                cinemaList.addAll(offers.subList(0, Math.min(10, offers.size())));
                cinemasAdapter.notifyDataSetChanged();
                mHandler.postDelayed(() -> {
                    int position = Utils.loadInt(getContext(), "cmPosition");
                    if (position > 0) {
                        cx = 0;
                        recyclerViewCinema.scrollBy(position, 0);
                    }
                }, 150);
            } else {
                layoutCinema.setVisibility(View.GONE);
            }
        });
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        // Every emission merges places into map by id and counts as one arrival for
        // tryPopulateOffers, even when the list is empty.
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), places -> {
            Log.i(TAG, "loaded");
            for (Place place : places) {
                map.put(place.getId(), place);
            }
            tryPopulateOffers();
        });
        vmNews.getPromoLife().removeObservers(getViewLifecycleOwner());
        // Shows up to 10 promos; setViewPager runs after the adapter is refreshed, binding the
        // indicator to the pager's current pages.
        vmNews.getPromoLife().observe(getViewLifecycleOwner(), news -> {
            if (news.size() > 0) {
                recyclerViewPromo.setVisibility(View.VISIBLE);
                promoList.clear();
                promoList.addAll(news.subList(0, Math.min(10, news.size())));
                promoAdapter.notifyDataSetChanged();
                imageViewLogo.setVisibility(View.VISIBLE);
                indicator.setViewPager(recyclerViewPromo);
            } else {
                recyclerViewPromo.setVisibility(View.GONE);
            }
        });
        vmNews.getNewsLife().removeObservers(getViewLifecycleOwner());
        // Only the first 5 news items are kept; setting the adapter again redraws the list, and
        // beginDelayedTransition animates the section appearing inside the scroll view.
        vmNews.getNewsLife().observe(getViewLifecycleOwner(), news -> {
            if (news.size() > 0) {
                eventsList.clear();
                eventsList.addAll(news.subList(0, Math.min(5, news.size())));
                recyclerViewEvents.setAdapter(eventsAdapter);
                TransitionManager.beginDelayedTransition(scrollView);
                layoutEvents.setVisibility(View.VISIBLE);
            } else {
                layoutEvents.setVisibility(View.GONE);
            }
        });
        vmBonuses.getPrizesLife().removeObservers(getViewLifecycleOwner());
        // Same pattern as the bonus observer, applied to prizes, with prmPosition restored after
        // 200 ms.
        vmBonuses.getPrizesLife().observe(getViewLifecycleOwner(), bonuses -> {
            prizeList.clear();
            if (bonuses != null && bonuses.size() > 0) {
                layPrizes.setVisibility(View.VISIBLE);
                prizeList.addAll(bonuses.subList(0, Math.min(10, bonuses.size())));
                prizesAdapter.notifyDataSetChanged();
            } else {
                layPrizes.setVisibility(View.GONE);
            }
            mHandler.postDelayed(() -> {
                int position = Utils.loadInt(getContext(), "prmPosition");
                if (position > 0) {
                    prx = 0;
                    recyclerViewPrizes.scrollBy(position, 0);
                }
            }, 200);
        });
        vmBonuses.getLuckyLife().removeObservers(getViewLifecycleOwner());
        // luckyBonus controls the button's visibility and supplies the price onLucky reads, and
        // the button is gone whenever it is null. The label appends the price with a plural form:
        // for price 5 it is the base text, a dash, then the quantity string for 5.
        vmBonuses.getLuckyLife().observe(getViewLifecycleOwner(), lucky -> {
            luckyBonus = lucky;
            luckyBtn.setVisibility(luckyBonus == null ? View.GONE : View.VISIBLE);
            if (lucky != null) {
                String txt = getString(R.string.lucky_btn_text);
                luckyBonus = lucky;
                txt += (" - " +
                        getResources().getQuantityString(R.plurals.ball, luckyBonus.getPrice(), luckyBonus.getPrice())
                );
                luckyBtn.setText(txt);
            }
        });
        // Loading waits for the activity's startup: if startup has already finished, init runs
        // now; otherwise the startup state is observed and init runs on DONE or READY.
        if (parentActivity.isStarted()) {
            init();
        } else {
            new ViewModelProvider(parentActivity).get(VmStartMarm.class).getStartLife().removeObservers(getViewLifecycleOwner());
            new ViewModelProvider(parentActivity).get(VmStartMarm.class).getStartLife().observe(getViewLifecycleOwner(), state -> {
                // Stops init and the permission request from running twice if the state emits
                // again after startup is marked done.
                if (parentActivity.isStarted()) {
                    return;
                }
                switch (state) {
                    case DONE:
                    case READY:
                        parentActivity.setStarted(true);
                        requestPermissions();
                        init();
                        break;
                }
            });
        }
    }

    /**
     * Requests every data source and fills the header; results come back through the observers
     * registered in onResume, so this must run after they are attached. A null AUTH_KEY selects
     * the guest header with two illustrations; otherwise the header shows the locally stored
     * user's avatar, name and balance.
     */
    public void init() {
        // Re-arms the offers/places countdown before the loads whose results will decrement it.
        loaded = 2;

        vmOffers.loadOffers();
        vmBonuses.loadBonusesWithoutLuckies();
        vmBonuses.loadPrizes();
        vmPlaces.loadPlaces(0);
        vmBonuses.loadLucky();
        vmNews.loadEvents();
        vmNews.loadPromo();
        if (UserInfo.AUTH_KEY == null) {
            layAuthMain.setVisibility(View.GONE);
            layNotAuthMain.setVisibility(View.VISIBLE);
            markNotAuth.setVisibility(View.VISIBLE);
            mHandler.postDelayed(() -> {
                GlideApp.with(this)
                        .load(R.drawable.main_girl)
                        .into(imageViewGirl);
                GlideApp.with(this)
                        .load(R.drawable.main_boy)
                        .into(imageViewBoy);
            }, 50);
        } else {
            layAuthMain.setVisibility(View.VISIBLE);
            layNotAuthMain.setVisibility(View.GONE);
            markNotAuth.setVisibility(View.GONE);
            UserInfo user = vmCommon.loadUserLocal();
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                // FitCenter first scales the avatar to fit the view, then CircleCrop cuts it into
                // a circle; the transformations apply in this order.
                final MultiTransformation multi = new MultiTransformation<>(
                        new FitCenter(),
                        new CircleCrop()
                );
                GlideApp.with(this)
                        .load(user.getAvatar())
                        .transform(multi)
                        .into(imageViewAva);
            }
            // Uses the bare greeting when the name is null or empty; otherwise the name is
            // appended after it.
            String name = user.getFullname();
            if (name != null && !name.isEmpty()) {
                name = "Привет, " + name;
            } else {
                name = "Привет";
            }
            textViewName.setText(name);
            textViewBonus.setText(String.valueOf(user.getBalance()));
        }
    }

    // Offers are shown only after both the offers and the places have arrived
    private void tryPopulateOffers() {
        // Example: offers arrive first and loaded goes from 2 to 1, so nothing happens; places
        // arrive and loaded reaches 0, so titles are copied, the adapter refreshes, ox is restored
        // after 200 ms and the scroll view is shown. Later calls take loaded below zero and do
        // nothing until init resets it.
        loaded--;
        if (loaded == 0) {
            for (Offer offer : offerList) {
                Place place = map.get(offer.getPlaceId());
                // Offers whose place id is not in map keep whatever place title they already had.
                if (place != null) {
                    offer.setPlaceTitle(place.getTitle());
                }
            }
            offerAdapter.notifyDataSetChanged();
            mHandler.postDelayed(() -> {
                int position = Utils.loadInt(getContext(), "omPosition");
                if (position > 0) {
                    ox = 0;
                    recyclerViewOffers.scrollBy(position, 0);
                }
            }, 200);
            // This is the only place in the class that makes scrollView visible.
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Persists the vertical offset before unbinding so the next onCreateView can scroll back to
     * it; the bound views must not be used after unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.storeInt(getContext(), "my", my);
        unbinder.unbind();
    }

    /**
     * The section headers' "all" links open the same full-list screens as the -1 item codes.
     */
    @OnClick(R.id.textViewOffersAll)
    public void onOffers(){
        navController.navigate(R.id.offersFragment);
    }

    @OnClick(R.id.textViewBonusAll)
    public void onBonuses(){
        navController.navigate(R.id.bonusesFragment);
    }

    @OnClick(R.id.textViewEventsAll)
    public void onEvents(){
        navController.navigate(R.id.eventsFragment);
    }

    @OnClick(R.id.textViewPrizesAll)
    public void onPrizes(){
        navController.navigate(R.id.prizesFragment);
    }

    @OnClick(R.id.textViewCinemaAll)
    public void onCinema(){
        navController.navigate(R.id.cinemaFragment);
    }

    @OnClick(R.id.textViewAuth)
    public void onAuth(){
        navController.navigate(R.id.getRegCodeFragment);
    }

    @OnClick(R.id.textViewScan)
    public void onScan(){
        navController.navigate(R.id.scanFragment);
    }

    /**
     * This action reuses the bonus list screen.
     */
    @OnClick(R.id.textViewWaste)
    public void onWaste(){
        navController.navigate(R.id.bonusesFragment);
    }

    @OnClick(R.id.textViewInvite)
    public void onInvite(){
        navController.navigate(R.id.inviteFragment);
    }

    /**
     * Guests go to the unauthorized screen. Signed-in users need a locally stored balance at least
     * equal to the lucky bonus price: a balance of 40 against a price of 50 shows an error.
     * Otherwise a confirmation dialog shows the price. This relies on luckyBonus being non-null,
     * which holds while the button is visible.
     */
    @OnClick(R.id.luckyBtn)
    public void onLucky(){
        if (UserInfo.AUTH_KEY == null) {
            navController.navigate(R.id.unauthorizedFragment);
        } else {
            UserInfo user = vmCommon.loadUserLocal();
            if (user.getBalance() < luckyBonus.getPrice()) {
                parentActivity.showError("Недостаточно бонусов", true);
            } else {
                int price = luckyBonus.getPrice();
                BonusAppmallDialog dialog = new BonusAppmallDialog();
                Bundle args = new Bundle();
                args.putInt("price", price);
                args.putString("caption", getString(R.string.lucky_btn_text) + "?");
                args.putString("okTitle", getString(R.string.confirm));
                args.putString("cancelTitle", getString(R.string.cancel));
                dialog.setArguments(args);
                dialog.setOkListener(view -> {
                    parentActivity.showProgress();
                    // Shows progress and starts the load on a fragment-scoped model; onEvent hides
                    // the progress and handles LOAD_FORTUNE by navigating or showing an error.
                    new ViewModelProvider(this).get(VmBonus.class).loadLuckyBonus();
                    dialog.dismiss();
                });
                dialog.setCancelListener(view1 -> {
                    dialog.dismiss();
                });
                dialog.show(getChildFragmentManager(), "1");
            }
        }
    }

    @OnClick(R.id.imageViewAva)
    public void openProfile() {
        navController.navigate(R.id.profileFragment);
    }

    /**
     * Delivered on the main thread. LOAD_FORTUNE opens the lucky screen with the event bundle
     * unless the bundle holds an error string. Progress is hidden for every event type, which
     * pairs with showProgress in onLucky's confirm handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()) {
            case LOAD_FORTUNE:
                String error = event.getBundle().getString("error");
                if (error != null) {
                    parentActivity.showError(error, true);
                } else {
                    navController.navigate(R.id.luckyFragment, event.getBundle());
                }
                break;
            default:
                break;
        }
        parentActivity.hideProgress();
    }

    /**
     * Called only from the start-state observer when startup completes; it does nothing if
     * notifications are already allowed.
     */
    private void requestPermissions() {
        // Check whether the notification permission is already granted.
        int permCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS);
        if (permCheck != PackageManager.PERMISSION_GRANTED) {
            // If the user has denied the permission previously, show a message instead of requesting it again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
}
