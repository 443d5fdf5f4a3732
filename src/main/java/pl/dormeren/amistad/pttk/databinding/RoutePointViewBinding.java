/*
 * Holds typed references to the children of the route_point_view layout, so callers can fill in
 * its texts, icon and button without repeated lookups. Callers get an instance in one of two ways:
 * either inflate overload builds the layout and passes its root to bind, or they call bind
 * directly on an existing root. bind resolves all nine child IDs and only then calls the private
 * constructor, so every public field is non-null once an instance exists.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RoutePointViewBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind casts the given root to ConstraintLayout,
   * so a root of any other class fails with a ClassCastException even if every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pkDenivelationDown;

  @NonNull
  public final TextView pkDenivelationUp;

  @NonNull
  public final Barrier pkDistanceBarrier;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under pk_distance_to must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView pkDistanceTo;

  @NonNull
  public final TextView pkDistanceToOnRoute;

  @NonNull
  public final TextView pkDuration;

  @NonNull
  public final ImageView pkIcon;

  @NonNull
  public final TextView pkName;

  @NonNull
  public final ImageButton pkNavigationButton;

  /**
   * Same object as rootView: bind casts the root a second time and passes it here, so the root is
   * also reachable through this public field besides getRoot.
   */
  @NonNull
  public final ConstraintLayout tripDetailPanelInfoPartRoot;

  private RoutePointViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pkDenivelationDown, @NonNull TextView pkDenivelationUp,
      @NonNull Barrier pkDistanceBarrier, @NonNull AppCompatTextView pkDistanceTo,
      @NonNull TextView pkDistanceToOnRoute, @NonNull TextView pkDuration,
      @NonNull ImageView pkIcon, @NonNull TextView pkName,
      @NonNull ImageButton pkNavigationButton,
      @NonNull ConstraintLayout tripDetailPanelInfoPartRoot) {
    this.rootView = rootView;
    this.pkDenivelationDown = pkDenivelationDown;
    this.pkDenivelationUp = pkDenivelationUp;
    this.pkDistanceBarrier = pkDistanceBarrier;
    this.pkDistanceTo = pkDistanceTo;
    this.pkDistanceToOnRoute = pkDistanceToOnRoute;
    this.pkDuration = pkDuration;
    this.pkIcon = pkIcon;
    this.pkName = pkName;
    this.pkNavigationButton = pkNavigationButton;
    this.tripDetailPanelInfoPartRoot = tripDetailPanelInfoPartRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout parameters from a
   * container and is left detached.
   */
  @NonNull
  public static RoutePointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the parent supply layout parameters for the
    // root, and keeps the returned view the layout's own root rather than the parent. Attaching is
    // done by the lines below. When attachToParent is true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.route_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pk_denivelation_down;
      // findChildViewById searches below the root, not the root itself. The result is cast to the
      // declared type, so a view of another class under this ID throws ClassCastException instead
      // of counting as missing.
      TextView pkDenivelationDown = ViewBindings.findChildViewById(rootView, id);
      if (pkDenivelationDown == null) {
        break missingId;
      }

      id = R.id.pk_denivelation_up;
      TextView pkDenivelationUp = ViewBindings.findChildViewById(rootView, id);
      if (pkDenivelationUp == null) {
        break missingId;
      }

      id = R.id.pk_distance_barrier;
      Barrier pkDistanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pkDistanceBarrier == null) {
        break missingId;
      }

      id = R.id.pk_distance_to;
      AppCompatTextView pkDistanceTo = ViewBindings.findChildViewById(rootView, id);
      if (pkDistanceTo == null) {
        break missingId;
      }

      id = R.id.pk_distance_to_on_route;
      TextView pkDistanceToOnRoute = ViewBindings.findChildViewById(rootView, id);
      if (pkDistanceToOnRoute == null) {
        break missingId;
      }

      id = R.id.pk_duration;
      TextView pkDuration = ViewBindings.findChildViewById(rootView, id);
      if (pkDuration == null) {
        break missingId;
      }

      id = R.id.pk_icon;
      ImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      id = R.id.pk_name;
      TextView pkName = ViewBindings.findChildViewById(rootView, id);
      if (pkName == null) {
        break missingId;
      }

      id = R.id.pk_navigation_button;
      ImageButton pkNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (pkNavigationButton == null) {
        break missingId;
      }

      // The root itself fills this field rather than a lookup by ID, so no missing-view check
      // applies to it.
      ConstraintLayout tripDetailPanelInfoPartRoot = (ConstraintLayout) rootView;

      return new RoutePointViewBinding((ConstraintLayout) rootView, pkDenivelationDown,
          pkDenivelationUp, pkDistanceBarrier, pkDistanceTo, pkDistanceToOnRoute, pkDuration,
          pkIcon, pkName, pkNavigationButton, tripDetailPanelInfoPartRoot);
    }
    // Reached only through a break, with id holding the first ID that was not found. For example,
    // if pk_denivelation_down exists but pk_denivelation_up does not, getResourceName turns that
    // ID into its package:id/entry name, and the message ends with id/pk_denivelation_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
