/*
 * Shows the places of the stored mall as a title-sorted list, narrowed by a category tab, by a
 * category argument or by a search term, and lets the user open a place or toggle its favourite.
 * placesList holds everything loaded. filteredList is the same list object the adapter draws, so
 * every filter rewrites it in place. The LiveData observers set up in onResume, the tab listener
 * and the bus handler all share these two lists. onResume registers every observer before it
 * starts any load, so each answer reaches an observer that already exists.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Favorite;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;
import com.allator.ui.components.SearchComponent;
import com.allator.ui.dialogs.LikeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlacesFragment extends BottomNavFragment {
    private static final String TAG = PlacesFragment.class.getCanonicalName();
    private Unbinder unbinder;
    private List<Place> placesList;
    private List<Place> filteredList;
    private PlacesAdapter placesAdapter;
    private VmPlaces vmPlaces;
    private SearchComponent searchComponent;
    /**
     * Maps a place id to its like flag from the favourites answers. Entries are only added or
     * overwritten and never removed, so they outlive later place reloads.
     */
    private Map<Integer, Boolean> favMap;

    @BindView(R.id.layoutSearchRoot)
    View layoutSearch;

    @BindView(R.id.textViewTitleAuth)
    TextView textViewTitleAuth;

    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;

    @BindView(R.id.recyclerViewPlaces)
    RecyclerView recyclerView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Category tabs in display order. Index 0 is the entry added for the "all" title, and the rest
     * come from the categories answer.
     */
    private List<PlaceCategory> cats = new ArrayList<>();
    /**
     * Category filter in force, where 0 means no filter. It is set from the catId argument in
     * onResume and from the tab listener.
     */
    private int catId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_places, container, false);
        unbinder = ButterKnife.bind(this, v);
        placesList = new ArrayList<>();
        filteredList = new ArrayList<>();
        favMap = new HashMap<>();
        // The adapter reports clicks through this receiver. resultCode is the row's index in
        // filteredList. A null bundle means a plain row click, and any bundle means the favourite
        // toggle.
        placesAdapter = new PlacesAdapter(filteredList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultData == null) {
                    // Stores the clicked index under pPosition before opening the details screen
                    // with that place.
                    Utils.storeInt(getContext(), "pPosition", resultCode);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("place", filteredList.get(resultCode));
                    navController.navigate(R.id.placeDetailsFragment, bundle);
                } else {
                    parentActivity.showProgress();
                    Place place = filteredList.get(resultCode);
                    // A place with favorite 0 gets added. Any other value sends a dislike. The
                    // ADD_FAV/REM_FAV event later updates the row and hides the progress shown
                    // here.
                    if (place.getFavorite() == 0) {
                        vmPlaces.addUserFav(place.getId(), resultCode);
                    } else {
                        vmPlaces.addUserDisliked(place.getId(), resultCode);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(placesAdapter);
        searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String term) {
                search(term);
            }

            @Override
            public void afterTextChange(Editable s) {
                // An emptied field re-sorts and redraws filteredList as it stands. Lengths 1 and 2
                // are ignored. From three characters on, every edit sends a search, for example
                // typing "caf" calls search("caf").
                if (s.length() == 0) {
                    populatePlacesList(filteredList);
                } else if (s.length() > 2) {
                    search(s.toString());
                }
            }
        };
        searchComponent.init();
        // The search button opens the free-text search over all places.
        v.findViewById(R.id.imageButtonSearch).setOnClickListener(b -> navController.navigate(R.id.searchFragment));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        int mallId = vmCommon.loadStoredMallId();
        // Stored mall id 2 selects the trz title string, and any other id gets trk.
        tvTitle.setText(mallId == 2 ? getString(R.string.trz) : getString(R.string.trk));
        // The view model is scoped to this fragment. Each observer is removed before it is added
        // again, so repeated resumes don't stack duplicate observers on the same view lifecycle.
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                if (places != null) {
                    placesList.clear();
                    placesList.addAll(places);
                    filteredList.clear();
                    // A catId taken from the arguments or from a tab keeps every reload filtered,
                    // while 0 shows all places.
                    if (catId > 0) {
                        filteredList.addAll(filterByCategory(placesList, catId));
                    } else
                        filteredList.addAll(placesList);
                    populatePlacesList(filteredList);
                    // Favourites are requested only after places arrive, so the favourites
                    // observer has rows to mark.
                    vmPlaces.loadUserFavs();
                }
            }
        });
        vmPlaces.getFavsLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getFavsLife().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                // Merges the answer into favMap, then sets each shown place to 1 if it is liked
                // and to 0 otherwise. A place absent from favMap counts as 0.
                for (Favorite fav : favorites) {
                    favMap.put(fav.getId(), fav.isLike());
                }
                for (Place p : filteredList) {
                    Boolean liked = favMap.get(p.getId());
                    p.setFavorite(liked != null && liked ? 1 : 0);
                    placesAdapter.notifyDataSetChanged();
                }
            }
        });
        vmPlaces.getSearchLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getSearchLife().observe(getViewLifecycleOwner(), places -> {
            filteredList.clear();
            filteredList.addAll(places);
            populatePlacesList(filteredList);
        });
        vmPlaces.getCatsLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getCatsLife().observe(getViewLifecycleOwner(), categories -> {
            // Tabs are built only while the layout has none, so later category emissions for this
            // view are ignored. The tab whose tag equals catId is selected before the listener is
            // attached, so that selection doesn't run the tab filter.
            if (tabLayout.getTabCount() == 0) {
                cats.clear();
                cats.addAll(categories);
                cats.add(0, new PlaceCategory(getString(R.string.all)));
                for (PlaceCategory pc : cats) {
                    // The tab tag holds the category id, which onTabSelected reads back.
                    TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.item_bonus_cat).setText(pc.getTitle()).setTag(pc.getId());
                    tabLayout.addTab(tab);
                    if (catId != 0 && catId == pc.getId()) {
                        tabLayout.selectTab(tab);
                    }
                }
                addTabListener();
                tabLayout.setVisibility(View.VISIBLE);
            }
        });
        vmPlaces.getCatLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getCatLife().observe(getViewLifecycleOwner(), placeCategory -> {
            // A single category loaded for the catId argument replaces the mall title.
            tvTitle.setText(placeCategory.getTitle());
        });
        //Places
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, which means no filter. With an
            // argument only that one category is requested. Without one the full list is
            // requested, and the tabs are built from it.
            catId = getArguments().getInt("catId");
            vmPlaces.loadPlaceCat(catId);
        } else {
            vmPlaces.loadCats();
        }
        // All places are loaded in both cases, and the category filter is applied later in the
        // places observer.
        vmPlaces.loadPlaces(0);
        UserInfo user = vmCommon.loadUserLocal();
        // A non-null static AUTH_KEY marks a signed-in user, whose balance is shown in the plural
        // form matching the number. Otherwise tapping the title opens registration.
        if (UserInfo.AUTH_KEY != null) {
            String balanceText = getResources().getQuantityString(R.plurals.ball, user.getBalance(), user.getBalance());
            textViewTitleAuth.setText(balanceText);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
        } else {
            textViewTitleAuth.setOnClickListener(v -> navController.navigate(R.id.getRegCodeFragment));
        }
        // The flag is stored before the dialog is shown, so the like dialog appears at most once
        // even if this view closes early.
        if (!Utils.loadBoolean(getContext(), "likeDialogShown")) {
            Utils.storeBoolean(getContext(), "likeDialogShown", true);
            LikeDialog likeDialog = new LikeDialog();
            likeDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView, and a second call would throw.
        unbinder.unbind();
    }

    private void populatePlacesList(List<Place> places) {
        // Sorts in place, case-insensitively by title. Because callers pass the adapter's own
        // list, this reorders the rows and with them the indexes used by clicks and favourite
        // events.
        Collections.sort(places, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
        placesAdapter.notifyDataSetChanged();
    }

    private void search(String term) {
        try {
            // The results come back through getSearchLife, whose observer replaces filteredList.
            // An exception while starting the search is only printed.
            vmPlaces.search(term);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky events also arrive on registration if one was posted earlier. The favourite answers
     * are not sticky: "pos" indexes filteredList, so the list must not have changed since the
     * toggle.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()) {
            // Sets the flag, saves the place through the view model and redraws just that row. For
            // example, pos 3 updates filteredList.get(3).
            case ADD_FAV: {
                int position = event.getBundle().getInt("pos");
                filteredList.get(position).setFavorite(1);
                vmPlaces.updatePlace(filteredList.get(position));
                placesAdapter.notifyItemChanged(position);
                break;
            }
            case REM_FAV: {
                int position = event.getBundle().getInt("pos");
                filteredList.get(position).setFavorite(0);
                vmPlaces.updatePlace(filteredList.get(position));
                placesAdapter.notifyItemChanged(position);
                break;
            }
            // An accepted load asks for the favourites again.
            case LOAD_ACCEPTED:
                vmPlaces.loadFavs();
                break;
        }
        // Runs for every event type, handled or not, and ends the progress that the favourite
        // toggle started.
        parentActivity.hideProgress();
    }

    //Tabs
    private void addTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag was set to the category id when the tab was built. The matching entry in
                // cats supplies the new catId.
                int selectedCatId = (int) tab.getTag();
                List<PlaceCategory> selectedCategories = new ArrayList<>();
                PlaceCategory selectedPC = null;
                for (PlaceCategory pc : cats) {
                    if (pc.getId() == selectedCatId) {
                        selectedPC = pc;
                        break;
                    }
                }
                catId = selectedPC.getId();
                selectedCategories.add(selectedPC);
                // Filtering restarts from placesList, so a tab change replaces any search result
                // on screen.
                List<Place> filteredPlaces = filterByCategories(selectedCategories, placesList);
                filteredList.clear();
                filteredList.addAll(filteredPlaces);
                populatePlacesList(filteredList);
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
     * When the first category's id is 0, every place is kept. Otherwise a place is kept when any
     * of its category ids equals the id of any listed category, and places with no category list
     * are skipped. The HashSet drops duplicates but loses order, so callers sort the result, as
     * populatePlacesList does.
     */
    private List<Place> filterByCategories(List<PlaceCategory> cats, List<Place> places) {
        Set<Place> set = new HashSet<>();
        if (cats.get(0).getId() == 0) {
            set.addAll(places);
        } else
            for (PlaceCategory cat : cats) {
                for (Place place : places) {
                    if (place.getCats() != null) {
                        for (Integer placeCatId : place.getCats()) {
                            if (placeCatId.intValue() == cat.getId()) {
                                set.add(place);
                                break;
                            }
                        }
                    }
                }
            }
        return new ArrayList<>(set);
    }

    /**
     * Keeps places whose category ids include id and skips places with no category list. For
     * example, id 5 keeps a place with cats [2, 5]. The HashSet leaves the result unordered until
     * populatePlacesList sorts it.
     */
    private List<Place> filterByCategory(List<Place> placesList, int id) {
        Set<Place> set = new HashSet<>();
        for (Place place : placesList) {
            if (place.getCats() != null) {
                for (Integer placeCatId : place.getCats()) {
                    if (id == placeCatId.intValue()) {
                        set.add(place);
                        break;
                    }
                }
            }
        }
        return new ArrayList<>(set);
    }
}
