/*
 * Binds the row_place layout to eight typed child views under a FrameLayout root. Both inflate
 * overloads build the layout and delegate to bind. bind resolves each child by id in a fixed order
 * and hands them, with the root, to the private constructor. The result is immutable, so each
 * lookup runs once and callers read the public fields afterwards. bind either returns a holder
 * with every field set or throws; it never returns one with a null field.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final ImageView itemCategoryIcon;

  @NonNull
  public final TextView itemDistanceFromUser;

  @NonNull
  public final ImageView itemDistanceFromUserIcon;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  /**
   * A ConstraintLayout found by the id layout. It cannot be the same object as the FrameLayout
   * returned by getRoot, since ConstraintLayout is not a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  private RowPlaceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout distanceLayout, @NonNull TextView itemAddress,
      @NonNull ImageView itemCategoryIcon, @NonNull TextView itemDistanceFromUser,
      @NonNull ImageView itemDistanceFromUserIcon, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.distanceLayout = distanceLayout;
    this.itemAddress = itemAddress;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned view is the row root and not the
    // parent. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when one fails and control breaks out
    // of the block, the message below names exactly that view. Lookups stop at the first miss. For
    // example, if item_address is absent, distanceLayout was found, id equals R.id.item_address,
    // and the six ids after it are never searched.
    int id;
    missingId: {
      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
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

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.layout;
      // findChildViewById takes its return type from the variable. A view with this id that is not
      // a ConstraintLayout therefore fails with ClassCastException here, instead of taking the
      // missing-view path.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a FrameLayout
      // throws ClassCastException, not the missing-view error.
      return new RowPlaceBinding((FrameLayout) rootView, distanceLayout, itemAddress,
          itemCategoryIcon, itemDistanceFromUser, itemDistanceFromUserIcon, itemImage, itemName,
          layout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // form, for example ending in id/item_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
