/*
 * Ties the views of the trip_detail_panel_info_part layout to typed fields, so callers can reach
 * them without their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id, stops at the first one that is absent, and hands
 * them all to the private constructor. Because that constructor is private, bind is the only way
 * to get an instance. Every field is final and points at a view of that one tree for as long as
 * the binding is kept.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.screen.map.tripPanel.RoutePointView;
import pl.dormeren.amistad.pttk.view.CategoryIconProvider;

public final class TripDetailPanelInfoPartBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceToRouteInfo;

  @NonNull
  public final RoutePointView pk1RoutePoint;

  @NonNull
  public final RoutePointView pk2RoutePoint;

  /**
   * A ConstraintLayout Group has no content of its own. Setting its visibility applies that
   * visibility to every view it references, which is why it is bound alongside the ordinary
   * widgets.
   */
  @NonNull
  public final Group pointsRelatedViews;

  /**
   * The same object as rootView, exposed as a public field. bind takes it straight from the root
   * instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout tripDetailPanelInfoPartRoot;

  @NonNull
  public final ImageView tripDurationIcon;

  @NonNull
  public final TextView tripDurationText;

  @NonNull
  public final TextView tripPanelCategoryName;

  @NonNull
  public final CategoryIconProvider tripPanelColorImage;

  @NonNull
  public final TextView tripPanelDistance;

  @NonNull
  public final TextView tripPanelDown;

  @NonNull
  public final ImageView tripPanelDownIcon;

  @NonNull
  public final TextView tripPanelUp;

  @NonNull
  public final ImageView tripPanelUpIcon;

  @NonNull
  public final ImageView visibilityIcon;

  private TripDetailPanelInfoPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceToRouteInfo, @NonNull RoutePointView pk1RoutePoint,
      @NonNull RoutePointView pk2RoutePoint, @NonNull Group pointsRelatedViews,
      @NonNull ConstraintLayout tripDetailPanelInfoPartRoot, @NonNull ImageView tripDurationIcon,
      @NonNull TextView tripDurationText, @NonNull TextView tripPanelCategoryName,
      @NonNull CategoryIconProvider tripPanelColorImage, @NonNull TextView tripPanelDistance,
      @NonNull TextView tripPanelDown, @NonNull ImageView tripPanelDownIcon,
      @NonNull TextView tripPanelUp, @NonNull ImageView tripPanelUpIcon,
      @NonNull ImageView visibilityIcon) {
    this.rootView = rootView;
    this.distanceToRouteInfo = distanceToRouteInfo;
    this.pk1RoutePoint = pk1RoutePoint;
    this.pk2RoutePoint = pk2RoutePoint;
    this.pointsRelatedViews = pointsRelatedViews;
    this.tripDetailPanelInfoPartRoot = tripDetailPanelInfoPartRoot;
    this.tripDurationIcon = tripDurationIcon;
    this.tripDurationText = tripDurationText;
    this.tripPanelCategoryName = tripPanelCategoryName;
    this.tripPanelColorImage = tripPanelColorImage;
    this.tripPanelDistance = tripPanelDistance;
    this.tripPanelDown = tripPanelDown;
    this.tripPanelDownIcon = tripPanelDownIcon;
    this.tripPanelUp = tripPanelUp;
    this.tripPanelUpIcon = tripPanelUpIcon;
    this.visibilityIcon = visibilityIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no parent from which to build
   * LayoutParams. The caller must add the returned root to a container.
   */
  @NonNull
  public static TripDetailPanelInfoPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailPanelInfoPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and that root is what bind needs. Passing parent still lets the inflater build
    // matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.trip_detail_panel_info_part, parent, false);
    // Attaching is done here by hand, after inflation, which keeps root as the view handed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order. When several are missing, only the first in this order is
   * reported. A view of the wrong class at an id fails with ClassCastException when it is assigned
   * to its typed local.
   */
  @NonNull
  public static TripDetailPanelInfoPartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.distance_to_route_info;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      TextView distanceToRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (distanceToRouteInfo == null) {
        break missingId;
      }

      id = R.id.pk_1_route_point;
      RoutePointView pk1RoutePoint = ViewBindings.findChildViewById(rootView, id);
      if (pk1RoutePoint == null) {
        break missingId;
      }

      id = R.id.pk_2_route_point;
      RoutePointView pk2RoutePoint = ViewBindings.findChildViewById(rootView, id);
      if (pk2RoutePoint == null) {
        break missingId;
      }

      id = R.id.points_related_views;
      Group pointsRelatedViews = ViewBindings.findChildViewById(rootView, id);
      if (pointsRelatedViews == null) {
        break missingId;
      }

      // Taken directly from the root, not found by id. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout tripDetailPanelInfoPartRoot = (ConstraintLayout) rootView;

      id = R.id.trip_duration_icon;
      ImageView tripDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationIcon == null) {
        break missingId;
      }

      id = R.id.trip_duration_text;
      TextView tripDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationText == null) {
        break missingId;
      }

      id = R.id.trip_panel_category_name;
      TextView tripPanelCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelCategoryName == null) {
        break missingId;
      }

      id = R.id.trip_panel_color_image;
      CategoryIconProvider tripPanelColorImage = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelColorImage == null) {
        break missingId;
      }

      id = R.id.trip_panel_distance;
      TextView tripPanelDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDistance == null) {
        break missingId;
      }

      id = R.id.trip_panel_down;
      TextView tripPanelDown = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDown == null) {
        break missingId;
      }

      id = R.id.trip_panel_down_icon;
      ImageView tripPanelDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelDownIcon == null) {
        break missingId;
      }

      id = R.id.trip_panel_up;
      TextView tripPanelUp = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelUp == null) {
        break missingId;
      }

      id = R.id.trip_panel_up_icon;
      ImageView tripPanelUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelUpIcon == null) {
        break missingId;
      }

      id = R.id.visibility_icon;
      ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // tripDetailPanelInfoPartRoot.
      return new TripDetailPanelInfoPartBinding((ConstraintLayout) rootView,
          distanceToRouteInfo, pk1RoutePoint, pk2RoutePoint, pointsRelatedViews,
          tripDetailPanelInfoPartRoot, tripDurationIcon, tripDurationText, tripPanelCategoryName,
          tripPanelColorImage, tripPanelDistance, tripPanelDown, tripPanelDownIcon, tripPanelUp,
          tripPanelUpIcon, visibilityIcon);
    }
    // Turns the numeric id left by the failed step into its full resource name, of the form
    // package:id/entry, for example ending in id/visibility_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and both inflate overloads need no try block, and a layout
    // lacking a view fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
