/*
 * Binds the selected_route_info_view layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the view tree and passes its root to bind. bind looks up fifteen required
 * children in a fixed order, takes the root itself as tripDetailPanelInfoPartRoot, and builds a
 * holder of final public fields. Two children are RoutePointView, one is a CategoryIconProvider,
 * and one is a ConstraintLayout Group. A missing id makes bind throw a NullPointerException naming
 * it, so removing or renaming an id in the layout needs the matching change here.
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

public final class SelectedRouteInfoViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; the same object is also exposed as
   * tripDetailPanelInfoPartRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView additionalInfo;

  @NonNull
  public final TextView distanceToRouteInfo;

  /**
   * pk1RoutePoint and pk2RoutePoint are two separate RoutePointView children, found by the ids
   * pk_1_route_point and pk_2_route_point.
   */
  @NonNull
  public final RoutePointView pk1RoutePoint;

  @NonNull
  public final RoutePointView pk2RoutePoint;

  /**
   * A ConstraintLayout Group helper. It is looked up like any other child, so it must be declared
   * with this id inside the root.
   */
  @NonNull
  public final Group pointsRelatedViews;

  @NonNull
  public final TextView selectedRouteCategoryName;

  @NonNull
  public final CategoryIconProvider selectedRouteColorImage;

  /**
   * The root itself rather than a child found by id; it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tripDetailPanelInfoPartRoot;

  @NonNull
  public final ImageView tripDurationIcon;

  @NonNull
  public final TextView tripDurationText;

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

  /**
   * Only bind calls this. It passes the root twice, as rootView and as
   * tripDetailPanelInfoPartRoot, after all fifteen lookups have succeeded.
   */
  private SelectedRouteInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView additionalInfo, @NonNull TextView distanceToRouteInfo,
      @NonNull RoutePointView pk1RoutePoint, @NonNull RoutePointView pk2RoutePoint,
      @NonNull Group pointsRelatedViews, @NonNull TextView selectedRouteCategoryName,
      @NonNull CategoryIconProvider selectedRouteColorImage,
      @NonNull ConstraintLayout tripDetailPanelInfoPartRoot, @NonNull ImageView tripDurationIcon,
      @NonNull TextView tripDurationText, @NonNull TextView tripPanelDistance,
      @NonNull TextView tripPanelDown, @NonNull ImageView tripPanelDownIcon,
      @NonNull TextView tripPanelUp, @NonNull ImageView tripPanelUpIcon,
      @NonNull ImageView visibilityIcon) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.distanceToRouteInfo = distanceToRouteInfo;
    this.pk1RoutePoint = pk1RoutePoint;
    this.pk2RoutePoint = pk2RoutePoint;
    this.pointsRelatedViews = pointsRelatedViews;
    this.selectedRouteCategoryName = selectedRouteCategoryName;
    this.selectedRouteColorImage = selectedRouteColorImage;
    this.tripDetailPanelInfoPartRoot = tripDetailPanelInfoPartRoot;
    this.tripDurationIcon = tripDurationIcon;
    this.tripDurationText = tripDurationText;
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

  @NonNull
  public static SelectedRouteInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedRouteInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns this layout's root and not the parent.
    // addView does the attaching when it is requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.selected_route_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedRouteInfoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups stop at the first null. For example, if pk_2_route_point is missing, id holds
    // R.id.pk_2_route_point, the error names it, and nothing after it is searched.
    missingId: {
      id = R.id.additional_info;
      ImageView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.distance_to_route_info;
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

      id = R.id.selected_route_category_name;
      TextView selectedRouteCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (selectedRouteCategoryName == null) {
        break missingId;
      }

      id = R.id.selected_route_color_image;
      CategoryIconProvider selectedRouteColorImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedRouteColorImage == null) {
        break missingId;
      }

      // Taken from the root rather than by id, since findChildViewById skips the root. The cast
      // sits between lookups. With a root that is a ViewGroup but not a ConstraintLayout, bind
      // throws ClassCastException here only after the first seven children have been found; if one
      // of those is missing, the NullPointerException comes first.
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

      // The root is cast again here, and since it already passed the same cast above, this one
      // cannot fail.
      return new SelectedRouteInfoViewBinding((ConstraintLayout) rootView, additionalInfo,
          distanceToRouteInfo, pk1RoutePoint, pk2RoutePoint, pointsRelatedViews,
          selectedRouteCategoryName, selectedRouteColorImage, tripDetailPanelInfoPartRoot,
          tripDurationIcon, tripDurationText, tripPanelDistance, tripPanelDown, tripPanelDownIcon,
          tripPanelUp, tripPanelUpIcon, visibilityIcon);
    }
    // id is the lookup that broke out; its resource name, in package:type/entry form, completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
