/*
 * Binds pttk_other_icon: a ConstraintLayout root with one HalfPaintView child,
 * half_paintable_view. Creation always passes through bind, which returns a binding only once that
 * child is found and otherwise throws a NullPointerException carrying the child's resource name.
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
import pl.dormeren.amistad.pttk.view.HalfPaintView;

public final class PttkOtherIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HalfPaintView halfPaintableView;

  private PttkOtherIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull HalfPaintView halfPaintableView) {
    this.rootView = rootView;
    this.halfPaintableView = halfPaintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkOtherIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkOtherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pttk_other_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkOtherIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.half_paintable_view;
      HalfPaintView halfPaintableView = ViewBindings.findChildViewById(rootView, id);
      if (halfPaintableView == null) {
        break missingId;
      }

      return new PttkOtherIconBinding((ConstraintLayout) rootView, halfPaintableView);
    }
    // Reached only by breaking out of the labeled block, at which point id still holds
    // half_paintable_view. getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
