/*
 * Binds the simple_info_window_row layout, whose root is a CardView holding eight required child
 * views: one LinearLayout plus several text and image views. inflate creates the layout detached,
 * optionally adds it to a parent, then hands the root to bind. bind resolves each child by id in
 * field order and throws naming the first id it cannot find. The root is cast to CardView only
 * after every lookup has succeeded.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class SimpleInfoWindowRowBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot can return the concrete type and callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final ImageView itemCategoryIcon;

  @NonNull
  public final TextView itemDistanceFromUser;

  @NonNull
  public final ImageView itemDistanceFromUserIcon;

  @NonNull
  public final TextView placeAltitude;

  @NonNull
  public final TextView placeCategory;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final TextView placeName;

  private SimpleInfoWindowRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout distanceLayout, @NonNull ImageView itemCategoryIcon,
      @NonNull TextView itemDistanceFromUser, @NonNull ImageView itemDistanceFromUserIcon,
      @NonNull TextView placeAltitude, @NonNull TextView placeCategory,
      @NonNull ImageView placeImage, @NonNull TextView placeName) {
    this.rootView = rootView;
    this.distanceLayout = distanceLayout;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.placeAltitude = placeAltitude;
    this.placeCategory = placeCategory;
    this.placeImage = placeImage;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInfoWindowRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleInfoWindowRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.simple_info_window_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleInfoWindowRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If place_image is the first absent view, the six lookups before it pass, break fires there,
    // and the thrown message carries the resource name of place_image; place_name is never looked
    // up.
    missingId: {
      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.item_category_icon;
      ImageView itemCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryIcon == null) {
        break missingId;
      }

      id = R.id.item_distance_from_user;
      TextView itemDistanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceFromUser == null) {
        break missingId;
      }

      id = R.id.item_distance_from_user_icon;
      ImageView itemDistanceFromUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceFromUserIcon == null) {
        break missingId;
      }

      id = R.id.place_altitude;
      TextView placeAltitude = ViewBindings.findChildViewById(rootView, id);
      if (placeAltitude == null) {
        break missingId;
      }

      id = R.id.place_category;
      TextView placeCategory = ViewBindings.findChildViewById(rootView, id);
      if (placeCategory == null) {
        break missingId;
      }

      id = R.id.place_image;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type with every child present throws
      // ClassCastException instead of the missing-view exception.
      return new SimpleInfoWindowRowBinding((CardView) rootView, distanceLayout, itemCategoryIcon,
          itemDistanceFromUser, itemDistanceFromUserIcon, placeAltitude, placeCategory, placeImage,
          placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
