/*
 * Binds the base_drawer_layout, whose top-level view is a DrawerLayout, with no child lookups;
 * bind only checks for null and casts, and both rootView and drawer end up as that same view.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import pl.dormeren.amistad.pttk.R;

public final class BaseDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  private BaseDrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer) {
    this.rootView = rootView;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDrawerLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time and a null cast succeeds, so without this check a null
    // argument would yield a binding whose two views are null; here it fails at once with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DrawerLayout drawer = (DrawerLayout) rootView;

    return new BaseDrawerLayoutBinding((DrawerLayout) rootView, drawer);
  }
}
