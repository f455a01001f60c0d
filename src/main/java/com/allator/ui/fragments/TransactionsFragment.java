/*
 * Lists the user's transactions in a vertical RecyclerView. onCreateView binds the views and
 * creates the adapter over transactionList. It then gets a VmTransactions scoped to this fragment,
 * observes the transaction types to build an id lookup map, starts loading them and posts
 * HIDE_NAVBAR. Each onResume asks the view model for the transactions, which arrive on the main
 * thread as a ListTransactionsEvent. Back pops the navigation stack, and the feed link opens
 * feedbackFragment.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Transaction;
import com.allator.data.beans.TransactionType;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.data.events.ListTransactionsEvent;
import com.allator.logic.VmTransactions;
import com.allator.ui.adapters.TransactionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionsFragment extends BaseFragment {

    private static final String TAG = TransactionsFragment.class.getName();

    @BindView(R.id.recyclerViewTransactions)
    RecyclerView recyclerView;
    private TransactionsAdapter transactionsAdapter;
    private VmTransactions vmTrans;
    private List<Transaction> transactionList;
    private List<TransactionType> transactionTypes;

    private Unbinder unbinder;

    /**
     * Built from the latest transaction type list and keyed by type id. If two types share an id,
     * the later one in the list replaces the earlier one.
     */
    private Map<Integer, TransactionType> typesMap;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        transactionList = new ArrayList<>();
        transactionsAdapter = new TransactionsAdapter(transactionList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {

            }
        });
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // comes back when the view is recreated while the fragment lives.
        vmTrans = new ViewModelProvider(this).get(VmTransactions.class);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(transactionsAdapter);

        // Observing with the view lifecycle owner stops updates once the view is destroyed. Each
        // emission rebuilds the map from scratch.
        vmTrans.getTransTypeLife().observe(getViewLifecycleOwner(), tt -> {
            transactionTypes = tt;
            typesMap = new HashMap<>();
            for (TransactionType tp : transactionTypes) {
                typesMap.put(tp.getId(), tp);
            }

        });
        vmTrans.loadTransTypes();
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        vmTrans.loadTransactions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListTransactionsEvent lte) {
        // The list is cleared and refilled in place rather than reassigned, because the adapter
        // was built over this same list object. notifyDataSetChanged then redraws every row.
        transactionList.clear();
        transactionList.addAll(lte.transactions);
        transactionsAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.textViewFeed)
    public void onFeed() {
        navController.navigate(R.id.feedbackFragment);
    }


}
