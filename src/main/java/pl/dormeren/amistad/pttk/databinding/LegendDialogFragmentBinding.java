/*
 * Wraps a legend dialog layout whose root is a LinearLayout holding six
 * SelectedRouteLegendElementView children, and gives typed references to them. Callers either
 * inflate the layout, which passes the new root to bind, or call bind directly on an existing
 * view. bind resolves all six ids in turn and then either builds the binding or throws, naming the
 * first id it could not find. An instance holds only view references, each set once in the private
 * constructor.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.legend.SelectedRouteLegendElementView;

public final class LegendDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectedRouteLegendElementView legend1;

  @NonNull
  public final SelectedRouteLegendElementView legend2;

  @NonNull
  public final SelectedRouteLegendElementView legend3;

  @NonNull
  public final SelectedRouteLegendElementView legend4;

  @NonNull
  public final SelectedRouteLegendElementView legend5;

  @NonNull
  public final SelectedRouteLegendElementView legend6;

  /**
   * Only reachable through bind, which has already checked that every argument is non-null.
   */
  private LegendDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedRouteLegendElementView legend1, @NonNull SelectedRouteLegendElementView legend2,
      @NonNull SelectedRouteLegendElementView legend3, @NonNull SelectedRouteLegendElementView legend4,
      @NonNull SelectedRouteLegendElementView legend5, @NonNull SelectedRouteLegendElementView legend6) {
    this.rootView = rootView;
    this.legend1 = legend1;
    this.legend2 = legend2;
    this.legend3 = legend3;
    this.legend4 = legend4;
    this.legend5 = legend5;
    this.legend6 = legend6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, and the root is left
   * detached.
   */
  @NonNull
  public static LegendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params. The
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true, or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.legend_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when one comes back null the break leaves id
    // holding the missing id. For example, if legend_1 and legend_2 are found but legend_3 is not,
    // the message names legend_3, and legends 4 to 6 are never searched.
    missingId: {
      id = R.id.legend_1;
      SelectedRouteLegendElementView legend1 = ViewBindings.findChildViewById(rootView, id);
      if (legend1 == null) {
        break missingId;
      }

      id = R.id.legend_2;
      SelectedRouteLegendElementView legend2 = ViewBindings.findChildViewById(rootView, id);
      if (legend2 == null) {
        break missingId;
      }

      id = R.id.legend_3;
      SelectedRouteLegendElementView legend3 = ViewBindings.findChildViewById(rootView, id);
      if (legend3 == null) {
        break missingId;
      }

      id = R.id.legend_4;
      SelectedRouteLegendElementView legend4 = ViewBindings.findChildViewById(rootView, id);
      if (legend4 == null) {
        break missingId;
      }

      id = R.id.legend_5;
      SelectedRouteLegendElementView legend5 = ViewBindings.findChildViewById(rootView, id);
      if (legend5 == null) {
        break missingId;
      }

      id = R.id.legend_6;
      SelectedRouteLegendElementView legend6 = ViewBindings.findChildViewById(rootView, id);
      if (legend6 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here, even after all six children were found.
      return new LegendDialogFragmentBinding((LinearLayout) rootView, legend1, legend2, legend3,
          legend4, legend5, legend6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
