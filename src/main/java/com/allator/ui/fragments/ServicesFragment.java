/*
 * Lists the places of one category in title order, with search and favorite marks. onResume ties
 * three VmPlaces LiveData streams to the view: loaded places fill both lists and trigger a load of
 * favorites, favorites set each row's mark, and search results replace the rows with those in this
 * category. Row taps open details; star taps ask VmPlaces to like or dislike, and bus events then
 * update the row. The header shows the balance when signed in and otherwise leads to registration.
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
import androidx.lifecycle.LiveData;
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

public class ServicesFragment extends BottomNavFragment {

    private static final String TAG = ServicesFragment.class.getName();
    /**
     * Category id passed to loadPlaces and used to keep only matching search results.
     */
    private int catId = 4;
    @BindView(R.id.recyclerViewPlaces)
    RecyclerView recyclerView;
    @BindView(R.id.layoutSearchRoot)
    View layoutSearch;
    @BindView(R.id.tevTitle)
    TextView tevTitle;
    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;
    @BindView(R.id.textViewTitleAuth)
    TextView textViewTitleAuth;
    private SearchComponent searchComponent;
    private PlacesAdapter placesAdapter;
    private List<Place> placesList;
    private List<Place> filteredList;
    /**
     * Maps place id to its like flag from favorites loads; entries persist across loads and are
     * only overwritten.
     */
    private Map<Integer, Boolean> favMap;
    private Unbinder unbinder;
    private VmPlaces vmPlaces;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_services, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        placesList = new ArrayList<>();
        filteredList = new ArrayList<>();

        favMap = new HashMap<>();
        // The adapter holds filteredList itself, so sorting or refilling that list changes the
        // rows once a notify follows.
        placesAdapter = new PlacesAdapter(filteredList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int position, Bundle resultData) {
                // Null resultData means a row tap: the position is stored as "dpPosition" and the
                // place opens in details. Any bundle means a star tap: a place with favorite 0 is
                // liked, and any other value is disliked. The position is passed along so the
                // answering event can find the row.
                if (resultData == null) {
                    Utils.storeInt(getContext(), "dpPosition", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("place", filteredList.get(position));
                    navController.navigate(R.id.placeDetailsFragment, bundle);
                } else {
                    parentActivity.showProgress();
                    Place place = filteredList.get(position);
                    if (place.getFavorite() == 0) {
                        vmPlaces.addUserFav(place.getId(), position);
                    } else {
                        vmPlaces.addUserDisliked(place.getId(), position);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(placesAdapter);

        searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String name) {
                search(name);
            }

            @Override
            public void afterTextChange(Editable editable) {
                // An emptied box re-sorts the rows at hand, and three or more characters start a
                // search; one or two do nothing.
                if (editable.length() == 0) {
                    populatePlacesList(filteredList);
                } else if (editable.length() > 2) search(editable.toString());
            }
        };

        searchComponent.init();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same VmPlaces comes back for this fragment on each resume. Removing observers first
        // keeps one observer per stream however often the screen resumes.
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        LiveData<List<Place>> placesLife = vmPlaces.getPlacesLife();
        placesLife.removeObservers(getViewLifecycleOwner());
        placesLife.observe(getViewLifecycleOwner(), new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                if (places != null) {
                    placesList.clear();
                    placesList.addAll(places);
                    filteredList.clear();
                    filteredList.addAll(placesList);
                    populatePlacesList(filteredList);
                    // Favorites are requested only after places arrive, so their marks land on
                    // rows that are already present.
                    vmPlaces.loadUserFavs();
                }
            }
        });

        LiveData<List<Favorite>> favsLife = vmPlaces.getFavsLife();
        favsLife.removeObservers(getViewLifecycleOwner());
        favsLife.observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                for (Favorite favorite : favorites) {
                    favMap.put(favorite.getId(), favorite.isLike());
                }
                for (Place p : filteredList) {
                    // A place is marked only when the map holds true for it. With favorites {7:
                    // liked, 9: not liked}, place 7 gets 1, while place 9 and an unlisted place 12
                    // get 0.
                    boolean fav = favMap.get(p.getId()) != null && favMap.get(p.getId());
                    p.setFavorite(fav ? 1 : 0);
                    placesAdapter.notifyDataSetChanged();
                }
            }
        });

        LiveData<List<Place>> filteredLife = vmPlaces.getSearchLife();
        filteredLife.removeObservers(getViewLifecycleOwner());
        filteredLife.observe(getViewLifecycleOwner(), places -> {
            // Search runs over all places; the results of this screen's category replace the rows.
            filteredList.clear();
            for (Place p : places)
                if (p.getCatId() == catId || (p.getCats() != null && p.getCats().contains(catId))) filteredList.add(p);
            populatePlacesList(filteredList);
        });

        vmPlaces.loadPlaces(catId);

        UserInfo userInfo = vmCommon.loadUserLocal();
        // A set auth key shows the balance as a plural string and a filled star; otherwise a tap
        // on the title opens registration.
        if (UserInfo.AUTH_KEY != null) {
            String ballStr = getResources().getQuantityString(R.plurals.ball, userInfo.getBalance(), userInfo.getBalance());
            textViewTitleAuth.setText(ballStr);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
        } else {
            textViewTitleAuth.setOnClickListener(view -> navController.navigate(R.id.getRegCodeFragment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void populatePlacesList(List<Place> list) {
        // Sorts in place by title, ignoring case, so "b", "A", "c" become "A", "b", "c". The
        // adapter sees the new order through the shared list.
        Collections.sort(list, (entity1, entity2) -> entity1.getTitle().compareToIgnoreCase(entity2.getTitle()));
        placesAdapter.notifyDataSetChanged();
    }

    private void search(String q) {
        // Any exception from the search request is printed and swallowed.
        try {
            vmPlaces.search(q);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        int pos;
        switch (event.getType()) {
            case ADD_FAV:
                // "pos" is the row index sent with the request, read against filteredList as it
                // stands now.
                pos = event.getBundle().getInt("pos");
                filteredList.get(pos).setFavorite(1);
                // The changed place is stored through VmPlaces, and then only its row is redrawn.
                vmPlaces.updatePlace(filteredList.get(pos));
                placesAdapter.notifyItemChanged(pos);
                break;
            case REM_FAV:
                pos = event.getBundle().getInt("pos");
                filteredList.get(pos).setFavorite(0);
                vmPlaces.updatePlace(filteredList.get(pos));
                placesAdapter.notifyItemChanged(pos);
                break;
            case LOAD_ACCEPTED:
                vmPlaces.loadFavs();
                break;
            default:
                break;
        }
        // Progress is hidden for every event type, including those that fall to the default
        // branch.
        parentActivity.hideProgress();
    }
}
