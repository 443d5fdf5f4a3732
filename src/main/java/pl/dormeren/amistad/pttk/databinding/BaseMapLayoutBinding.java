/*
 * Holds direct, typed references to the fourteen views of the base map screen, so screen code can
 * reach them without repeated lookups. Callers get an instance in one of two ways: from inflate,
 * which builds the view tree from the layout resource and passes it to bind, or from bind with a
 * tree they already own. bind resolves every child by its id in a fixed order. It fails fast with
 * the name of the first id it cannot find, so every public field is non-null once an instance
 * exists. The instance keeps no state beyond these final references.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.mypopsy.widget.FloatingSearchView;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;
import library.admistad.pl.map_library.LocationButton.LocationButton;

import pl.norririo.framework.core.views.fullScreenAware.FullScreenAwareSlidingPanel;
import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.screen.map.globalMap.ElevationLine;

public final class BaseMapLayoutBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout because bind casts the root view to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton elevationButton;

  @NonNull
  public final ElevationLine elevationLine;

  @NonNull
  public final ConstraintLayout elevationPanel;

  @NonNull
  public final TextView elevationText;

  @NonNull
  public final FloatingSearchView floatingSearchMap;

  @NonNull
  public final LocationButton locationButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageButton mapLayerButton;

  @NonNull
  public final ControlledMapView mapView;

  @NonNull
  public final ImageButton navigationButton;

  @NonNull
  public final FullScreenAwareSlidingPanel navigationPanel;

  @NonNull
  public final ImageButton poiButton;

  @NonNull
  public final MapScaleView scaleBar;

  @NonNull
  public final ImageButton tripButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private BaseMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton elevationButton, @NonNull ElevationLine elevationLine,
      @NonNull ConstraintLayout elevationPanel, @NonNull TextView elevationText,
      @NonNull FloatingSearchView floatingSearchMap, @NonNull LocationButton locationButton,
      @NonNull TextView locationText, @NonNull ImageButton mapLayerButton,
      @NonNull ControlledMapView mapView, @NonNull ImageButton navigationButton,
      @NonNull FullScreenAwareSlidingPanel navigationPanel, @NonNull ImageButton poiButton,
      @NonNull MapScaleView scaleBar, @NonNull ImageButton tripButton) {
    this.rootView = rootView;
    this.elevationButton = elevationButton;
    this.elevationLine = elevationLine;
    this.elevationPanel = elevationPanel;
    this.elevationText = elevationText;
    this.floatingSearchMap = floatingSearchMap;
    this.locationButton = locationButton;
    this.locationText = locationText;
    this.mapLayerButton = mapLayerButton;
    this.mapView = mapView;
    this.navigationButton = navigationButton;
    this.navigationPanel = navigationPanel;
    this.poiButton = poiButton;
    this.scaleBar = scaleBar;
    this.tripButton = tripButton;
  }

  /**
   * Returns the view to place into a window or container; the views held in the public fields are
   * all found inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BaseMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that container.
    // Attaching is still false here because with true the inflater would return the parent rather
    // than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.base_map_layout, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated; rootView must be a ConstraintLayout whose
   * descendants include all fourteen ids, or bind throws.
   */
  @NonNull
  public static BaseMapLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as an early exit. Each lookup that returns null breaks out to the
    // throw after the block, with id still holding the id just tried, so the message names exactly
    // the first missing view. Labels and local variables live in separate namespaces, so the
    // String named missingId below does not clash with the label.
    missingId: {
      id = R.id.elevation_button;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself. Its generic result is cast on assignment, so a view with the right id but a
      // different class fails with ClassCastException instead of returning null.
      ImageButton elevationButton = ViewBindings.findChildViewById(rootView, id);
      if (elevationButton == null) {
        break missingId;
      }

      id = R.id.elevation_line;
      ElevationLine elevationLine = ViewBindings.findChildViewById(rootView, id);
      if (elevationLine == null) {
        break missingId;
      }

      id = R.id.elevation_panel;
      ConstraintLayout elevationPanel = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanel == null) {
        break missingId;
      }

      id = R.id.elevation_text;
      TextView elevationText = ViewBindings.findChildViewById(rootView, id);
      if (elevationText == null) {
        break missingId;
      }

      id = R.id.floating_search_map;
      FloatingSearchView floatingSearchMap = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchMap == null) {
        break missingId;
      }

      id = R.id.location_button;
      LocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.map_layer_button;
      ImageButton mapLayerButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.navigation_panel;
      FullScreenAwareSlidingPanel navigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanel == null) {
        break missingId;
      }

      id = R.id.poi_button;
      ImageButton poiButton = ViewBindings.findChildViewById(rootView, id);
      if (poiButton == null) {
        break missingId;
      }

      id = R.id.scale_bar;
      MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = R.id.trip_button;
      ImageButton tripButton = ViewBindings.findChildViewById(rootView, id);
      if (tripButton == null) {
        break missingId;
      }

      // The cast of rootView is the last check: a root of another class passes every lookup and
      // then fails here with ClassCastException.
      return new BaseMapLayoutBinding((ConstraintLayout) rootView, elevationButton, elevationLine,
          elevationPanel, elevationText, floatingSearchMap, locationButton, locationText,
          mapLayerButton, mapView, navigationButton, navigationPanel, poiButton, scaleBar,
          tripButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing map_view yields a message ending in id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name signals the missing view here, at bind
    // time, rather than as a later null dereference in screen code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
