/*
 * Looks up the six views of a BonusesAdapter row under the given item view and stores them in the
 * holder's fields. unbind clears them again and may run only once; a second call throws.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class BonusesAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private BonusesAdapter.IconViewHolder target;

  public BonusesAdapter$IconViewHolder_ViewBinding(BonusesAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    // The field named textViewMark is bound to the buttonMark id, so the row layout must give that
    // id a TextView.
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.buttonMark, "field 'textViewMark'", TextView.class);
    // layoutMark is kept as a plain View, so no type check is made for it.
    target.layoutMark = Utils.findRequiredView(source, R.id.layoutMark, "field 'layoutMark'");
    target.textViewTill = Utils.findRequiredViewAsType(source, R.id.textViewTill, "field 'textViewTill'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusesAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBonus = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.textViewMark = null;
    target.layoutMark = null;
    target.textViewTill = null;
  }
}
