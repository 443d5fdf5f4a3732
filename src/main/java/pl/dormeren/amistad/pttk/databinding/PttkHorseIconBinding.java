/*
 * Binds the pttk_horse_icon layout, whose ConstraintLayout root contains one HorseIconView with id
 * horse_paintable_view, and exposes that custom view as a typed final field. Both inflation and
 * lookup go through bind, so a binding is only created when the child exists.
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
import pl.dormeren.amistad.pttk.view.HorseIconView;

public final class PttkHorseIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorseIconView horsePaintableView;

  private PttkHorseIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorseIconView horsePaintableView) {
    this.rootView = rootView;
    this.horsePaintableView = horsePaintableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttkHorseIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PttkHorseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; the optional attach below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pttk_horse_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttkHorseIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horse_paintable_view;
      // findChildViewById is generic, so the result is assigned straight to HorseIconView with no
      // explicit cast. A view with this id of another class would fail with ClassCastException at
      // this assignment.
      HorseIconView horsePaintableView = ViewBindings.findChildViewById(rootView, id);
      if (horsePaintableView == null) {
        break missingId;
      }

      return new PttkHorseIconBinding((ConstraintLayout) rootView, horsePaintableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
