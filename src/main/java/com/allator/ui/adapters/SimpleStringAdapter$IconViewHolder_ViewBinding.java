/*
 * Links the three view fields of SimpleStringAdapter.IconViewHolder to views found by id in the
 * item layout, and each lookup fails if its view is absent or of the wrong type. unbind nulls the
 * target reference first, so a second call throws IllegalStateException. It then clears each field
 * so the holder no longer keeps its views.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class SimpleStringAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SimpleStringAdapter.IconViewHolder target;

  public SimpleStringAdapter$IconViewHolder_ViewBinding(SimpleStringAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.imageViewMark = Utils.findRequiredViewAsType(source, R.id.imageViewMark, "field 'imageViewMark'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleStringAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewText = null;
    target.imageViewMark = null;
    target.ivArrow = null;
  }
}
