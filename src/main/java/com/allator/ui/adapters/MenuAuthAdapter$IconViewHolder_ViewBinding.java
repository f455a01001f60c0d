/*
 * Finds the text, bonus and invite TextViews of a menu row by id and assigns them to the holder,
 * then nulls them on unbind. Each lookup throws at construction if its view is absent or is not a
 * TextView.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class MenuAuthAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private MenuAuthAdapter.IconViewHolder target;

    public MenuAuthAdapter$IconViewHolder_ViewBinding(MenuAuthAdapter.IconViewHolder target, View source) {
        this.target = target;

        target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
        target.textViewBonus = Utils.findRequiredViewAsType(source, R.id.textViewBonus, "field 'textViewBonus'", TextView.class);
        target.textViewInvite = Utils.findRequiredViewAsType(source, R.id.textViewInvite, "field 'textViewInvite'", TextView.class);
    }

    public void unbind() {
        MenuAuthAdapter.IconViewHolder target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewText = null;
        target.textViewBonus = null;
        target.textViewInvite = null;
    }
}
