/*
 * Fills the holder's nine fields with the views of a bonus row and clears them on unbind. The
 * TextView and ImageView fields are fetched and checked by type. layoutMark and layoutAuthorized
 * are fetched as plain Views, so they only have to exist. Any missing id throws during
 * construction, and the message names the field.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class MyBonusesAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private MyBonusesAdapter.IconViewHolder target;

    public MyBonusesAdapter$IconViewHolder_ViewBinding(MyBonusesAdapter.IconViewHolder target, View source) {
        this.target = target;

        target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
        // The textViewMark field is filled from the buttonMark id, so the layout needs a TextView
        // under that id.
        target.textViewMark = Utils.findRequiredViewAsType(source, R.id.buttonMark, "field 'textViewMark'", TextView.class);
        target.layoutMark = Utils.findRequiredView(source, R.id.layoutMark, "field 'layoutMark'");
        target.textViewTill = Utils.findRequiredViewAsType(source, R.id.textViewTill, "field 'textViewTill'", TextView.class);
        target.layoutAuthorized = Utils.findRequiredView(source, R.id.layoutAuthorized, "field 'layoutAuthorized'");
        target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textViewCode, "field 'textViewCode'", TextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    }

    public void unbind() {
        MyBonusesAdapter.IconViewHolder target = this.target;
        // Throws on a second call, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBonus = null;
        target.textViewTitle = null;
        target.textViewPlaceTitle = null;
        target.textViewMark = null;
        target.layoutMark = null;
        target.textViewTill = null;
        target.layoutAuthorized = null;
        target.textViewCode = null;
        target.textViewTime = null;
    }
}
