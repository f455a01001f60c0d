/*
 * Shows the user's bonus transactions in a list that is rebuilt each time the fragment resumes.
 * onResume resets a countdown to two, clears the list and starts two loads, with arguments 1 and
 * 0. Each LOAD_MY_BONUSES event appends its items and counts down; at zero the list is sorted by
 * activation value, the adapter is refreshed and progress is hidden. Tapping an item opens its
 * details screen with the transaction as the argument.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.allator.data.beans.BonusTransaction;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmBonuses;
import com.allator.logic.VmTransactions;
import com.allator.ui.adapters.MyBonusesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBonusesFragment extends BaseFragment {
    private static final String TAG = "com.allator.ui.fragments.MyBonusesFragment";


    private NavController navController;

    private Unbinder unbinder;

    private VmTransactions vmTransactions;
    private VmBonuses vmBonuses;

    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BonusTransaction> bonusList;
    private MyBonusesAdapter bonusesAdapter;

    /**
     * LOAD_MY_BONUSES events still awaited; it must equal the number of loadTransactionBonuses
     * calls in onResume.
     */
    private int loaded = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, root);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        bonusList = new ArrayList<>();
        // resultCode is the tapped position in bonusList. With no bundle the item opens directly;
        // with a bundle it opens only if activate is true, so a bundle with activate false or
        // absent does nothing.
        bonusesAdapter = new MyBonusesAdapter(bonusList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                BonusTransaction bt = bonusList.get(resultCode);
                Bundle args = new Bundle();
                if(resultData != null){
                    if(resultData.getBoolean("activate")){                        
                        args.putParcelable("transaction", bt);
                        navController.navigate(R.id.bonusDetailsFragment, args);
                    }
                } else {
                    args.putParcelable("transaction", bt);
                    navController.navigate(R.id.bonusDetailsFragment, args);
                }                
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bonusesAdapter);

        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
        vmBonuses = new ViewModelProvider(this).get(VmBonuses.class);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset before the loads start so the countdown reaches zero only after both new results.
        loaded = 2;
        // Cleared so items from an earlier resume are not shown twice when both loads append
        // again.
        bonusList.clear();
        bonusesAdapter.notifyDataSetChanged();
        parentActivity.showProgress();

        vmTransactions.loadTransactionBonuses(1);
        vmTransactions.loadTransactionBonuses(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event){
        if (event.getType() == EventEnum.LOAD_MY_BONUSES){
            loaded--;
            // Items are appended unsorted; the adapter is notified only once both loads have
            // arrived.
            bonusList.addAll(event.getBundle().getParcelableArrayList("bonuses"));
            if(loaded == 0){
                // Ascending by getActivated, so an item with 0 comes before one with 1;
                // Collections.sort is stable, so equal values keep the order they were appended
                // in.
                Collections.sort(bonusList, new Comparator<BonusTransaction>() {
                    @Override
                    public int compare(BonusTransaction b1, BonusTransaction b2) {   
                        return b1.getActivated() - b2.getActivated();
                    }
                });
                bonusesAdapter.notifyDataSetChanged();
                parentActivity.hideProgress();
            }
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBack(){
        navController.popBackStack();
    }

}
