/*
 * Shows the places of one category (catId) with search, favorite toggling and the signed-in user's
 * balance. In onResume three VmPlaces LiveData streams are observed. Category places fill
 * placesList and filteredList and then ask for user favorites. Favorites set each row's flag.
 * Search results replace filteredList with the matches in catId. The adapter is given
 * filteredList, and every change edits that list in place and then notifies the adapter, so row
 * positions index filteredList; onEvent applies ADD_FAV and REM_FAV to the row at the bundled
 * position.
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

public class DiscountersFragment extends BottomNavFragment {
    private static final String TAG = "com.allator.ui.fragments.DiscountersFragment";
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

    private List<Place> placesList;
    private List<Place> filteredList;
    private PlacesAdapter placesAdapter;
    private Unbinder unbinder;
    private VmPlaces vmPlaces;
    /**
     * Category id passed to loadPlaces and used to filter search results; a place matches when its
     * own catId equals it or its cats list contains it.
     */
    private int catId=70;
    /**
     * Maps place id to like flag from the favorites stream; entries are added or overwritten but
     * never removed, so flags from earlier favorites lists remain.
     */
    private Map<Integer, Boolean> favMap;
    private SearchComponent searchComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_discounters, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        placesList = new ArrayList<>();
        filteredList = new ArrayList<>();
        favMap = new HashMap<>();
        // Adapter callback where code is the row position in filteredList: a null bundle means the
        // row was tapped, a non-null bundle means its favorite control was tapped.
        placesAdapter = new PlacesAdapter(filteredList, vmCommon.getMallMap(), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int code, Bundle resultData) {
                if(resultData==null) {
                    // The tapped position is stored under "dpPosition" before the place is passed
                    // to the details screen under "place".
                    Utils.storeInt(getContext(),"dpPosition",code);
                    Bundle args = new Bundle();
                    args.putParcelable("place", filteredList.get(code));
                    navController.navigate(R.id.placeDetailsFragment, args);
                }else{
                    // The progress stays visible until onEvent runs, which hides it for any event
                    // type.
                    parentActivity.showProgress();
                    Place place=filteredList.get(code);
                    // A favorite value of 0 asks to add the place, any other value asks to remove
                    // it; the row position is passed along with the place id.
                    if(place.getFavorite()==0)
                        vmPlaces.addUserFav(place.getId(),code);
                    else
                        vmPlaces.addUserDisliked(place.getId(),code);
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(placesAdapter);

        searchComponent = new SearchComponent(getContext(),layoutSearch) {
            @Override
            public void doSearch(String str) {
                search(str);
            }

            @Override
            public void afterTextChange(Editable s) {
                // Empty text re-sorts the current filteredList; one or two characters do nothing;
                // three or more start a search, so "ab" is ignored and "abc" searches.
                if(s.length()==0)
                    populatePlacesList(filteredList);
                else if(s.length()>2)
                    search(s.toString());
            }


        };
        searchComponent.init();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // A provider scoped to this fragment returns the same VmPlaces on each resume, so its
        // LiveData keep their last values.
        vmPlaces=new ViewModelProvider(this).get(VmPlaces.class);

        // Removing this view's observers first keeps each resume from adding another observer that
        // would handle every update again.
        vmPlaces.getPlacesLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                if(places!=null) {
                    // Both lists are rebuilt from the delivered places and sorted; favorites are
                    // requested only after the rows exist so their flags have rows to apply to.
                    placesList.clear();
                    placesList.addAll(places);
                    filteredList.clear();
                    filteredList.addAll(placesList);
                    populatePlacesList(filteredList);
                    vmPlaces.loadUserFavs();
                }
            }
        });

        vmPlaces.getFavsLife().removeObservers(getViewLifecycleOwner());
        vmPlaces.getFavsLife().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                // Favorites whose place is not in filteredList stay in favMap and take effect only
                // when this observer runs again.
                for(Favorite fav:favorites)
                    favMap.put(fav.getId(),fav.isLike());

                for (Place myPlace : filteredList){
                    Boolean isFav= favMap.get(myPlace.getId());
                    // Only a mapped true gives 1; a missing id or a false flag gives 0, e.g. a
                    // place absent from favMap is shown as not favorite.
                    myPlace.setFavorite((isFav!=null && isFav==true)?1:0);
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

        // Loading starts after all three observers are attached, so the result reaches the places
        // observer.
        vmPlaces.loadPlaces(catId);

        UserInfo userInfo=vmCommon.loadUserLocal();
        // The check reads the static UserInfo.AUTH_KEY; with a key, the balance is both the plural
        // selector and the printed number, e.g. a balance of 5 picks the form for 5 and inserts 5.
        if(UserInfo.AUTH_KEY!=null) {
            String ball=getResources().getQuantityString(R.plurals.ball,userInfo.getBalance(),userInfo.getBalance());
            textViewTitleAuth.setText(ball);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
        }else{
            // Without a key, a click on the title opens the registration code screen, and the star
            // keeps its layout image.
            textViewTitleAuth.setOnClickListener(v-> navController.navigate(R.id.getRegCodeFragment));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds them again when the view is recreated.
        unbinder.unbind();
    }

    private void populatePlacesList(List<Place> myPlaces) {
        // Sorts in place, ignoring case, by title, so positions the adapter reports refer to this
        // sorted order.
        Collections.sort(myPlaces, (o1, o2) -> {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
        });
        placesAdapter.notifyDataSetChanged();
    }

    private void search(String text) {
        try {
            // Any exception from the view model's search is printed and swallowed, leaving the
            // rows as they were.
            vmPlaces.search(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(sticky =true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()){
            case ADD_FAV:
                // pos indexes filteredList; the flag changes locally, is saved through
                // updatePlace, and only that row is redrawn.
                int pos=event.getBundle().getInt("pos");
                filteredList.get(pos).setFavorite(1);
                vmPlaces.updatePlace(filteredList.get(pos));
                placesAdapter.notifyItemChanged(pos);
                break;
            case REM_FAV:
                pos=event.getBundle().getInt("pos");
                filteredList.get(pos).setFavorite(0);
                vmPlaces.updatePlace(filteredList.get(pos));
                placesAdapter.notifyItemChanged(pos);
                break;
            case LOAD_ACCEPTED:
                vmPlaces.loadFavs();
                break;
        }
        // Runs for every event type, including ones the switch ignores, ending the progress shown
        // when a favorite toggle starts.
        parentActivity.hideProgress();
    }

}
