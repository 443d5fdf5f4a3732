/*
 * Wraps the add-GPX screen's layout and holds direct references to its error and success titles,
 * its list and map buttons and its progress bar. A binding is made either by inflate, which builds
 * activity_add_gpx and then calls bind, or by bind alone on a view that already holds that layout.
 * bind looks up each required child once and throws if any is absent, so every public field is
 * non-null for the life of the binding.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ActivityAddGpxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addGpxErrorTitle;

  @NonNull
  public final Button addGpxListButton;

  @NonNull
  public final Button addGpxMapButton;

  @NonNull
  public final ProgressBar addGpxProgress;

  /**
   * Refers to the same object as rootView, exposed publicly under the layout's root ID name.
   */
  @NonNull
  public final ConstraintLayout addGpxRoot;

  @NonNull
  public final TextView addGpxSuccessTitle;

  private ActivityAddGpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addGpxErrorTitle, @NonNull Button addGpxListButton,
      @NonNull Button addGpxMapButton, @NonNull ProgressBar addGpxProgress,
      @NonNull ConstraintLayout addGpxRoot, @NonNull TextView addGpxSuccessTitle) {
    this.rootView = rootView;
    this.addGpxErrorTitle = addGpxErrorTitle;
    this.addGpxListButton = addGpxListButton;
    this.addGpxMapButton = addGpxMapButton;
    this.addGpxProgress = addGpxProgress;
    this.addGpxRoot = addGpxRoot;
    this.addGpxSuccessTitle = addGpxSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for it, but
    // attaching stays false so the inflater returns the layout root rather than the parent, which
    // is the view bind needs. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.activity_add_gpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGpxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view, and
    // views after it are not checked.
    missingId: {
      id = R.id.add_gpx_error_title;
      TextView addGpxErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (addGpxErrorTitle == null) {
        break missingId;
      }

      id = R.id.add_gpx_list_button;
      Button addGpxListButton = ViewBindings.findChildViewById(rootView, id);
      if (addGpxListButton == null) {
        break missingId;
      }

      id = R.id.add_gpx_map_button;
      Button addGpxMapButton = ViewBindings.findChildViewById(rootView, id);
      if (addGpxMapButton == null) {
        break missingId;
      }

      id = R.id.add_gpx_progress;
      ProgressBar addGpxProgress = ViewBindings.findChildViewById(rootView, id);
      if (addGpxProgress == null) {
        break missingId;
      }

      // The root is not among the children that findChildViewById searches, so it is cast
      // directly; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout addGpxRoot = (ConstraintLayout) rootView;

      id = R.id.add_gpx_success_title;
      TextView addGpxSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (addGpxSuccessTitle == null) {
        break missingId;
      }

      return new ActivityAddGpxBinding((ConstraintLayout) rootView, addGpxErrorTitle,
          addGpxListButton, addGpxMapButton, addGpxProgress, addGpxRoot, addGpxSuccessTitle);
    }
    // getResourceName gives the package:type/name form of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
