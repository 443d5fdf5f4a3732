/*
 * Binds the selected_route_height_chart layout by inflating it straight into a given parent, so
 * the binding's root is that parent rather than a view of the layout's own. The one required child
 * is a LineChart from the MPAndroidChart library, found among the parent's descendants.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import pl.dormeren.amistad.pttk.R;

public final class SelectedRouteHeightChartBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; typed as plain View because
   * bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LineChart tripPanelChart;

  private SelectedRouteHeightChartBinding(@NonNull View rootView,
      @NonNull LineChart tripPanelChart) {
    this.rootView = rootView;
    this.tripPanelChart = tripPanelChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedRouteHeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, because the layout is attached to it and it becomes the root. A null
    // parent fails at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent. Its
    // return value is not kept, because bind starts from parent.
    inflater.inflate(R.layout.selected_route_height_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectedRouteHeightChartBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.trip_panel_chart;
      LineChart tripPanelChart = ViewBindings.findChildViewById(rootView, id);
      if (tripPanelChart == null) {
        break missingId;
      }

      // No cast here, so any ViewGroup that contains the chart works as the root.
      return new SelectedRouteHeightChartBinding(rootView, tripPanelChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
