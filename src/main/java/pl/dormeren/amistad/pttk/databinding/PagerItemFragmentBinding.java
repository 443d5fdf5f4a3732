/*
 * Holds typed references to the five child views of the pager_item_fragment layout: a FrameLayout
 * root with text views for name, address and distance, and image views for the picture and
 * category icon. Callers either inflate the layout through one of the two inflate methods or hand
 * an already inflated view to bind. Both paths end in bind, which resolves every child before the
 * private constructor runs, so a returned binding never carries a null view.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

/**
 * Instances are immutable; each field is set once by the constructor and points into the view tree
 * owned by the root.
 */
public final class PagerItemFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recommendedAddress;

  @NonNull
  public final ImageView recommendedCategoryIcon;

  @NonNull
  public final TextView recommendedDistanceFromUser;

  @NonNull
  public final ImageView recommendedImage;

  @NonNull
  public final TextView recommendedName;

  private PagerItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recommendedAddress, @NonNull ImageView recommendedCategoryIcon,
      @NonNull TextView recommendedDistanceFromUser, @NonNull ImageView recommendedImage,
      @NonNull TextView recommendedName) {
    this.rootView = rootView;
    this.recommendedAddress = recommendedAddress;
    this.recommendedCategoryIcon = recommendedCategoryIcon;
    this.recommendedDistanceFromUser = recommendedDistanceFromUser;
    this.recommendedImage = recommendedImage;
    this.recommendedName = recommendedName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. Attaching is done
    // separately below so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pager_item_fragment, parent, false);
    // When attachToParent is true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, on a break, it still names the first view that
    // was not found. For example, if recommended_address exists but recommended_category_icon does
    // not, the block exits with id equal to R.id.recommended_category_icon and the later lookups
    // never run.
    int id;
    missingId: {
      id = R.id.recommended_address;
      TextView recommendedAddress = ViewBindings.findChildViewById(rootView, id);
      if (recommendedAddress == null) {
        break missingId;
      }

      id = R.id.recommended_category_icon;
      ImageView recommendedCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendedCategoryIcon == null) {
        break missingId;
      }

      id = R.id.recommended_distance_from_user;
      TextView recommendedDistanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (recommendedDistanceFromUser == null) {
        break missingId;
      }

      id = R.id.recommended_image;
      ImageView recommendedImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendedImage == null) {
        break missingId;
      }

      id = R.id.recommended_name;
      TextView recommendedName = ViewBindings.findChildViewById(rootView, id);
      if (recommendedName == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's FrameLayout root; any other view type
      // throws ClassCastException here.
      return new PagerItemFragmentBinding((FrameLayout) rootView, recommendedAddress,
          recommendedCategoryIcon, recommendedDistanceFromUser, recommendedImage, recommendedName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
