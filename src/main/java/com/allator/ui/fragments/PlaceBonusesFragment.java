/*
 * Lists the bonuses of one place, identified by the "placeTitle" argument, reusing the my-bonuses
 * layout with a different title. Each resume shows progress, observes VmBonuses and asks it to
 * filter by that title. The observer replaces bonusList, refreshes the adapter and hides progress.
 * Tapping a bonus opens its details with its id.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FBAEnum;
import com.allator.logic.VmBonuses;
import com.allator.ui.adapters.BonusesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceBonusesFragment extends BaseFragment {
    private final static String TAG = PlaceBonusesFragment.class.getName();

    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private Unbinder unbinder;
    private List<Bonus> bonusList;
    private BonusesAdapter bonusesAdapter;

    public PlaceBonusesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        bonusList = new ArrayList<>();
        // resultCode is the tapped row's index into bonusList, the list the adapter also holds;
        // the id at that index is passed on as bonusId.
        bonusesAdapter = new BonusesAdapter(bonusList, null, false, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                Bundle b = new Bundle();
                b.putInt("bonusId", bonusList.get(resultCode).getId());
                navController.navigate(R.id.bonusDetailsFragment, b);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bonusesAdapter);

        textViewTitle.setText(getString(R.string.place_presents));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();
        // ViewModelProvider(this) returns the same VmBonuses for this fragment on every resume, so
        // removing observers first stops another observer from being added each time the screen
        // comes back.
        VmBonuses vmBonuses = new ViewModelProvider(this).get(VmBonuses.class);
        vmBonuses.getBonusesLife().removeObservers(getViewLifecycleOwner());
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), data -> {
            // Received data replaces what is shown.
            bonusList.clear();
            bonusList.addAll(data);
            bonusesAdapter.notifyDataSetChanged();
            parentActivity.hideProgress();
        });
        // Arguments must be present here; without them getArguments() returns null and this line
        // throws. The placeTitle string is what the view model filters by.
        vmBonuses.filterBonuses(getArguments().getString("placeTitle"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }
}
