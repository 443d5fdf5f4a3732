/*
 * Binds the row_color layout to an object exposing a text view for the color category name and the
 * app's HalfPaintView. The root is a ConstraintLayout returned by getRoot. Both inflate overloads
 * inflate the layout and call bind. bind finds both children by ID before constructing the
 * instance, and otherwise throws with the name of the first absent ID.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.view.HalfPaintView;

public final class RowColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorCategoryName;

  /**
   * Typed as HalfPaintView, so the view under paintable_view must be that class or a subclass; a
   * plain View there throws ClassCastException in bind.
   */
  @NonNull
  public final HalfPaintView paintableView;

  private RowColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorCategoryName, @NonNull HalfPaintView paintableView) {
    this.rootView = rootView;
    this.colorCategoryName = colorCategoryName;
    this.paintableView = paintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters for that
    // parent; attaching follows only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The name view is checked before paintable_view, so when both are absent only
      // color_category_name is reported.
      id = R.id.color_category_name;
      TextView colorCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (colorCategoryName == null) {
        break missingId;
      }

      id = R.id.paintable_view;
      HalfPaintView paintableView = ViewBindings.findChildViewById(rootView, id);
      if (paintableView == null) {
        break missingId;
      }

      return new RowColorBinding((ConstraintLayout) rootView, colorCategoryName, paintableView);
    }
    // Reached with id set to the failing lookup. For example, if the text view exists but
    // paintable_view does not, the message ends with id/paintable_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
