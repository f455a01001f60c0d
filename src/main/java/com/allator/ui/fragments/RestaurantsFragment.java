/*
 * Shows a searchable, title-sorted list of places for one category (catId, 7 by default) and lets
 * the user open a place or toggle it as a favorite. The adapter renders filteredList, which this
 * fragment refills in place and never reassigns, so every update ends with a notify call on the
 * same adapter. The VmPlaces observers registered in onResume feed it: loaded places fill both
 * lists and then trigger a favorites load, favorites mark matching rows, and search results
 * replace the rows. Favorite toggles go to the view model, and their outcome arrives as EventBus
 * events handled in onEvent, which also hides the progress shown when the toggle started.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestaurantsFragment extends BottomNavFragment {
    private final static String TAG = RestaurantsFragment.class.getCanonicalName();

    private VmPlaces vmPlaces;
    private Unbinder unbinder;
    private SearchComponent searchComponent;
    private PlacesAdapter placesAdapter;
    /**
     * placesList keeps the last full load. filteredList is the very list object handed to the
     * adapter, so it must be mutated, not replaced.
     */
    private List<Place> placesList, filteredList;
    /**
     * Maps a place id to its liked flag, accumulated across favorites updates; entries are added
     * or overwritten, never removed.
     */
    private Map<Integer, Boolean> favMap;
    @BindView(R.id.recyclerViewPlaces) RecyclerView recyclerView;
    @BindView(R.id.layoutSearchRoot) View layoutSearch;
    @BindView(R.id.tevTitle) TextView tevTitle;
    @BindView(R.id.imageViewStar) ImageView imageViewStar;
    @BindView(R.id.textViewTitleAuth) TextView textViewTitleAuth;
    /**
     * The category shown by this screen; it is passed to loadPlaces and used to filter search
     * results.
     */
    private int catId = 7;
    private List<PlaceCategory> cats = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_restaurants, container, false);
        unbinder = ButterKnife.bind(this, view);
        placesList = new ArrayList<>();
        filteredList = new ArrayList<>();
        favMap = new HashMap<>();
        // The ResultReceiver is the adapter's callback. pos is a row index in filteredList; a null
        // bundle means a row tap and a non-null bundle means a favorite tap.
        placesAdapter = new PlacesAdapter(filteredList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int pos, Bundle bundle) {
                if (bundle == null) {
                    // The tapped position is stored under pPosition before navigating to the
                    // details screen with the place as a parcel.
                    Utils.storeInt(getContext(), "pPosition", pos);
                    Bundle b = new Bundle();
                    b.putParcelable("place", filteredList.get(pos));
                    navController.navigate(R.id.placeDetailsFragment, b);
                } else { // user like place
                    parentActivity.showProgress();
                    Place place = filteredList.get(pos);
                    // A value of 0 adds a favorite and anything else removes it; pos travels with
                    // the request so the reply event can find the row.
                    if (place.getFavorite() == 0)
                        vmPlaces.addUserFav(place.getId(), pos);
                    else vmPlaces.addUserDisliked(place.getId(), pos);
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(placesAdapter);

        searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String query) {
                search(query);
            }

            @Override
            public void afterTextChange(Editable s) {
                // An empty field only re-sorts the current rows and does not restore the full
                // list. One or two characters do nothing, and three or more start a search; for
                // example, 'caf' searches while 'ca' does not.
                if (s.length() == 0) populatePlacesList(filteredList);
                else if (s.length() > 2) search(s.toString());
            }
        };
        searchComponent.init();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is scoped to this fragment, so each resume gets the same instance back.
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        // Observers are removed before each observe so that repeated resumes do not stack
        // duplicate callbacks on the same owner.
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                if (places != null) {
                    placesList.clear();
                    placesList.addAll(places);
                    filteredList.clear();
                    filteredList.addAll(placesList);
                    populatePlacesList(filteredList);
                    // Favorites are requested only after places arrive, so the flags have rows to
                    // land on.
                    vmPlaces.loadUserFavs();
                }
            }
        });
        vmPlaces.getFavsLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getFavsLife().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                for (Favorite f : favorites) {
                    favMap.put(f.getId(), f.isLike());
                }

                for (Place p : filteredList) {
                    Boolean value = favMap.get(p.getId());
                    // A place with no entry or a false entry gets 0. For example, a Favorite with
                    // id 5 and like true sets place 5 to 1.
                    p.setFavorite(value != null && value ? 1 : 0);
                    placesAdapter.notifyDataSetChanged();
                }
            }
        });
        vmPlaces.getSearchLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getSearchLife().observe(getViewLifecycleOwner(), places -> {
            // Search runs over all places; the results of this screen's category replace the rows.
            filteredList.clear();
            for (Place p : places)
                if (p.getCatId() == catId || (p.getCats() != null && p.getCats().contains(catId))) filteredList.add(p);
            populatePlacesList(filteredList);
        });

        vmPlaces.loadPlaces(catId);

        UserInfo userInfo = vmCommon.loadUserLocal();
        // When logged in, the title shows the balance with the plural form for that count and a
        // filled star; otherwise tapping the title opens registration.
        if (UserInfo.AUTH_KEY != null) {
            String text = getResources().getQuantityString(R.plurals.ball,userInfo.getBalance(), userInfo.getBalance());
            textViewTitleAuth.setText(text);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
        }  else {
            textViewTitleAuth.setOnClickListener(v -> navController.navigate(R.id.getRegCodeFragment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void populatePlacesList(List<Place> data) {
        // Sorts in place, ignoring case, so it reorders the adapter's rows directly; positions
        // later given to the adapter callback refer to this sorted order.
        Collections.sort(data, (o1, o2) -> {
            String t1 = o1.getTitle();
            String t2 = o2.getTitle();
            return t1.compareToIgnoreCase(t2);
        });

        placesAdapter.notifyDataSetChanged();
    }

    private void search(String query) {
        // Exceptions from search are printed and swallowed, leaving the list unchanged.
        try {
            vmPlaces.search(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()) {
            case ADD_FAV:
                // pos is the index sent with addUserFav or addUserDisliked. The row is changed
                // locally, persisted through updatePlace, and redrawn on its own.
                int pos = event.getBundle().getInt("pos");
                filteredList.get(pos).setFavorite(1);
                vmPlaces.updatePlace(filteredList.get(pos));
                placesAdapter.notifyItemChanged(pos);
                break;
            case REM_FAV:
                int pos2 = event.getBundle().getInt("pos");
                filteredList.get(pos2).setFavorite(0);
                vmPlaces.updatePlace(filteredList.get(pos2));
                placesAdapter.notifyItemChanged(pos2);
                break;
            case LOAD_ACCEPTED:
                vmPlaces.loadFavs();
                break;
            default:
                break;
        }
        // Progress is hidden for every event type, including ones that need no other handling.
        parentActivity.hideProgress();
    }
}
