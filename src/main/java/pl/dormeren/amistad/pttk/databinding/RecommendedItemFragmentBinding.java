/*
 * Holds typed references to the five children of the recommended_item_fragment layout, whose root
 * is a FrameLayout: text views for name, address and distance from the user, and image views for
 * the picture and category icon. Child views are reached only through bind, which both inflate
 * overloads call. Because the constructor is private, every binding has all five views resolved.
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
 * All fields are final and set once, pointing into the tree rooted at rootView; the binding holds
 * no other state.
 */
public final class RecommendedItemFragmentBinding implements ViewBinding {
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

  private RecommendedItemFragmentBinding(@NonNull FrameLayout rootView,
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
  public static RecommendedItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than the parent, which
    // bind needs; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.recommended_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedItemFragmentBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup break out with id still naming that view. For
    // example, if all views except recommended_name are present, four lookups succeed and the
    // block exits with id equal to R.id.recommended_name.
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

      return new RecommendedItemFragmentBinding((FrameLayout) rootView, recommendedAddress,
          recommendedCategoryIcon, recommendedDistanceFromUser, recommendedImage, recommendedName);
    }
    // Only reached after a break; the id is converted to its package:type/entry name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
