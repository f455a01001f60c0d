/*
 * Shows a two-column grid of offers, with a row of category tabs above it, and fills in each
 * offer's place title from a separately loaded list of places. onResume attaches observers to the
 * offers, places and categories streams and then asks both view models to load. The offers and
 * places observers each call tryPopulateList, which counts pendingLoads down. At zero it copies
 * place titles onto the offers, refreshes the grid and restores the saved scroll offset. The
 * grid's adapter holds filteredList itself, so tab changes refill that list from offerList.
 * Tapping an offer saves the scroll offset before its details open.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.News;
import com.allator.data.beans.Offer;
import com.allator.data.beans.OfferCategory;
import com.allator.data.beans.Place;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.OffersGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffersFragment extends BaseFragment {
    private final static String TAG = OffersFragment.class.getName();

    @BindView(R.id.recyclerViewOffers)
    RecyclerView recyclerViewOffers;
    @BindView(R.id.recyclerViewPromo)
    RecyclerView recyclerViewPromo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private Unbinder unbinder;
    private List<Offer> offerList;
    private List<News> promoList;
    /**
     * This is the same list instance the adapter was given, so it is changed in place with clear
     * and addAll and never reassigned.
     */
    private List<Offer> filteredList;
    private OffersGridAdapter offerAdapter;
    /**
     * Lets the tab listener skip the first selection this fragment instance sees. TabLayout
     * selects the first tab it is given, and that selection would otherwise refilter the list.
     */
    private boolean firstLoad = true;
    private VmPlaces vmPlaces;
    private VmOffers vmOffers;
    /**
     * Counts the streams, offers and places, still expected before tryPopulateList fills in place
     * titles; it is set to 2 on every resume.
     */
    private int pendingLoads;
    /**
     * Places keyed by id, filled by the places observer; a later load overwrites entries that have
     * the same id.
     */
    private Map<Integer, Place> map = new HashMap<>();

    public OffersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        offerList = new ArrayList<>();
        promoList = new ArrayList<>();
        filteredList = new ArrayList<>();

        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmOffers = new ViewModelProvider(this).get(VmOffers.class);

        // resultCode is the tapped item's index into filteredList. A negative code still opens the
        // details screen, only without an offerId argument. The scroll offset is stored under
        // "oPosition" so that tryPopulateList can scroll back there on return.
        offerAdapter = new OffersGridAdapter(filteredList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                Utils.storeInt(getContext(), "oPosition", scrollView.getScrollY());
                Bundle b = new Bundle();
                if (resultCode >= 0) {
                    b.putInt("offerId", filteredList.get(resultCode).getId());
                }
                navController.navigate(R.id.offerDetailsFragment, b);
            }
        });

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewOffers.setLayoutManager(manager);
        recyclerViewOffers.setAdapter(offerAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewPromo.setLayoutManager(manager2);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run several times for one view, so old observers are removed first;
        // otherwise each extra observer would call tryPopulateList again for the same data.
        vmOffers.getOffersLife().removeObservers(getViewLifecycleOwner());
        vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
            Log.i(TAG, "loaded");
            // An empty result leaves the shown list unchanged and does not count toward
            // pendingLoads.
            if (offers.size() > 0) {
                offerList.clear();
                offerList.addAll(offers);
                filteredList.clear();
                filteredList.addAll(offerList);
                tryPopulateList();
            }
        });

        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), places -> {
            Log.i(TAG, "loaded");
            for (Place p : places) {
                map.put(p.getId(), p);
            }
            tryPopulateList();
        });

        vmOffers.getCatsLife().removeObservers(getViewLifecycleOwner());
        vmOffers.getCatsLife().observe(getViewLifecycleOwner(), cats -> {
            // Tabs are built only once. The "all" entry is inserted at index 0 of a copy, so the
            // list the view model keeps for a later view stays as received.
            if (tabLayout.getTabCount() == 0) {
                List<OfferCategory> tabs = new ArrayList<>(cats);
                tabs.add(0, new OfferCategory(getString(R.string.all)));
                for (OfferCategory oc : tabs) {
                    TabLayout.Tab tab = tabLayout.newTab()
                            .setCustomView(R.layout.item_bonus_cat)
                            .setText(oc.getTitle())
                            .setTag(oc.getId());
                    tabLayout.addTab(tab);
                }
                TransitionManager.beginDelayedTransition(scrollView);
                tabLayout.setVisibility(View.VISIBLE);
            }
        });

        // addTabListener first clears listeners left by an earlier resume, so only one tab
        // listener is active.
        addTabListener();
        pendingLoads = 2;
        vmOffers.loadOffers(1);
        vmPlaces.loadPlaces(0);
        vmOffers.loadOfferCats();

    }

    /**
     * Example: with pendingLoads at 2, offers arriving first bring it to 1 and nothing is shown
     * yet; places arriving next bring it to 0. Each offer whose placeId is found in map then gets
     * that place's title. Offers without a match keep their current title.
     */
    private void tryPopulateList() {
        pendingLoads--;
        if (pendingLoads == 0) {
            for (Offer offer : offerList) {
                Place p = map.get(offer.getPlaceId());
                if (p != null) offer.setPlaceTitle(p.getTitle());
            }
            offerAdapter.notifyDataSetChanged();
            int pos = Utils.loadInt(getContext(), "oPosition");
            // The scroll runs 500 ms later through mHandler, after the refreshed grid has had time
            // to lay out, and animates to the offset saved when an offer was last tapped.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition(scrollView);
                    scrollView.smoothScrollTo(0, pos);
                }
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // Clearing the saved offset on the way back means the next visit does not jump to where an
        // earlier one left off.
        Utils.removeKey(getContext(), "oPosition");
        navController.popBackStack();
    }

    private void addTabListener() {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the category id set when the tab was built. A tag above zero keeps
                // only the offers listing that category; any other tag shows all of offerList.
                if (!firstLoad) {
                    filteredList.clear();
                    int catId = (int) tab.getTag();
                    if (catId > 0) {
                        filteredList.addAll(filterOffers(catId));
                    } else {
                        filteredList.addAll(offerList);
                    }
                    offerAdapter.notifyDataSetChanged();
                } else {
                    firstLoad = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns the offers in offerList whose categories include catId, in their original order. The
     * break stops at the first match, so with catId 3 an offer with categories 1, 3, 3 is added
     * once, and one with 1, 2 is skipped.
     */
    private List<Offer> filterOffers(int catId) {
        List<Offer> list = new ArrayList<>();
        for (Offer offer : offerList) {
            for (OfferCategory oc : offer.getCategories()) {
                if (oc.getId() == catId) {
                    list.add(offer);
                    break;
                }
            }
        }
        return list;
    }
}
