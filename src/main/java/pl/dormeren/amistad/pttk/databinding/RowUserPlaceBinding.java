/*
 * Binds the row_user_place layout to typed fields. inflate builds the views and passes the root to
 * bind, which finds each of the eight required children below it and stores them, with the root,
 * in a holder of final public fields. The root must be a FrameLayout and each listed id must exist
 * under it. The first missing id ends binding with a NullPointerException that names it.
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

public final class RowUserPlaceBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; typed FrameLayout to match the cast in bind.
   */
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
   * Holds the child whose id is layout; the field name layout_2 differs from that id. The local in
   * bind is called layout2. Search the layout for id layout when changing this field.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private RowUserPlaceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout distanceLayout,
      @NonNull TextView itemAddress, @NonNull ImageView itemCategoryIcon,
      @NonNull TextView itemDistanceFromUser, @NonNull ImageView itemDistanceFromUserIcon,
      @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull ConstraintLayout layout_2) {
    this.rootView = rootView;
    this.distanceLayout = distanceLayout;
    this.itemAddress = itemAddress;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached, and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the row root, not the parent, comes back. addView does
    // the attaching when it is asked for, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_user_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserPlaceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Order decides only which missing id gets reported. If both item_image and item_name are
    // absent, the error names item_image, because it is checked first.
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

      // This lookup uses id layout and fills the layout_2 field.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout, after all eight lookups
      // have succeeded.
      return new RowUserPlaceBinding((FrameLayout) rootView, distanceLayout, itemAddress,
          itemCategoryIcon, itemDistanceFromUser, itemDistanceFromUserIcon, itemImage, itemName,
          layout2);
    }
    // id still holds the child whose lookup came back null; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
