/*
 * Lists places so the user can pick one as a route point. A pick posts a sticky GET_ROUTE_PLACE
 * event carrying the place and the searchOnMap argument, then pops back. placesList holds every
 * loaded place. filtered is the adapter's list, and populatePlacesList copies whichever list is
 * chosen into it. A sticky CATEGORY event sets selectedCategory, which the places observer applies
 * to each load. Search matches titles and tags locally over placesList, but only after the status
 * data reports that places were updated.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.beans.Status;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;
import com.allator.ui.components.SearchComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlacesMapFragment extends BaseFragment {
    private static final String TAG = PlacesMapFragment.class.getCanonicalName();
    private Unbinder unbinder;
    private NavController navController;
    private List<Place> placesList;
    private List<Place> filtered;
    private PlacesAdapter placesAdapter;
    /**
     * Category taken from a CATEGORY event. Null means every place is shown.
     */
    private PlaceCategory selectedCategory;
    private SearchComponent searchComponent;

    @BindView(R.id.layoutSearchRoot)
    View layoutSearch;

    @BindView(R.id.recyclerViewPlace)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_places_map, container, false);
        unbinder = ButterKnife.bind(this, v);
        placesList = new ArrayList<>();
        filtered = new ArrayList<>();
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        placesAdapter = new PlacesAdapter(filtered, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // resultCode is the picked row's index in filtered. The event is posted sticky, so
                // a subscriber that registers after popBackStack still receives it.
                Bundle bundle = new Bundle();
                bundle.putParcelable("place", filtered.get(resultCode));
                bundle.putBoolean("searchOnMap", getArguments() != null && getArguments().getBoolean("searchOnMap"));
                EventBus.getDefault().postSticky(new BaseEvent(EventEnum.GET_ROUTE_PLACE, bundle));
                navController.popBackStack();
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
                // An emptied field shows every loaded place again. Lengths 1 and 2 are ignored,
                // and from three characters on every edit runs a search.
                if (s.length() == 0) {
                    populatePlacesList(placesList);
                } else if (s.length() > 2) {
                    search(s.toString());
                }
            }
        };
        searchComponent.init();
        return v;
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model reference is local to this call. The observer is removed before it is
        // added again, so repeated resumes don't stack duplicates.
        VmPlaces vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                if (places != null) {
                    placesList.clear();
                    placesList.addAll(places);
                    // The filter runs on every places emission, so a category that arrived before
                    // loading takes effect here.
                    if (selectedCategory != null) {
                        List<Place> result = filterByCategory(selectedCategory, placesList);
                        populatePlacesList(result);
                    } else {
                        populatePlacesList(placesList);
                    }
                }
            }
        });
        vmPlaces.loadPlaces(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void populatePlacesList(List<Place> filteredPlaces) {
        filtered.clear();
        filtered.addAll(filteredPlaces);
        placesAdapter.notifyDataSetChanged();
    }

    private void search(String term) {
        // Each call replaces the status observer and requests fresh status data. The term is
        // matched only when that status answer arrives.
        try {
            VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
            vmCommon.getStLife().removeObservers(getViewLifecycleOwner());
            vmCommon.getStLife().observe(getViewLifecycleOwner(), new Observer<Status>() {
                @Override
                public void onChanged(Status status) {
                    if (status != null && status.isPlacesUpdatedDone()) {
                        List<Place> filteredResult = new ArrayList<>();
                        // The title and the term are lower-cased with the Russian locale, while
                        // tags are split at commas and compared as they are. For example, the term
                        // "Cafe" becomes "cafe" and matches the title "Central Cafe" or a tag
                        // "cafe".
                        Locale rus = new Locale("ru");
                        String lowerCaseTerm = term.toLowerCase(rus);
                        for (Place place : placesList) {
                            String tags = place.getTags();
                            boolean match = false;
                            if (tags != null) {
                                StringTokenizer tokenizer = new StringTokenizer(place.getTags(), ",");
                                while (tokenizer.hasMoreTokens()) {
                                    String tag = tokenizer.nextToken();
                                    if (tag.contains(lowerCaseTerm)) {
                                        match = true;
                                    }
                                }
                            }
                            if (place.getTitle().toLowerCase(rus).contains(lowerCaseTerm) || match) {
                                filteredResult.add(place);
                            }
                        }
                        populatePlacesList(filteredResult);
                    } else {
                        // Without a finished places update the user only sees a warning, and the
                        // shown list stays as it was.
                        parentActivity.showMessage(getString(R.string.attention), getString(R.string.places_not_loaded));
                    }
                }
            });
            vmCommon.loadStatusData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes only CATEGORY events and removes each after reading it, so a category is applied once.
     * Sticky events of other types are left on the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void populateByCategory(BaseEvent event) {
        if (event.getType() == EventEnum.CATEGORY) {
            EventBus.getDefault().removeStickyEvent(event);
            selectedCategory = event.getBundle().getParcelable("cat");
        }
    }

    /**
     * Id 0 keeps all places. Any other id keeps, in their original order, the places whose
     * category ids include the selected id, and skips places with no category list.
     */
    public List<Place> filterByCategory(PlaceCategory selectedCategory, List<Place> placesList) {
        List<Place> filteredPlaces = new ArrayList<>();
        if (selectedCategory.getId() == 0) {
            filteredPlaces.addAll(placesList);
        } else
            for (Place place : placesList) {
                if (place.getCats() != null) {
                    for (int cat : place.getCats()) {
                        if (cat == selectedCategory.getId()) {
                            filteredPlaces.add(place);
                            break;
                        }
                    }
                }
            }
        return filteredPlaces;
    }
}
