/*
 * Binds the trip_detail_panel_old layout to final typed fields: an MPAndroidChart LineChart, a
 * ScrollView, a FrameLayout container, an arrow image and three image buttons. inflate builds the
 * tree and passes its root to bind. bind must find every id below that root or it throws
 * NullPointerException, and the root itself must be a ConstraintLayout. Unlike the info-part
 * bindings, the root is not repeated as a public field and is reached only through getRoot.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import pl.dormeren.amistad.pttk.R;

public final class TripDetailPanelOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at this id must be a LineChart or a subclass of it. Otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LineChart tripPanelChart;

  @NonNull
  public final ImageButton tripPanelChartButton;

  @NonNull
  public final ScrollView tripPanelContent;

  @NonNull
  public final FrameLayout tripPanelFragmentContainer;

  @NonNull
  public final ImageView tripPanelHideArrow;

  @NonNull
  public final ImageButton tripPanelInfoButton;

  @NonNull
  public final ImageButton tripPanelPlacesButton;

  private TripDetailPanelOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart tripPanelChart, @NonNull ImageButton tripPanelChartButton,
      @NonNull ScrollView tripPanelContent,
      @NonNull FrameLayout tripPanelFragmentContainer, @NonNull ImageView tripPanelHideArrow,
      @NonNull ImageButton tripPanelInfoButton, @NonNull ImageButton tripPanelPlacesButton) {
    this.rootView = rootView;
    this.tripPanelChart = tripPanelChart;
    this.tripPanelChartButton = tripPanelChartButton;
    this.tripPanelContent = tripPanelContent;
    this.tripPanelFragmentContainer = tripPanelFragmentContainer;
    this.tripPanelHideArrow = tripPanelHideArrow;
    this.tripPanelInfoButton = tripPanelInfoButton;
    this.tripPanelPlacesButton = tripPanelPlacesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the caller places the
   * root itself.
   */
  @NonNull
  public static TripDetailPanelOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailPanelOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the inflater returns the layout root,
    // which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.trip_detail_panel_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in this order, and the first to return null ends the block with its id still
   * in id.
   */
  @NonNull
  public static TripDetailPanelOldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.trip_panel_chart;
      LineChart tripPanelChart = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelChart == null) {
        break missingId;
      }

      id = R.id.trip_panel_chart_button;
      ImageButton tripPanelChartButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelChartButton == null) {
        break missingId;
      }

      id = R.id.trip_panel_content;
      ScrollView tripPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelContent == null) {
        break missingId;
      }

      id = R.id.trip_panel_fragment_container;
      FrameLayout tripPanelFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelFragmentContainer == null) {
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

      // The root is cast only now, after every child lookup succeeded.
      return new TripDetailPanelOldBinding((ConstraintLayout) rootView, tripPanelChart,
          tripPanelChartButton, tripPanelContent, tripPanelFragmentContainer, tripPanelHideArrow,
          tripPanelInfoButton, tripPanelPlacesButton);
    }
    // Resolves the numeric id into a name such as one ending in id/trip_panel_hide_arrow, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
