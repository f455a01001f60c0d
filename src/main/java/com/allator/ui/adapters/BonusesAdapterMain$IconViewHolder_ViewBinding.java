/*
 * Looks up the nine views of a BonusesAdapterMain row under the given item view and stores them in
 * the holder. unbind nulls the same fields and throws if it is called a second time.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class BonusesAdapterMain$IconViewHolder_ViewBinding implements Unbinder {
  private BonusesAdapterMain.IconViewHolder target;

  public BonusesAdapterMain$IconViewHolder_ViewBinding(BonusesAdapterMain.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewBonus = Utils.findRequiredViewAsType(source, R.id.imageViewBonus, "field 'imageViewBonus'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaceTitle = Utils.findRequiredViewAsType(source, R.id.textViewPlaceTitle, "field 'textViewPlaceTitle'", TextView.class);
    // As in the plain bonus row, the textViewMark field takes the view with the buttonMark id,
    // which must be a TextView.
    target.textViewMark = Utils.findRequiredViewAsType(source, R.id.buttonMark, "field 'textViewMark'", TextView.class);
    // The four layout fields are plain Views with no type check. layRoot and layMain must exist,
    // because their background colours are set on each bind.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layoutMark = Utils.findRequiredView(source, R.id.layoutMark, "field 'layoutMark'");
    target.layRoot = Utils.findRequiredView(source, R.id.layRoot, "field 'layRoot'");
    target.layMain = Utils.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.textViewTill = Utils.findRequiredViewAsType(source, R.id.textViewTill, "field 'textViewTill'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusesAdapterMain.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means a repeated call hits the check above.
    this.target = null;

    target.imageViewBonus = null;
    target.textViewTitle = null;
    target.textViewPlaceTitle = null;
    target.textViewMark = null;
    target.layout = null;
    target.layoutMark = null;
    target.layRoot = null;
    target.layMain = null;
    target.textViewTill = null;
  }
}
