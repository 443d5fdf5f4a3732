/*
 * Binds the row_trip layout to typed fields. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up the twelve required children below that root and wraps
 * them, with the root, in one holder of final public fields. Callers can either inflate a fresh
 * row or bind a view tree they already have, then read the fields instead of searching by id. The
 * root must be a FrameLayout and every listed id must exist under it, so the layout and this class
 * have to change together.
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
import pl.dormeren.amistad.pttk.view.CategoryIconProvider;

public final class RowTripBinding implements ViewBinding {
  /**
   * The inflated or bound root is kept private and exposed only through getRoot. It is typed as
   * FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is one child of the root, found in bind by its matching id. None is
   * null once construction succeeds, and because the fields are final a binding always points at
   * the views it was built with.
   */
  @NonNull
  public final ImageView itemCategoryIcon;

  @NonNull
  public final TextView itemCategoryName;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final TextView itemDistanceFromUser;

  @NonNull
  public final ImageView itemDistanceFromUserIcon;

  @NonNull
  public final ImageView itemDistanceIcon;

  @NonNull
  public final TextView itemDuration;

  @NonNull
  public final ImageView itemDurationIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final CategoryIconProvider pttkCategoryIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private RowTripBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemCategoryIcon,
      @NonNull TextView itemCategoryName, @NonNull TextView itemDistance,
      @NonNull TextView itemDistanceFromUser, @NonNull ImageView itemDistanceFromUserIcon,
      @NonNull ImageView itemDistanceIcon, @NonNull TextView itemDuration,
      @NonNull ImageView itemDurationIcon, @NonNull TextView itemName,
      @NonNull CategoryIconProvider pttkCategoryIcon, @NonNull TextView subtitleText,
      @NonNull View view) {
    this.rootView = rootView;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemCategoryName = itemCategoryName;
    this.itemDistance = itemDistance;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.itemDistanceIcon = itemDistanceIcon;
    this.itemDuration = itemDuration;
    this.itemDurationIcon = itemDurationIcon;
    this.itemName = itemName;
    this.pttkCategoryIcon = pttkCategoryIcon;
    this.subtitleText = subtitleText;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, whether the caller inflated it here or
    // bound an existing view.
    return rootView;
  }

  @NonNull
  public static RowTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere, and its XML layout params have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. The parent is passed only so the
    // root's layout params are built for it. Attaching is done by addView below, so the returned
    // root is the row itself and not the parent. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTripBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups run in this fixed order and stop at the first missing child. For example, if
    // item_distance is absent, id holds R.id.item_distance, the later children are never searched,
    // and the error names item_distance.
    missingId: {
      id = R.id.item_category_icon;
      // findChildViewById searches the root's descendants but not the root itself. A root that is
      // not a ViewGroup yields null here, so bind then fails on this first id.
      ImageView itemCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryIcon == null) {
        break missingId;
      }

      id = R.id.item_category_name;
      TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryName == null) {
        break missingId;
      }

      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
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

      id = R.id.item_distance_icon;
      ImageView itemDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceIcon == null) {
        break missingId;
      }

      id = R.id.item_duration;
      TextView itemDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemDuration == null) {
        break missingId;
      }

      id = R.id.item_duration_icon;
      ImageView itemDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDurationIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.pttk_category_icon;
      CategoryIconProvider pttkCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (pttkCategoryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. That check happens
      // only after all twelve children have been found.
      return new RowTripBinding((FrameLayout) rootView, itemCategoryIcon, itemCategoryName,
          itemDistance, itemDistanceFromUser, itemDistanceFromUserIcon, itemDistanceIcon,
          itemDuration, itemDurationIcon, itemName, pttkCategoryIcon, subtitleText, view);
    }
    // Reached only through a break, so id is the first missing child. getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
