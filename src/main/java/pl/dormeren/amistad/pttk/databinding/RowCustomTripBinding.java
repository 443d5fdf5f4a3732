/*
 * Binds the row_custom_trip layout, a FrameLayout root with eleven required children, into an
 * object whose public fields reference them. The children include text views for name, category,
 * distances, duration and subtitle, matching icons, and one plain View. Both inflate overloads
 * inflate the layout and call bind. bind resolves every child in a fixed order and constructs the
 * instance only when all are present, so no field of a returned binding is null.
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

public final class RowCustomTripBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed through getRoot; bind casts the supplied root to FrameLayout
   * to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final TextView subtitleText;

  /**
   * Typed as plain View, so any view class under the ID view satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private RowCustomTripBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCategoryIcon, @NonNull TextView itemCategoryName,
      @NonNull TextView itemDistance, @NonNull TextView itemDistanceFromUser,
      @NonNull ImageView itemDistanceFromUserIcon, @NonNull ImageView itemDistanceIcon,
      @NonNull TextView itemDuration, @NonNull ImageView itemDurationIcon,
      @NonNull TextView itemName, @NonNull TextView subtitleText, @NonNull View view) {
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
    this.subtitleText = subtitleText;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is inflated without container layout
   * parameters.
   */
  @NonNull
  public static RowCustomTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is a separate step, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_custom_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomTripBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters, alphabetical by ID here. The first
      // failure stops the rest, so a layout missing both item_duration and view reports only
      // item_duration.
      id = R.id.item_category_icon;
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

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all eleven children
      // were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The FrameLayout cast can still fail with ClassCastException for another root class, even
      // after every child was found.
      return new RowCustomTripBinding((FrameLayout) rootView, itemCategoryIcon, itemCategoryName,
          itemDistance, itemDistanceFromUser, itemDistanceFromUserIcon, itemDistanceIcon,
          itemDuration, itemDurationIcon, itemName, subtitleText, view);
    }
    // Example: if every lookup through item_name succeeds but subtitle_text is absent, id holds
    // that ID, and the message ends with id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
