/*
 * Binds residing_menu_button, a ConstraintLayout root with an ImageView (menu_drawable) and a
 * TextView (menu_text). Both inflate overloads end in bind, which resolves the two children in
 * order and either returns a complete binding or throws, naming the first one missing.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ResidingMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuDrawable;

  @NonNull
  public final TextView menuText;

  private ResidingMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuDrawable, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuDrawable = menuDrawable;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidingMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidingMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, so the inflater returns the layout root for bind. The
    // attach step below runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.residing_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidingMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // menu_drawable is checked before menu_text, so when both are missing the message reports
      // menu_drawable.
      id = R.id.menu_drawable;
      ImageView menuDrawable = ViewBindings.findChildViewById(rootView, id);
      if (menuDrawable == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new ResidingMenuButtonBinding((ConstraintLayout) rootView, menuDrawable, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
