/*
 * Binds the fragment_profile layout, whose root is a NestedScrollView, to typed fields for its
 * sixteen children: EditText inputs, image views, linear layouts, text views and a toolbar. The
 * two inflate methods build the view tree and delegate to bind. bind collects each child by ID and
 * only then calls the private constructor, so a returned binding has no null fields. Some IDs use
 * underscores while their fields are camel case, for example tv_add_photo for tvAddPhoto.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextName2;

  @NonNull
  public final ImageView imageViewAva;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout layoutUserInfo;

  /**
   * A LinearLayout found by ID below the scroll view, a different object from the NestedScrollView
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * spinnerCity and spinnerDate are typed as TextView, so only TextView behaviour is reachable
   * through these fields.
   */
  @NonNull
  public final TextView spinnerCity;

  @NonNull
  public final TextView spinnerDate;

  @NonNull
  public final TextView textViewLater;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewSex;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Matches the layout ID tv_add_photo; searching the layout for the field name itself finds
   * nothing.
   */
  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Many consecutive parameters share the TextView type, so swapping two in the call from bind
   * would still compile but wire the wrong view to a field.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextEmail, @NonNull EditText editTextName2,
      @NonNull ImageView imageViewAva, @NonNull ImageView imageViewBack, @NonNull LinearLayout lay1,
      @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout rootLayout,
      @NonNull TextView spinnerCity, @NonNull TextView spinnerDate,
      @NonNull TextView textViewLater, @NonNull TextView textViewPhone,
      @NonNull TextView textViewSave, @NonNull TextView textViewSex, @NonNull Toolbar toolBar,
      @NonNull TextView tvAddPhoto, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextName2 = editTextName2;
    this.imageViewAva = imageViewAva;
    this.imageViewBack = imageViewBack;
    this.lay1 = lay1;
    this.layoutUserInfo = layoutUserInfo;
    this.rootLayout = rootLayout;
    this.spinnerCity = spinnerCity;
    this.spinnerDate = spinnerDate;
    this.textViewLater = textViewLater;
    this.textViewPhone = textViewPhone;
    this.textViewSave = textViewSave;
    this.textViewSex = textViewSex;
    this.toolBar = toolBar;
    this.tvAddPhoto = tvAddPhoto;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the NestedScrollView itself; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attaching, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this block jumps to the throw with id left at the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.editTextEmail;
      // findChildViewById returns null when no descendant has the ID; that null is the only
      // failure checked here.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName2;
      EditText editTextName2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextName2 == null) {
        break missingId;
      }

      id = R.id.imageViewAva;
      ImageView imageViewAva = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAva == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // rootLayout is a descendant of the scroll view, so unlike the root it can be found by
      // searching.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      TextView spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinnerDate;
      TextView spinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.textViewLater;
      TextView textViewLater = ViewBindings.findChildViewById(rootView, id);
      if (textViewLater == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = ViewBindings.findChildViewById(rootView, id);
      if (textViewSex == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The ID uses underscores while the field is camel case; the missing-view message shows the
      // underscore form.
      id = R.id.tv_add_photo;
      TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Requires a NestedScrollView root, or the cast throws ClassCastException; argument order
      // must match the constructor's parameter list.
      return new FragmentProfileBinding((NestedScrollView) rootView, editTextEmail, editTextName2,
          imageViewAva, imageViewBack, lay1, layoutUserInfo, rootLayout, spinnerCity, spinnerDate,
          textViewLater, textViewPhone, textViewSave, textViewSex, toolBar, tvAddPhoto, tvConfirm);
    }
    // id is a real ID from this layout, so getResourceName resolves it, for example to
    // "com.allator:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_add_photo and tv_confirm are both absent, checks stop at tv_add_photo, so only that
    // name reaches the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
