/*
 * Builds the main menu screen. It shows one layout for signed-out users and another, with a second
 * list and profile data, when UserInfo.AUTH_KEY is set. Each list adapter reports a tapped row
 * through a ResultReceiver result code, and a switch maps that code to a navigation target or to
 * an external map or dialer intent. While signed in, onResume fills in the name, balance and
 * avatar and requests bonus transactions. onEvent writes the LOAD_MY_BONUSES count into an array
 * shared with the auth adapter, then redraws that adapter's second row. Mall-specific texts pick
 * one resource set for mall id 2 and another for any other id.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.allator.R;
import com.allator.data.MallsKt;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;
import com.allator.ui.adapters.MenuAuthAdapter;
import com.allator.ui.adapters.SimpleStringAdapter;
import com.allator.ui.components.GlideApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends BottomNavFragment {

    private final static String TAG = MenuFragment.class.getName();
    @BindView(R.id.layNAuth)
    View layNauth;
    @BindView(R.id.layAuth)
    View layAuth;
    @BindView(R.id.imageViewAva)
    ImageView imageViewAva;
    @BindView(R.id.textViewBonus)
    TextView textViewBonus;
    @BindView(R.id.textViewName)
    TextView textViewName;

    @BindView(R.id.imageViewBoy)
    ImageView imageViewBoy;
    @BindView(R.id.imageViewGirl)
    ImageView imageViewGirl;

    @BindView(R.id.imageViewMap)
    ImageView imageViewMap;
    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;
    @BindView(R.id.imageViewRest)
    ImageView imageViewRest;
    @BindView(R.id.imageViewOffer)
    ImageView imageViewOffer;
    @BindView(R.id.imageViewServ)
    ImageView imageViewServ;
    @BindView(R.id.imageViewDisc)
    ImageView imageViewDisc;
    @BindView(R.id.textViewTitleAuth)
    TextView textViewTitleAuth;
    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;
    @BindView(R.id.recyclerViewMenu)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewAuthMenu)
    RecyclerView recyclerViewAuth;
    @BindView(R.id.tvMap)
    TextView tvMap;
    @BindView(R.id.tvMenuTitle)
    TextView tvMenuTitle;
    @BindView(R.id.tvPlaces)
    TextView tvPlaces;


    private Unbinder unbinder;
    private SimpleStringAdapter adapter;
    private MenuAuthAdapter authAdapter;
    private List<String> menuList;
    private List<String> menuAuthList;
    /**
     * A one-element array handed by reference to MenuAuthAdapter, so onEvent can change the count
     * that adapter reads without rebuilding it.
     */
    private int []notActiveBonus = {0};



    private UserInfo user;
    /**
     * Looked up in onCreateView. The worktime row, openYandexMap and call all dereference it.
     */
    private AvailableMall mall = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);

        mall = vmCommon.findMall(vmCommon.loadStoredMallId());

        menuList = new ArrayList<>();
        menuAuthList = new ArrayList<>();


        // Picks the about text from MallsKt.getMallId(), while onResume picks its titles from the
        // stored mall id.
        menuList.add(getString(MallsKt.getMallId() == 2 ? R.string.about_trz : R.string.about_trk));
        menuList.add(String.format(getString(R.string.menu_worktime), mall.worktime));
        menuList.add(getString(R.string.route));
        menuList.add(getString(R.string.feed_title));
        menuList.add(getString(R.string.menu_call));

        // The result codes are positions in menuList, in the order the rows were added: 0 about, 1
        // worktime, 2 route, 3 feedback, 4 call. Code 1 matches no case, so tapping the worktime
        // row does nothing. onReceiveResult runs through mHandler.
        adapter = new SimpleStringAdapter(menuList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                switch (resultCode){
                    case 0:
                        navController.navigate(R.id.aboutFragment);
                        break;
                    case 2:
                        openYandexMap();
                        break;
                    case 3:
                        navController.navigate(R.id.feedbackFragment);
                        break;
                    case 4:
                        call();
                        break;
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // A null AUTH_KEY means signed out. In that branch user and authAdapter are never created,
        // and onResume checks AUTH_KEY again before it uses user.
        if (UserInfo.AUTH_KEY == null){
            layNauth.setVisibility(View.VISIBLE);
            layAuth.setVisibility(View.GONE);
            GlideApp.with(this).load(R.drawable.main_boy).into(imageViewBoy);
            GlideApp.with(this).load(R.drawable.main_girl).into(imageViewGirl);

        }else {
            layNauth.setVisibility(View.GONE);
            layAuth.setVisibility(View.VISIBLE);

            menuAuthList.add(getString(R.string.about2));
            menuAuthList.add(getString(R.string.m_presents));
            menuAuthList.add(getString(R.string.invite_friend));
            // The settings string is put on one line by replacing its line break with a space.
            menuAuthList.add(getString(R.string.settings).replace("\n", " "));
            menuAuthList.add(getString(R.string.menu_hist));


            final ServiceData serviceData = vmCommon.loadServiceDataLocal();
            user = vmCommon.loadUserLocal();

            // Codes 0–4 match the positions in menuAuthList, so changing the order of the add
            // calls above needs this switch changed to match.
            authAdapter = new MenuAuthAdapter(menuAuthList, notActiveBonus, serviceData, new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    switch (resultCode){
                        case 0:
                            navController.navigate(R.id.aboutProgFragment);
                            break;
                        case 1:
                            navController.navigate(R.id.myBonusesFragment);
                            break;
                        case 2:
                            navController.navigate(R.id.inviteFragment);
                            break;
                        case 3:
                            navController.navigate(R.id.settingsFragment);
                            break;
                        case 4:
                            navController.navigate(R.id.transactionsFragment);
                            break;
                    }
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewAuth.setLayoutManager(mLayoutManager);
            recyclerViewAuth.setAdapter(authAdapter);

        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.AUTH_KEY != null){
            textViewBonus.setText(String.valueOf(user.getBalance()));
            textViewName.setText(user.getFullname());
            // The plural form is chosen by the balance, and the balance is also filled into the
            // text. A balance of 1 and a balance of 5 can therefore use different word forms.
            String pointsText = getResources().getQuantityString(R.plurals.ball, user.getBalance(), user.getBalance());
            textViewTitleAuth.setText(pointsText);
            imageViewStar.setImageResource(R.drawable.ic_star_filled);
            // The avatar is loaded from UserInfo.AVA, cropped to a circle, and only when the user
            // has a non-empty avatar; otherwise the image view keeps its current content.
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()){
                GlideApp.with(this).load(UserInfo.AVA).transform(new CircleCrop()).into(imageViewAva);
            }

            // The ViewModel is scoped to this fragment, so each resume reuses the same
            // VmTransactions instance.
            new ViewModelProvider(this).get(VmTransactions.class).loadTransactionBonuses(0);
        }else {
            // Setting this listener replaces the one bound by @OnClick for onAuth; both go to the
            // same destination.
            textViewTitleAuth.setOnClickListener((view -> {
                navController.navigate(R.id.getRegCodeFragment);
            }));
        }

        int mallId = vmCommon.loadStoredMallId();

        tvMap.setText(getString(mallId == 2 ? R.string.menu_map_title_trz : R.string.menu_map_title_trk));
        tvMenuTitle.setText(getString(mallId == 2 ? R.string.menu_shop_title_trz : R.string.menu_shop_title_trk));
        tvPlaces.setText(getString(mallId == 2 ? R.string.trz : R.string.trk));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    @OnClick(R.id.imageViewMap)
    public void onMap() {
        navController.navigate(R.id.mapFragment);
    }

    @OnClick(R.id.tvOffers)
    public void onOffers() {
        navController.navigate(R.id.offersFragment);
    }

    @OnClick(R.id.imageViewRest)
    public void onRest() {
        navController.navigate(R.id.restaurantsFragment);
    }

    @OnClick(R.id.tvPlaces)
    public void onPlaces() {
        navController.navigate(R.id.placesFragment);
    }

    @OnClick(R.id.tvServ)
    public void onServices() {
        navController.navigate(R.id.servicesFragment);
    }

    @OnClick(R.id.imageViewDisc)
    public void onDiscount() {
        navController.navigate(R.id.cinemaFragment);
    }

    @OnClick(R.id.tvProfile)
    public void openProfile(){
        navController.navigate(R.id.profileFragment);
    }

    @OnClick(R.id.imgBtScan)
    public void openScan(){
        navController.navigate(R.id.scanFragment);
    }

    @OnClick(R.id.tvTransactions)
    public void openTransactions(){
        navController.navigate(R.id.transactionsFragment);
    }

    @OnClick(R.id.textViewTitleAuth)
    public void onAuth(){
        navController.navigate(R.id.getRegCodeFragment);
    }


    private void openYandexMap() {

        // Puts the coordinates after the mall's route base URL, with %2C as the encoded comma. For
        // example, lat 55.7 and lon 37.6 give "?ll=55.7%2C37.6&z=17.82". A mall id of 1 selects
        // route_volg; any other id selects route_tagan.
        Uri gmmIntentUri = Uri.parse(getString(mall.id == 1? R.string.route_volg : R.string.route_tagan) + "?ll=" + mall.lat +
                "%2C" + mall.lon + "&z=17.82");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // If no installed app can handle the map URI, this opens the store listing given by the
        // market URI instead.
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(mapIntent);
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=ru.yandex.yandexmaps"));
            startActivity(intent);
        }
    }

    private void call(){
        // ACTION_DIAL only opens the dialer with the mall's number filled in, so it needs no call
        // permission.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mall.phone, null));
        startActivity(dialIntent);
    }

    /**
     * Runs on the main thread. Only LOAD_MY_BONUSES is handled: it stores the size of the
     * "bonuses" list and redraws row 1, which is the presents row in menuAuthList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event.getType() == EventEnum.LOAD_MY_BONUSES) {
            notActiveBonus[0] = event.getBundle().getParcelableArrayList("bonuses").size();
            authAdapter.notifyItemChanged(1);
        }

    }
}
