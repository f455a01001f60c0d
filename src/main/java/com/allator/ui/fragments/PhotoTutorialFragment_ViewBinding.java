/*
 * Binds PhotoTutorialFragment's imageViewCheck field, routes clicks on the back and photo buttons
 * to back and makePhoto, and undoes this in unbind. Each lookup throws if its view is missing from
 * the layout, or, for the field, is of another type.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PhotoTutorialFragment_ViewBinding implements Unbinder {
  private PhotoTutorialFragment target;

  private View imageViewBackView;

  private View buttonPhotoView;

  public PhotoTutorialFragment_ViewBinding(final PhotoTutorialFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewCheck = Utils.findRequiredViewAsType(source, R.id.imageViewCheck, "field 'imageViewCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPhoto, "method 'makePhoto'");
    buttonPhotoView = view;
    // The debouncing listener keeps a quick double tap from starting the permission and camera
    // flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTutorialFragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCheck = null;

    // Clearing both listeners drops the views' references to the fragment.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    buttonPhotoView.setOnClickListener(null);
    buttonPhotoView = null;
  }
}
