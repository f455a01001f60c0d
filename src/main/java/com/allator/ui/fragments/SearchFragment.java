/*
 * Shows a search box and a list of matching places. Typing or submitting runs a search through
 * VmPlaces, whose LiveData result refills placeList, which the SearchAdapter shows. Tapping a
 * result opens place details with that Place. The views are bound in onCreateView and released in
 * onDestroyView, so placeList, adapter and the views must exist before any search or tap callback
 * runs.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.SearchAdapter;
import com.allator.ui.components.SearchComponent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.recyclerViewResults)
    RecyclerView recyclerViewResults;
    @BindView(R.id.listViewFavorites)
    ViewGroup listViewFavorites;
    @BindView(R.id.scrollViewResults)
    ScrollView scrollViewResults;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.layoutSearch)
    View layoutSearch;
    private SearchAdapter adapter;
    /**
     * Shared row list: the adapter holds this same instance, so results are written into it in
     * place and then announced with notifyDataSetChanged.
     */
    private List<Place> placeList;
    private Unbinder unbinder;
    private NavController navController;

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields and the back button listener before the base
        // class tears the view down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        placeList = new ArrayList<>();

        SearchComponent searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String searchText) {
                search(searchText);
            }

            @Override
            public void afterTextChange(Editable editable) {
                // Clearing the box empties the rows, and three or more characters start a search
                // on each change. With one or two characters the rows stay as they are, so typing
                // "caf" searches at the third letter while "ca" does not.
                if (editable.length() == 0) {
                    placeList.clear();
                    adapter.notifyDataSetChanged();
                } else if (editable.length() > 2)
                    search(editable.toString());
            }
        };
        searchComponent.init();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewResults.setLayoutManager(layoutManager);
        // The adapter reports a tap by sending the row position as resultCode, delivered through
        // mHandler. That number indexes placeList, so it must match the rows as they stood when
        // shown.
        adapter = new SearchAdapter(placeList, "", new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.hideKeyboardFrom(getContext(), editTextSearch);
                Place place = placeList.get(resultCode);
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                Bundle bundle = new Bundle();
                bundle.putParcelable("place", place);
                navController.navigate(R.id.placeDetailsFragment, bundle);
            }
        });
        recyclerViewResults.setAdapter(adapter);
        return rootView;
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        EditText editTextSearch = layoutSearch.findViewById(R.id.editTextSearch);
        Utils.hideKeyboardFrom(getContext(), editTextSearch);
        // The pop waits 100 ms on mHandler, after the keyboard has been asked to hide.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navController.popBackStack();
            }
        }, 100);
    }

    private void search(String searchText) {
        parentActivity.showProgress();
        // With this fragment as owner, ViewModelProvider gives back the same VmPlaces on every
        // call, so each search works with one shared LiveData.
        VmPlaces vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        // Earlier observers are dropped first so that only one remains. Without this, each search
        // would add another observer, and every result would refill the list and log analytics
        // again.
        vmPlaces.getSearchLife().removeObservers(getViewLifecycleOwner());
        // Each result replaces the whole list, logs a SEARCH analytics event and hides the
        // progress shown above.
        vmPlaces.getSearchLife().observe(getViewLifecycleOwner(), list -> {
            Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SEARCH);
            placeList.clear();
            placeList.addAll(list);
            adapter.notifyDataSetChanged();
            parentActivity.hideProgress();
        });
        vmPlaces.search(searchText);
    }

}
