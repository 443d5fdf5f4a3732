/*
 * Wraps the pttk_educational_icon layout, a ConstraintLayout holding a single image view with id
 * paintable_view. inflate builds the view tree and passes it to bind, which looks up that one
 * child and either returns the binding or throws, naming the missing id.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class PttkEducationalIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paintableView;

  private PttkEducationalIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paintableView) {
    this.rootView = rootView;
    this.paintableView = paintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkEducationalIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkEducationalIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by hand afterwards, so the value
    // given to bind is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.pttk_educational_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkEducationalIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paintable_view;
      ImageView paintableView = ViewBindings.findChildViewById(rootView, id);
      if (paintableView == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; binding some other
      // view type fails with ClassCastException.
      return new PttkEducationalIconBinding((ConstraintLayout) rootView, paintableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
