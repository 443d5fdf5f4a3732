/*
 * Gives typed references to the views of fragment_filter: a ConstraintLayout root, two
 * LinearLayout containers and a button, all three found by id. Both inflate overloads end in bind,
 * which checks the children in a fixed order and throws at the first one missing. The root is cast
 * only once every child has been found.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterMenu;

  @NonNull
  public final LinearLayout sorterMenu;

  @NonNull
  public final Button submitButton;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterMenu, @NonNull LinearLayout sorterMenu,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.filterMenu = filterMenu;
    this.sorterMenu = sorterMenu;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. Attaching relies on the addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent if bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The first null ends the block. For example, if sorter_menu and submit_button are both
    // absent, only sorter_menu is named.
    missingId: {
      id = R.id.filter_menu;
      // A view with this id that is not a LinearLayout fails with ClassCastException at this typed
      // assignment.
      LinearLayout filterMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterMenu == null) {
        break missingId;
      }

      id = R.id.sorter_menu;
      LinearLayout sorterMenu = ViewBindings.findChildViewById(rootView, id);
      if (sorterMenu == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all three
      // lookups succeed.
      return new FragmentFilterBinding((ConstraintLayout) rootView, filterMenu, sorterMenu,
          submitButton);
    }
    // id holds the failed lookup's id, named for example as
    // pl.dormeren.amistad.pttk:id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
