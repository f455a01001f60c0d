/*
 * Looks up the three required child views of an events row by id and stores them in the holder's
 * fields, then clears those fields on unbind. Utils.findRequiredViewAsType throws during
 * construction if a view is missing or has the wrong type, and its message names the field.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class EventsAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private EventsAdapter.IconViewHolder target;

    public EventsAdapter$IconViewHolder_ViewBinding(EventsAdapter.IconViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    }

    public void unbind() {
        EventsAdapter.IconViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textViewTitle = null;
        target.textViewInfo = null;
    }
}
