/*
 * Binds FeedbackFragment's email and message fields, message type label, type picker, image list
 * and send button from the inflated layout. It also wires debouncing click listeners so that the
 * picker calls onPicker, send calls sendFeed, the back image calls onBack and the add-photo button
 * calls addPhoto. The four clicked views are kept in their own fields, which unbind uses to remove
 * the listeners after it nulls the six bound view fields. A missing or wrongly typed view makes
 * the Utils lookups throw here, during binding, and not later on first use. unbind can run only
 * once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View view7f0a01b7;

  private View view7f0a03cf;

  private View view7f0a00a5;

  private View view7f0a009a;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.textViewMessageType = Utils.findRequiredViewAsType(source, R.id.textViewMessageType, "field 'textViewMessageType'", TextView.class);
    // The picker view is both a bound field and a click source; onPicker gets the clicked view,
    // which becomes the popup's anchor.
    view = Utils.findRequiredView(source, R.id.textPickerType, "field 'textPickerType' and method 'onPicker'");
    target.textPickerType = Utils.castView(view, R.id.textPickerType, "field 'textPickerType'", TextView.class);
    view7f0a03cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicker(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewImages, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'sendFeed'");
    target.buttonSend = view;
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddPhoto, "method 'addPhoto'");
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextMessage = null;
    target.textViewMessageType = null;
    target.textPickerType = null;
    target.recyclerView = null;
    target.buttonSend = null;

    view7f0a03cf.setOnClickListener(null);
    view7f0a03cf = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
