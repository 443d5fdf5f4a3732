/*
 * Binds the row_recorded_route layout to its root and to ten child views looked up by id. inflate
 * builds the layout and delegates to bind. bind casts the root to FrameLayout, resolves each child
 * in a fixed order and passes everything to the private constructor. The holder is immutable and
 * is either fully populated or not created, since any missing id makes bind throw. The root is
 * exposed twice, through getRoot and through the public frameLayout field.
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

public final class RowRecordedRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView. bind sets it from the cast root; it is never looked up by
   * id.
   */
  @NonNull
  public final FrameLayout frameLayout;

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
  public final ImageView recordedTripVisibility;

  @NonNull
  public final TextView recorderRouteDateStart;

  /**
   * A plain View found by the id view. Only its presence is checked, so any view class with that
   * id is accepted.
   */
  @NonNull
  public final View view;

  private RowRecordedRouteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView itemDistance,
      @NonNull TextView itemDistanceFromUser, @NonNull ImageView itemDistanceFromUserIcon,
      @NonNull ImageView itemDistanceIcon, @NonNull TextView itemDuration,
      @NonNull ImageView itemDurationIcon, @NonNull TextView itemName,
      @NonNull ImageView recordedTripVisibility, @NonNull TextView recorderRouteDateStart,
      @NonNull View view) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemDistance = itemDistance;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.itemDistanceIcon = itemDistanceIcon;
    this.itemDuration = itemDuration;
    this.itemDurationIcon = itemDurationIcon;
    this.itemName = itemName;
    this.recordedTripVisibility = recordedTripVisibility;
    this.recorderRouteDateStart = recorderRouteDateStart;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecordedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecordedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned view is the row root and not the
    // parent. A true attachToParent requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_recorded_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecordedRouteBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root that is not a FrameLayout therefore throws
    // ClassCastException at once, before any id is checked, and the same cast at the constructor
    // call can no longer fail.
    int id;
    missingId: {
      // The root view itself is the frame layout
      FrameLayout frameLayout = (FrameLayout) rootView;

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

      id = R.id.recorded_trip_visibility;
      ImageView recordedTripVisibility = ViewBindings.findChildViewById(rootView, id);
      if (recordedTripVisibility == null) {
        break missingId;
      }

      id = R.id.recorder_route_date_start;
      TextView recorderRouteDateStart = ViewBindings.findChildViewById(rootView, id);
      if (recorderRouteDateStart == null) {
        break missingId;
      }

      // Last lookup in the chain. If, say, item_duration were missing, id would stop at
      // R.id.item_duration, and the five lookups after it, down to this one, would never run.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RowRecordedRouteBinding((FrameLayout) rootView, frameLayout, itemDistance,
          itemDistanceFromUser, itemDistanceFromUserIcon, itemDistanceIcon, itemDuration,
          itemDurationIcon, itemName, recordedTripVisibility, recorderRouteDateStart, view);
    }
    // Only a break reaches this point. getResourceName converts the id left by the failed lookup
    // into its package:id/entry name for the exception text, for example ending in
    // id/item_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
