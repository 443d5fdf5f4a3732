/*
 * Gives typed access to the GPX list screen: the gpxList RecyclerView, two empty-state texts, an
 * error text, the import button and a progress bar, plus the LinearLayout root. inflate builds
 * activity_gpx_list without attaching it, adds it to a parent if asked, and calls bind. bind
 * resolves all six child views by ID before constructing the binding, so a layout lacking any of
 * them fails when bind runs instead of when a field is first used.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.dormeren.amistad.pttk.R;

public final class ActivityGpxListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gpxList;

  @NonNull
  public final TextView gpxListEmpty;

  @NonNull
  public final TextView gpxListEmptyInfo;

  @NonNull
  public final TextView gpxListError;

  @NonNull
  public final FloatingActionButton gpxListImport;

  @NonNull
  public final ProgressBar gpxListProgress;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout gpxListRoot;

  private ActivityGpxListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gpxList,
      @NonNull TextView gpxListEmpty, @NonNull TextView gpxListEmptyInfo,
      @NonNull TextView gpxListError, @NonNull FloatingActionButton gpxListImport,
      @NonNull ProgressBar gpxListProgress, @NonNull LinearLayout gpxListRoot) {
    this.rootView = rootView;
    this.gpxList = gpxList;
    this.gpxListEmpty = gpxListEmpty;
    this.gpxListEmptyInfo = gpxListEmptyInfo;
    this.gpxListError = gpxListError;
    this.gpxListImport = gpxListImport;
    this.gpxListProgress = gpxListProgress;
    this.gpxListRoot = gpxListRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, because inflating with attach set to true would return
    // parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_gpx_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpxListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, and id is
    // assigned before each search so that it identifies the view that was not found.
    missingId: {
      id = R.id.gpx_list;
      RecyclerView gpxList = ViewBindings.findChildViewById(rootView, id);
      if (gpxList == null) {
        break missingId;
      }

      id = R.id.gpx_list_empty;
      TextView gpxListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gpxListEmpty == null) {
        break missingId;
      }

      id = R.id.gpx_list_empty_info;
      TextView gpxListEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpxListEmptyInfo == null) {
        break missingId;
      }

      id = R.id.gpx_list_error;
      TextView gpxListError = ViewBindings.findChildViewById(rootView, id);
      if (gpxListError == null) {
        break missingId;
      }

      id = R.id.gpx_list_import;
      FloatingActionButton gpxListImport = ViewBindings.findChildViewById(rootView, id);
      if (gpxListImport == null) {
        break missingId;
      }

      id = R.id.gpx_list_progress;
      ProgressBar gpxListProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpxListProgress == null) {
        break missingId;
      }

      // The root is the LinearLayout itself rather than a child, so it is taken by cast instead of
      // by lookup.
      LinearLayout gpxListRoot = (LinearLayout) rootView;

      return new ActivityGpxListBinding((LinearLayout) rootView, gpxList, gpxListEmpty,
          gpxListEmptyInfo, gpxListError, gpxListImport, gpxListProgress, gpxListRoot);
    }
    // Turns the numeric ID into its package:type/name string so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
