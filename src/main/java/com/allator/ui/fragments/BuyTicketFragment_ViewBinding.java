/*
 * Connects BuyTicketFragment to its inflated layout. The constructor looks up the recycler and
 * title views by id, stores them in the fragment's fields and routes taps on the back image to
 * onBack, and unbind undoes all of this. Each lookup throws if the layout lacks the id or the view
 * is of another type, and unbind works only once because it nulls target and throws on a second
 * call.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class BuyTicketFragment_ViewBinding implements Unbinder {
  private BuyTicketFragment target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View view2131362231;

  public BuyTicketFragment_ViewBinding(final BuyTicketFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    BuyTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTitle = null;

    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
