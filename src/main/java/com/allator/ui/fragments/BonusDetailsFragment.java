/*
 * Shows one bonus and walks the user through getting it: paying with balance, entering a
 * confirmation code, then showing the resulting code as text, QR code and, for numeric codes, a
 * barcode with a live clock. Data flows from the view models into fillUI, and results of requests
 * come back as EventBus events that onEvent routes to handleRequested, handleActivated or a
 * reload. The act field holds the screen's state: NONE allows paying, ACT_NEED allows activating,
 * and ACTIVATED allows neither. Background image rendering and the clock timer must be stopped in
 * onDestroyView, and their bitmaps recycled there.
 */
package com.allator.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.BonusDetails;
import com.allator.data.beans.BonusResult;
import com.allator.data.beans.BonusTransaction;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmBonus;
import com.allator.logic.VmPlaces;
import com.allator.logic.VmTransactions;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.BonusAppmallDialog;
import com.allator.ui.dialogs.BonusConfirmAppmallDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requires the arguments "bonusId" or, when that is 0, a parcelable "transaction"; the screen is
 * filled only after both the bonus and its place have been loaded.
 */
public class BonusDetailsFragment extends BaseFragment {

    private static final String TAG = BonusDetailsFragment.class.getName();

    /**
     * Released in onDestroyView before the view is torn down.
     */
    private Unbinder unbinder;
    /**
     * Taken from arguments, or from the transaction when the argument is 0; used for every bonus
     * load and for activation.
     */
    private int bonusId;
    /**
     * Latest value from the bonus LiveData; null until the first emission, and only performPay
     * checks for that.
     */
    private BonusDetails bonusDetails;
    /**
     * Result of the place lookup; null hides the map button and makes onPlace do nothing.
     */
    private Place place;

    private VmBonus vmBonus;
    private VmTransactions vmTransactions;
    private VmPlaces vmPlaces;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPrice)
    TextView textViewPrice;
    @BindView(R.id.textViewVercode)
    TextView textViewVercode;
    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.layoutTitle)
    View layoutTitle;
    @BindView(R.id.layoutVercode)
    View layoutVercode;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.textViewActivatedDate)
    TextView textViewActivatedDate;
    @BindView(R.id.textViewTip)
    TextView textViewTip;
    @BindView(R.id.textViewAct)
    TextView textViewAct;
    @BindView(R.id.viewPay)
    View viewPay;
    @BindView(R.id.textViewPaySum)
    TextView textViewPaySum;
    @BindView(R.id.textViewTime)
    TextView textViewTime;

    @BindView(R.id.layoutQr)
    View layoutQr;
    @BindView(R.id.imageButtonMap)
    ImageView imageButtonMap;

    @BindView(R.id.imageViewQr)
    ImageView imageViewQr;

    @BindView(R.id.imageViewBar)
    ImageView imageViewBar;

    @BindView(R.id.layoutPlaceInfo)
    View layoutPlaceInfo;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    /**
     * Bonus ids from the LOAD_MY_BONUSES event; when the shown bonus is among them, fillUI
     * switches to the activation-needed state.
     */
    private HashSet<Integer> paidIds = new HashSet<>();
    /**
     * Only set when the fragment was opened with bonusId 0; its activation flag decides the
     * initial state in fillUI.
     */
    private BonusTransaction transaction;

    /**
     * NONE lets onPay start a payment, ACT_NEED lets onActivate open the code dialog, ACTIVATED
     * blocks both.
     */
    private enum ACT {NONE, ACT_NEED, ACTIVATED}

    ;

    private ACT act = ACT.NONE;

    /**
     * Static, so shared by all instances; onBack reads it and resets it to false.
     */
    public static boolean FROM_LUCKY = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bonus_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments must be non-null here; a 0 id means the bonus comes from the transaction
        // instead.
        bonusId = getArguments().getInt("bonusId");

        if (bonusId == 0) {
            // The transaction must be present when bonusId is 0, because its bonus id is read
            // right away.
            transaction = getArguments().getParcelable("transaction");
            bonusId = transaction.getBonusId();
        }

        // Each view model is scoped to this fragment, so they survive view recreation but not the
        // fragment itself.
        vmBonus = new ViewModelProvider(this).get(VmBonus.class);
        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden again when fillUI finishes or when onEvent handles any event.
        parentActivity.showProgress();
        // onResume runs on every return to the screen, so the old observer is removed first to
        // keep only one.
        vmBonus.getBonusLife().removeObservers(getViewLifecycleOwner());
        vmBonus.getBonusLife().observe(getViewLifecycleOwner(), bonusDetails -> {
            this.bonusDetails = bonusDetails;

            if (bonusDetails != null)
                fillUI(bonusDetails);
        });

        // With a logged-in user, transactions are requested and details are loaded later from the
        // LOAD_MY_BONUSES handler; otherwise details are requested directly.
        if (UserInfo.USER_ID != 0)
            vmTransactions.loadTransactionBonuses(0);
        else vmBonus.loadBonusDetails(bonusId);
    }

    /**
     * Fills the screen only inside the place callback, so nothing is shown until loadPlace emits,
     * even when the place turns out null.
     */
    private void fillUI(BonusDetails bonusDetails) {
        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            this.place = place;

            if (bonusDetails.getImage() != null)
                Glide.with(this).load(bonusDetails.getImage()).into(imageViewTitle);

            textViewTitle.setText(bonusDetails.getTitle());

            SimpleDateFormat sdatePeriod = new SimpleDateFormat("dd.MM.yyyy");

            // A bonus without an end date hides the date line instead of showing an empty one.
            if (bonusDetails.getPeriodTo() == null)
                textViewDate.setVisibility(View.GONE);
            else textViewDate.setText(String.format("до %s", sdatePeriod.format(bonusDetails.getPeriodTo())));

            textViewPlaceTitle.setText(bonusDetails.getPlaceTitle());
            textViewPrice.setText(bonusDetails.getPrice() + "");
            textViewPaySum.setText(String.valueOf(bonusDetails.getPrice()));
            textViewText.setMovementMethod(LinkMovementMethod.getInstance());
            Linkify.addLinks(textViewText, Linkify.ALL);

            // The bonus text is HTML; the movement method set above makes its links respond to
            // taps.
            textViewText.setText(Html.fromHtml(bonusDetails.getText()));

            // Reads the locally stored user to compare the balance with the price.
            UserInfo userInfo = vmCommon.loadUserLocal();

            int needPay;

            // The tip shows the missing amount, e.g. price 500 and balance 320 give needPay 180;
            // zero or negative leaves the tip hidden.
            if ((needPay = (bonusDetails.getPrice() - userInfo.getBalance())) > 0) {

                textViewTip.setText(String.format(getString(R.string.bonus_tip), needPay));
                textViewTip.setVisibility(View.VISIBLE);

            }

            if (BonusDetailsFragment.this.place == null)
                imageButtonMap.setVisibility(View.INVISIBLE);

            // An activated transaction shows its number as the code; otherwise the user still has
            // to enter the confirmation code.
            if (transaction != null) {

                if (transaction.getActivated() > 0)
                    setConfirmCodeEnteredUI(transaction.getTrNum());
                else
                    setConfirmCodeNotEnteredUI();
            }

            // Runs after the transaction check, so a bonus already in paidIds ends in the ACT_NEED
            // state.
            if (paidIds.contains(bonusDetails.getId()))
                setConfirmCodeNotEnteredUI();

            parentActivity.hideProgress();
        });

        // Triggers the place callback registered above, which fills the rest of the screen.
        vmPlaces.loadPlace(bonusDetails.getPlaceId());
    }

    /**
     * Delivered on the main thread; whatever the event type, progress is hidden afterwards,
     * including for types not handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getType()) {

            case LOAD_BONUS:
                vmBonus.loadBonusDetails(bonusId);
                break;
            case BONUS_REQUEST:
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CHANGE_BALL);
                // The bundle is expected to hold a "bonusResult" parcelable.
                handleRequested(event.getBundle());
                break;
            case BONUS_ACTIVATE:
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.ACTIVATE);
                handleActivated(event.getBundle());
                break;
            case LOAD_FORTUNE:

                // The fortune load reports failure through an "error" string; without one, its
                // bundle is passed on unchanged to the lucky screen.
                String error = event.getBundle().getString("error");

                if (error != null)
                    parentActivity.showError(error, true);

                else {
                    navController.navigate(R.id.luckyFragment, event.getBundle());
                }
                break;

            case LOAD_MY_BONUSES:
                // Collects the user's bonus ids and only then loads details, so fillUI can check
                // paidIds.
                List<BonusTransaction> bonuses = event.getBundle().getParcelableArrayList("bonuses");
                for (BonusTransaction bonus : bonuses)
                    paidIds.add(bonus.getBonusId());
                vmBonus.loadBonusDetails(bonusId);
                break;

        }

        parentActivity.hideProgress();
    }

    @Override
    public void onDestroyView() {
        // Background work is stopped before the bitmaps are recycled, so no task posts a recycled
        // bitmap to a view afterwards.
        unbinder.unbind();

        if (barFuture != null)
            barFuture.cancel(true);

        if (qrFuture != null) {
            qrFuture.cancel(true);
        }

        if (timerFuture != null)
            timerFuture.cancel(true);
        if (timerExecutor != null)
            timerExecutor.shutdownNow();

        recycleBar();
        recycleQR();

        super.onDestroyView();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {

        // When the flag is set, back pops the lucky fragment and everything above it instead of
        // just this screen.
        if(FROM_LUCKY){
        FROM_LUCKY = false;

        navController.popBackStack(R.id.luckyFragment, true);

    }

    else navController.popBackStack();
    }


    /**
     * The button is invisible when place is null, so the place passed here comes from a finished
     * lookup.
     */
    @OnClick(R.id.imageButtonMap)
    public void gotoMap() {

        Bundle bundle = new Bundle();
        bundle.putParcelable("place", place);

        navController.navigate(R.id.mapFragment, bundle);
    }

    @OnClick(R.id.viewPay)
    public void onPay() {
        // Without an auth key the user is sent to the unauthorized screen; with one, paying is
        // only allowed before any payment step.
        if (UserInfo.AUTH_KEY != null) {
            if (act == ACT.NONE)
                performPay();
        } else
            navController.navigate(R.id.unauthorizedFragment);
    }

    @OnClick(R.id.textViewAct)
    public void onActivate() {
        // Only after a payment that still needs a confirmation code.
        if (act == ACT.ACT_NEED)
            showConfirmDialog();
    }

    /**
     * Looks the place up again by its title and opens its details once that lookup emits; the
     * lambda's place shadows the field.
     */
    @OnClick(R.id.textViewPlaceTitle)
    public void onPlace() {
        if (place != null) {
            String placeTitle = bonusDetails.getPlaceTitle();

            vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {

                Bundle bundle = new Bundle();
                bundle.putParcelable("place", place);
                bundle.putBoolean("fromMap", false);
                navController.navigate(R.id.placeDetailsFragment, bundle);
            });

            vmPlaces.loadPlace(placeTitle);
        }
    }


    /**
     * A free bonus (price 0) is requested at once without a dialog; otherwise a dialog shows the
     * price and the request happens on OK.
     */
    private void performPay() {

        if (bonusDetails != null) {

            if (bonusDetails.getPrice() == 0) {
                parentActivity.showProgress();
                vmBonus.requestBonus(bonusDetails.getId());
            } else {

                BonusAppmallDialog dialog = new BonusAppmallDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("price", bonusDetails.getPrice());
                bundle.putString("caption", getString(R.string.do_pay));
                bundle.putString("description", getString(R.string.pay_info));
                bundle.putString("okTitle", getString(R.string.activate));
                bundle.putString("cancelTitle", getString(R.string.cancel));

                dialog.setArguments(bundle);

                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Progress stays until the matching event reaches onEvent.
                        parentActivity.showProgress();

                        // bonus type 4 is the lucky (fortune) bonus
                        if(bonusDetails.getBonusTypeId() == 4)
                            vmBonus.loadLuckyBonus();
                        else
                        vmBonus.requestBonus(bonusDetails.getId());

                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Shown as a child so it is tied to this fragment's lifecycle.
                dialog.show(getChildFragmentManager(), "1");
            }
        }
    }

    /**
     * Result 1 means paid: if the server already activated it, the code is shown; otherwise a
     * "paid_<id>" flag is stored and the code dialog opens. Any other result shows an error, and
     * exceptions are only printed.
     */
    private void handleRequested(Bundle bundle) {

        try {
            BonusResult bonusResult = bundle.getParcelable("bonusResult");

            if (bonusResult.getResult() == 1)
                if (bonusResult.getActivated() == 1)
                    setConfirmCodeEnteredUI(bonusResult.getTransactionNum());
                else {
                    // For bonus id 42 the key is "paid_42"; handleActivated removes it after a
                    // successful activation.
                    Utils.storeBoolean(getContext(), "paid_" + bonusDetails.getId(), true);
                    showConfirmDialog();
                }
            else
                parentActivity.showError(getString(R.string.bonus_not_paid), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result 1 shows the code and clears the stored paid flag; anything else returns to the
     * activation-needed state so the user can try again.
     */
    private void handleActivated(Bundle bundle) {

        try {

            BonusResult bonusResult = bundle.getParcelable("bonusResult");

            if (bonusResult.getResult() == 1) {
                setConfirmCodeEnteredUI(bonusResult.getTransactionNum());
                Utils.removeKey(getContext(), "paid_" + bonusDetails.getId());
            } else
                setConfirmCodeNotEnteredUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Written by worker threads and then displayed or recycled on the main thread.
     */
    private Bitmap barImage, qrImage;
    private Future barFuture, qrFuture, timerFuture;
    private ScheduledExecutorService timerExecutor;

    /**
     * Synchronized because both onDestroyView and the posted image callbacks can call it; nulling
     * the field makes a second call a no-op.
     */
    private synchronized void recycleBar() {

        if(barImage != null)
        barImage.recycle();

        barImage = null;
    }

    private synchronized void recycleQR() {

        if(qrImage != null)
        qrImage.recycle();

        qrImage = null;
    }

    /**
     * Moves to the final state: hides payment controls, shows the code and its activation time,
     * then starts the barcode and QR rendering and the once-a-second clock.
     */
    private void setConfirmCodeEnteredUI(String code) {

        act = ACT.ACTIVATED;
        // The activation time is taken from the transaction when it has one, otherwise it is the
        // current time.
        SimpleDateFormat sdate = new SimpleDateFormat("dd.MM.yyyy в HH:mm");
        SimpleDateFormat stime = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");

        // Animates the visibility changes below inside the title layout.
        TransitionManager.beginDelayedTransition((ViewGroup) layoutTitle);

        viewPay.setVisibility(View.GONE);
        textViewTip.setVisibility(View.GONE);
        textViewPrice.setVisibility(View.GONE);
        textViewAct.setVisibility(View.GONE);
        layoutVercode.setVisibility(View.VISIBLE);
        textViewVercode.setText(code + "");
        textViewActivatedDate.setText(sdate.format(transaction != null && transaction.getActivatedTime() != null ? transaction.getActivatedTime() : new Date()));

        textViewTime.setText(stime.format(new Date()));

        // The bonus picture is replaced by a gradient background once the code is shown.
        GlideApp.with(this).load(R.drawable.bg_accent_gradient).into(imageViewTitle);


        // Two threads so the barcode and the QR code render in parallel.
        ExecutorService executor = Executors.newFixedThreadPool(2);


        String codeDigits = code.replaceAll("[^0-9]", "");
        // A code "12-34" keeps digits "1234"; lengths 5 and 4 differ, so only the QR code is
        // drawn; "1234" gets both.
        boolean isDigital = codeDigits.length() == code.length();

        // a barcode is only drawn for purely numeric codes
        if (isDigital) {
            barFuture = executor.submit(

                    () -> {

                        // barcode image
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        try {

                            // Sizes come from dimension resources and fix both the encoded matrix
                            // and the bitmap, so the loops below stay inside it.
                            int w = getResources().getDimensionPixelSize(R.dimen.bar_width);
                            int h = getResources().getDimensionPixelSize(R.dimen.bar_height);

                            BitMatrix bitMatrix = multiFormatWriter.encode(codeDigits, BarcodeFormat.CODE_128, w, h);

                            barImage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

                            // Copies the matrix pixel by pixel, black for set modules and white
                            // for the rest.
                            for (int i = 0; i < w; i++) {
                                for (int j = 0; j < h; j++) {
                                    barImage.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                                }
                            }

                            // Views may only be touched on the main thread; if the fragment is no
                            // longer visible, the bitmap is recycled instead of shown.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(isVisible()) {
                                        layoutQr.setVisibility(View.VISIBLE);
                                        imageViewBar.setImageBitmap(barImage);
                                    }
                                    else recycleBar();
                                }
                            });
                        } catch (Throwable e) {
                            // Throwable also catches out-of-memory errors from bitmap creation;
                            // failures are recorded and no barcode is shown.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();

                        }

                    }
            );
        }

        // The QR code encodes the full code, including non-digit characters, as a square image.
        qrFuture =

                executor.submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                // QR code image
                                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                try {

                                    int dim = getResources().getDimensionPixelSize(R.dimen.qr_size);

                                    BitMatrix bitMatrix = multiFormatWriter.encode(code, BarcodeFormat.QR_CODE, dim, dim);

                                    qrImage = Bitmap.createBitmap(dim, dim, Bitmap.Config.RGB_565);

                                    for (int i = 0; i < dim; i++) {
                                        for (int j = 0; j < dim; j++) {
                                            qrImage.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                                        }
                                    }

                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(isVisible()) {
                                                layoutQr.setVisibility(View.VISIBLE);
                                                imageViewQr.setImageBitmap(qrImage);
                                            }
                                            else recycleQR();
                                        }
                                    });
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }

                            }
                        }
                );
        // Lets the submitted tasks finish and then ends the pool's threads; no new tasks are
        // accepted.
        executor.shutdown();

        // Ticks once a second with no initial delay. Each tick posts the current time to the main
        // thread and updates it only while the fragment is visible. A later call replaces the timer,
        // and onDestroyView cancels the task and ends its thread.
        if (timerExecutor != null)
            timerExecutor.shutdownNow();
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        timerFuture = timerExecutor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        final Date date = new Date();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(isVisible())
                                textViewTime.setText(stime.format(date));
                            }
                        });
                    }
                }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Only the activate button stays visible; the code layout is not touched here.
     */
    private void setConfirmCodeNotEnteredUI() {

        act = ACT.ACT_NEED;
        TransitionManager.beginDelayedTransition((ViewGroup) layoutTitle);

        textViewPrice.setVisibility(View.GONE);
        viewPay.setVisibility(View.GONE);
        textViewTip.setVisibility(View.GONE);
        textViewAct.setVisibility(View.VISIBLE);
    }

    /**
     * Decides whether the code comes from an info desk by comparing the place title, with spaces
     * removed and lowercased using Russian rules, against two string resources.
     */
    private void showConfirmDialog() {
        String infoDesk1 = getString(R.string.infoDesk1), infoDesk2 = getString(R.string.infoDesk2);

        // A missing place title is replaced by the second info-desk string, so such bonuses are
        // always treated as info-desk ones.
        String place = bonusDetails.getPlaceTitle() == null ? infoDesk2 : bonusDetails.getPlaceTitle().replace(" ", "");

        place = place.toLowerCase(new Locale("ru"));

        BonusConfirmAppmallDialog bonusConfirmAppmallDialog = new BonusConfirmAppmallDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("price", bonusDetails.getPrice());
        bundle.putBoolean("fromInfoDesk", place.equals(infoDesk1) || place.equals(infoDesk2));
        bundle.putString("description", bonusDetails.getMesToAct());
        // The dialog returns the entered code through this receiver, which runs on the main
        // thread's handler.
        bundle.putParcelable("receiver", new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String code = resultData.getString("code");

                // A non-empty code is sent for activation and answered by a BONUS_ACTIVATE event;
                // an empty or missing one returns to the activation-needed state.
                if (code != null && code.length() > 0) {
                    parentActivity.showProgress();
                    // Uses the bonusId field rather than the id inside bonusDetails.
                    vmBonus.activateBonus(bonusId, code);
                } else
                    setConfirmCodeNotEnteredUI();
            }
        });

        bonusConfirmAppmallDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusDetailsFragment.this.setConfirmCodeNotEnteredUI();
                bonusConfirmAppmallDialog.dismiss();
            }
        });
        bonusConfirmAppmallDialog.setArguments(bundle);
        // Back and outside taps cannot close it, so the cancel listener is the only way out that
        // resets the state.
        bonusConfirmAppmallDialog.setCancelable(false);
        bonusConfirmAppmallDialog.show(getChildFragmentManager(), "3");
    }

}
