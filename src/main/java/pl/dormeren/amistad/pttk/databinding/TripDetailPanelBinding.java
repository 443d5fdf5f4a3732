/*
 * Binds the trip_detail_panel layout. It is a ConstraintLayout root holding views of the types
 * SelectedRouteHeightChart, SelectedRouteInfoView and SelectedRouteNavigationView, four
 * ImageButtons, two FrameLayouts and one ImageView. inflate builds the layout unattached,
 * optionally adds it to a parent, and calls bind. bind resolves ten children by id in field order
 * and treats the root itself as selectedRoutePanelRoot. The first absent child ends the lookups
 * and is reported by resource name; the binding is built only when all ten are found.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRouteHeightChart;
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRouteInfoView;
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRouteNavigationView;

public final class TripDetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton selectedPanelMoreOptionButton;

  @NonNull
  public final SelectedRouteHeightChart selectedRouteHeightChartView;

  @NonNull
  public final SelectedRouteInfoView selectedRouteInfoView;

  @NonNull
  public final SelectedRouteNavigationView selectedRouteNavigationView;

  /**
   * Same object as rootView: bind fills both from the cast root, giving two names for one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout selectedRoutePanelRoot;

  @NonNull
  public final FrameLayout selectedRoutePoiContainer;

  @NonNull
  public final ImageButton tripPanelChartButton;

  @NonNull
  public final FrameLayout tripPanelContent;

  @NonNull
  public final ImageView tripPanelHideArrow;

  @NonNull
  public final ImageButton tripPanelInfoButton;

  @NonNull
  public final ImageButton tripPanelPlacesButton;

  /**
   * Takes every view already resolved; bind is the only caller because the constructor is private,
   * so each argument has passed its null check.
   */
  private TripDetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton selectedPanelMoreOptionButton,
      @NonNull SelectedRouteHeightChart selectedRouteHeightChartView,
      @NonNull SelectedRouteInfoView selectedRouteInfoView,
      @NonNull SelectedRouteNavigationView selectedRouteNavigationView,
      @NonNull ConstraintLayout selectedRoutePanelRoot,
      @NonNull FrameLayout selectedRoutePoiContainer, @NonNull ImageButton tripPanelChartButton,
      @NonNull FrameLayout tripPanelContent, @NonNull ImageView tripPanelHideArrow,
      @NonNull ImageButton tripPanelInfoButton, @NonNull ImageButton tripPanelPlacesButton) {
    this.rootView = rootView;
    this.selectedPanelMoreOptionButton = selectedPanelMoreOptionButton;
    this.selectedRouteHeightChartView = selectedRouteHeightChartView;
    this.selectedRouteInfoView = selectedRouteInfoView;
    this.selectedRouteNavigationView = selectedRouteNavigationView;
    this.selectedRoutePanelRoot = selectedRoutePanelRoot;
    this.selectedRoutePoiContainer = selectedRoutePoiContainer;
    this.tripPanelChartButton = tripPanelChartButton;
    this.tripPanelContent = tripPanelContent;
    this.tripPanelHideArrow = tripPanelHideArrow;
    this.tripPanelInfoButton = tripPanelInfoButton;
    this.tripPanelPlacesButton = tripPanelPlacesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; a caller passing
    // attachToParent true must also pass a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.trip_detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss; for example, with only
    // trip_panel_content absent, the six lookups before it pass, the message names
    // trip_panel_content, and the three after it are never attempted.
    missingId: {
      id = R.id.selected_panel_more_option_button;
      ImageButton selectedPanelMoreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedPanelMoreOptionButton == null) {
        break missingId;
      }

      id = R.id.selected_route_height_chart_view;
      // The lookup's result type is taken from the variable it is assigned to, so if the view
      // under this id has another class, the assignment throws ClassCastException instead of
      // breaking out.
      SelectedRouteHeightChart selectedRouteHeightChartView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRouteHeightChartView == null) {
        break missingId;
      }

      id = R.id.selected_route_info_view;
      SelectedRouteInfoView selectedRouteInfoView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRouteInfoView == null) {
        break missingId;
      }

      id = R.id.selected_route_navigation_view;
      SelectedRouteNavigationView selectedRouteNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRouteNavigationView == null) {
        break missingId;
      }

      // The panel root comes from rootView by cast rather than lookup, between the navigation and
      // POI lookups; a root that is not a ConstraintLayout throws ClassCastException here, after
      // the first four lookups have passed.
      ConstraintLayout selectedRoutePanelRoot = (ConstraintLayout) rootView;

      id = R.id.selected_route_poi_container;
      FrameLayout selectedRoutePoiContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoutePoiContainer == null) {
        break missingId;
      }

      id = R.id.trip_panel_chart_button;
      ImageButton tripPanelChartButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelChartButton == null) {
        break missingId;
      }

      id = R.id.trip_panel_content;
      FrameLayout tripPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelContent == null) {
        break missingId;
      }

      id = R.id.trip_panel_hide_arrow;
      ImageView tripPanelHideArrow = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelHideArrow == null) {
        break missingId;
      }

      id = R.id.trip_panel_info_button;
      ImageButton tripPanelInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelInfoButton == null) {
        break missingId;
      }

      id = R.id.trip_panel_places_button;
      ImageButton tripPanelPlacesButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelPlacesButton == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; the same cast already succeeded above,
      // so it holds here too.
      return new TripDetailPanelBinding((ConstraintLayout) rootView, selectedPanelMoreOptionButton,
          selectedRouteHeightChartView, selectedRouteInfoView, selectedRouteNavigationView,
          selectedRoutePanelRoot, selectedRoutePoiContainer, tripPanelChartButton, tripPanelContent,
          tripPanelHideArrow, tripPanelInfoButton, tripPanelPlacesButton);
    }
    // Reached only through break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
