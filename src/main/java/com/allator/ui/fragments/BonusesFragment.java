/*
 * Shows the bonus list with category tabs, the user's point balance and a welcome subtitle. The
 * list comes from a view model scoped to the parent activity: onResume re-observes its LiveData,
 * copies each emission into a full list and a filtered list, and then asks for categories.
 * Categories and filtered results reach the fragment as bus events, which build the tabs once and
 * replace the filtered list shown by the adapter. A tap on a bonus saves the scroll offset and
 * then opens the unauthorized screen, the place details or the bonus details. The saved offset is
 * restored shortly after the view is laid out again.
 */
package com.allator.ui.fragments;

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

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.BonusCat;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmBonusesMarm;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.BonusesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BonusesFragment extends BottomNavFragment {

    private static final String TAG = BonusesFragment.class.getName();
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;
    @BindView(R.id.textViewTitleAuth)
    TextView textViewTitleAuth;


    /**
     * The adapter always shows filteredList; bonusList keeps the full unfiltered set so the first
     * tab can restore it without a reload.
     */
    private BonusesAdapter bonusesAdapter;
    private VmBonusesMarm vmBonuses;
    private Unbinder unbinder;
    private List<Bonus> bonusList;
    private List<Bonus> filteredList;
    /**
     * Makes the tab listener skip one selection; it is reset in onCreateView and cleared by the
     * first tab selection.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bonuses, container, false);
        unbinder = ButterKnife.bind(this, view);

        bonusList = new ArrayList<>();
        vmBonuses = new ViewModelProvider(parentActivity).get(VmBonusesMarm.class);
        filteredList = new ArrayList<>();
        firstLoad = true;

        // The adapter reports taps through this receiver: a non-negative resultCode is the
        // position in filteredList, and resultData may carry a "place" title.
        bonusesAdapter = new BonusesAdapter(filteredList, vmCommon.getMallMap(), false, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                // Saves the scroll offset under "bPosition" so the list returns to the same spot
                // when this screen is rebuilt after navigating back.
                Utils.storeInt(getContext(), "bPosition", scrollView.getScrollY());
                Bundle bundle = new Bundle();
                if (resultCode >= 0) {
                    Bonus bonus = filteredList.get(resultCode);
                    bundle.putInt("bonusId", bonus.getId());
                    // Bonuses of type 3 need a signed-in user; with no auth key the user goes to
                    // the unauthorized screen and the details bundle is dropped.
                    if (UserInfo.AUTH_KEY == null && bonus.getBonusTypeId() == 3) {
                        navController.navigate(R.id.unauthorizedFragment);
                        return;
                    }
                }
                // A "place" value other than "empty" sends the tap to place details instead of
                // bonus details.
                if (resultData != null && !resultData.getString("place").equals("empty")) {
                    gotoPlaceDetails(resultData);
                    return;
                }
                // With a negative resultCode the bundle has no bonusId, so the details screen
                // opens without one.
                navController.navigate(R.id.bonusDetailsFragment, bundle);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(bonusesAdapter);

        // Restore the saved scroll position once the layout is ready
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int pos = Utils.loadInt(getContext(), "bPosition");
                // The 500 ms delay gives the list time to fill before scrolling; isVisible guards
                // against the fragment having left the screen in the meantime.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible()) {
                            scrollView.smoothScrollTo(0, pos);
                        }
                    }
                }, 500);
                // Removing the listener makes the restore run only once per created view rather
                // than on every layout pass.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = vmCommon.loadUserLocal();
        ServiceData serviceData = vmCommon.loadServiceDataLocal();

        textViewSubtitle.setText(serviceData.getWelcomeBonusText());
        if (UserInfo.AUTH_KEY != null) {
            // The plural form is chosen by the balance; for a balance of 5 the quantity string for
            // 5 is picked and 5 is put into it.
            String s = getResources().getQuantityString(R.plurals.ball, userInfo.getBalance(), userInfo.getBalance());
            textViewTitleAuth.setText(s);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
        } else {
            // Signed-out users get a tap target on the title that leads to registration instead of
            // a balance.
            textViewTitleAuth.setOnClickListener(v -> {
                navController.navigate(R.id.getRegCodeFragment);
            });
        }
        // onResume runs on every return to the screen, so old observers are removed first;
        // otherwise each resume would add another observer and handle each emission several times.
        vmBonuses.getBonusesLife().removeObservers(getViewLifecycleOwner());
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), new Observer<List<Bonus>>() {
            @Override
            public void onChanged(List<Bonus> bonuses) {
                Log.i(TAG, "on live data bonus changed");
                // Both lists are emptied even for a null emission, but the adapter is only
                // refreshed and categories only requested when data is present.
                bonusList.clear();
                filteredList.clear();
                if (bonuses != null) {
                    bonusList.addAll(bonuses);
                    filteredList.addAll(bonusList);
                    bonusesAdapter.notifyDataSetChanged();
                    // The tab listener is reattached after every emission; addTabListener clears
                    // the previous one first so only one stays registered.
                    addTabListener();
                    vmBonuses.loadBonusCats();
                }
            }
        });
        vmBonuses.loadBonusesWithoutLuckies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Loads the place by title and navigates once it arrives; the observer is tied to the view's
     * lifecycle, and every further emission would navigate again.
     */
    private void gotoPlaceDetails(Bundle resultData) {
        String placeTitle = resultData.getString("place");
        VmPlaces vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("place", place);
            bundle.putBoolean("fromMap", false);
            navController.navigate(R.id.placeDetailsFragment, bundle);
        });
        vmPlaces.loadPlace(placeTitle);
    }

    /**
     * Every event, of any type, ends by hiding the parent activity's progress indicator.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        switch (e.getType()) {
            case BONUS_CAT:
                // Tabs are built only while the tab layout is empty, so later category events do
                // not add duplicates.
                if (tabLayout.getTabCount() == 0) {
                    ArrayList<BonusCat> list = e.getBundle().getParcelableArrayList("cats");
                    // An "all" category is put in front; the tab listener treats any tag id not
                    // above zero as showing the full list.
                    list.add(0, new BonusCat(getString(R.string.all)));
                    for (BonusCat bc : list) {
                        TabLayout.Tab tab = tabLayout.newTab()
                                .setCustomView(R.layout.item_bonus_cat)
                                .setText(bc.getTitle())
                                .setTag(bc.getId());
                        tabLayout.addTab(tab);
                    }
                    // Animates the tab bar appearing inside the scroll view instead of letting it
                    // pop in.
                    TransitionManager.beginDelayedTransition(scrollView);
                    tabLayout.setVisibility(View.VISIBLE);
                }
                break;
            case BONUS_LIST:
                // A BONUS_LIST event replaces the visible list with the bonuses it carries,
                // leaving bonusList untouched.
                filteredList.clear();
                filteredList.addAll(e.getBundle().getParcelableArrayList("bonuses"));
                bonusesAdapter.notifyDataSetChanged();
                break;
        }
        parentActivity.hideProgress();
    }


    private void addTabListener() {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first selection comes from building the tabs and is skipped
                if (!firstLoad) {
                    // The tab tag holds the category id set when the tab was built; positive ids
                    // are filtered by the view model, others copy bonusList back into
                    // filteredList.
                    int catId = (Integer) tab.getTag();
                    if (catId > 0) {
                        vmBonuses.filterBonuses(catId);
                    } else {
                        filteredList.clear();
                        filteredList.addAll(bonusList);
                        bonusesAdapter.notifyDataSetChanged();
                    }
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

    @OnClick(R.id.textViewMore)
    public void onMore() {
        navController.navigate(R.id.aboutProgFragment);
    }
}
