/*
 * Binds pttk_walk_icon, a ConstraintLayout root with a single HalfPaintSquareView child,
 * half_paintable_square_view. inflate creates the tree and defers to bind, which returns a binding
 * only when the child exists and otherwise throws with the child's resource name.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.view.HalfPaintSquareView;

public final class PttkWalkIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HalfPaintSquareView halfPaintableSquareView;

  private PttkWalkIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull HalfPaintSquareView halfPaintableSquareView) {
    this.rootView = rootView;
    this.halfPaintableSquareView = halfPaintableSquareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkWalkIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkWalkIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself, so the result is the layout root. Attaching
    // is then done by hand only when attachToParent is true, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.pttk_walk_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkWalkIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.half_paintable_square_view;
      HalfPaintSquareView halfPaintableSquareView = ViewBindings.findChildViewById(rootView, id);
      if (halfPaintableSquareView == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout; binding another view type fails at this
      // cast.
      return new PttkWalkIconBinding((ConstraintLayout) rootView, halfPaintableSquareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
