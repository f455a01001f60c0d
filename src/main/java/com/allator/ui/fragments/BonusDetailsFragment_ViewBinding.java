/*
 * Binds the bonus details screen's views to a BonusDetailsFragment and routes clicks on five of
 * them to the fragment's handler methods. The constructor looks up each view by id in the inflated
 * layout and stores it in the fragment's field, casting it to the declared widget type where
 * needed. Views that handle clicks are also kept in this binding's own fields so the listeners can
 * be detached later. unbind undoes all of this once, nulling the fragment's view fields and
 * removing the click listeners.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class BonusDetailsFragment_ViewBinding implements Unbinder {
    private BonusDetailsFragment target;

    /**
     * Views that carry a click listener, kept so unbind can detach each listener even though the
     * fragment's own fields are nulled first.
     */
    private View textViewActView;
    private View textViewPlaceTitleView;
    private View viewPayView;
    private View imageButtonMapView;
    private View imageViewBackView;

    /**
     * Every lookup is required: a missing id or a view of the wrong type raises an exception whose
     * message includes the quoted field or method description, so the layout must contain all
     * these ids.
     */
    public BonusDetailsFragment_ViewBinding(final BonusDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        // Clickable views are first fetched as a plain View so the same reference can get the
        // listener, be cast into the fragment field and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.textViewAct, "field 'textViewAct' and method 'onActivate'");
        target.textViewAct = Utils.castView(view, R.id.textViewAct, "field 'textViewAct'", TextView.class);
        textViewActView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not
        // call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivate();
            }
        });
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle' and method 'onPlace'");
        target.textViewPlaceTitle = Utils.castView(view, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
        textViewPlaceTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlace();
            }
        });
        target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
        target.textViewPaySum = Utils.findRequiredViewAsType(source, R.id.textViewPaySum, "field 'textViewPaySum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewPay, "field 'viewPay' and method 'onPay'");
        // viewPay is stored without a cast because the fragment field accepts any View.
        target.viewPay = view;
        viewPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
        target.textViewTip = Utils.findRequiredViewAsType(source, R.id.textViewTip, "field 'textViewTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonMap, "field 'imageButtonMap' and method 'gotoMap'");
        target.imageButtonMap = Utils.castView(view, R.id.imageButtonMap, "field 'imageButtonMap'", ImageView.class);
        imageButtonMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMap();
            }
        });
        // Layout containers are bound as plain Views with no type check, since only their
        // visibility or presence is used through View.
        target.layoutPlaceInfo = Utils.findRequiredView(source, R.id.layoutPlaceInfo, "field 'layoutPlaceInfo'");
        target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
        target.layoutVercode = Utils.findRequiredView(source, R.id.layoutVercode, "field 'layoutVercode'");
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
        target.textViewActivatedDate = Utils.findRequiredViewAsType(source, R.id.textViewActivatedDate, "field 'textViewActivatedDate'", TextView.class);
        target.textViewVercode = Utils.findRequiredViewAsType(source, R.id.textViewVercode, "field 'textViewVercode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        imageViewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.layoutQr = Utils.findRequiredView(source, R.id.layoutQr, "field 'layoutQr'");
        target.imageViewQr = Utils.findRequiredViewAsType(source, R.id.imageViewQr, "field 'imageViewQr'", ImageView.class);
        target.imageViewBar = Utils.findRequiredViewAsType(source, R.id.imageViewBar, "field 'imageViewBar'", ImageView.class);
    }

    /**
     * Clears the target first so a second call hits the null check and throws instead of clearing
     * twice.
     */
    @Override
    public void unbind() {
        BonusDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        target.textViewText = null;
        target.textViewDate = null;
        target.textViewPrice = null;
        target.textViewAct = null;
        target.textViewTitle = null;
        target.textViewPlaceTitle = null;
        target.imageViewTitle = null;
        target.textViewPaySum = null;
        target.viewPay = null;
        target.textViewTip = null;
        target.imageButtonMap = null;
        target.layoutPlaceInfo = null;
        target.layoutTitle = null;
        target.layoutVercode = null;
        target.textViewTime = null;
        target.textViewActivatedDate = null;
        target.textViewVercode = null;
        target.imageViewBack = null;
        target.layoutQr = null;
        target.imageViewQr = null;
        target.imageViewBar = null;

        // Each listener holds a reference to the fragment, so removing it breaks the link from the
        // old views back to the fragment.
        textViewActView.setOnClickListener(null);
        textViewActView = null;
        textViewPlaceTitleView.setOnClickListener(null);
        textViewPlaceTitleView = null;
        viewPayView.setOnClickListener(null);
        viewPayView = null;
        imageButtonMapView.setOnClickListener(null);
        imageButtonMapView = null;
        imageViewBackView.setOnClickListener(null);
        imageViewBackView = null;
    }
}
