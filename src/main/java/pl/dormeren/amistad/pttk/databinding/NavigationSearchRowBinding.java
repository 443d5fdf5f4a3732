/*
 * Binds one search result row: a ConstraintLayout holding an icon and an item name. inflate makes
 * the row, attaching it to a parent only when asked, and hands its root to bind. bind returns the
 * binding, or throws when either view is missing.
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

public final class NavigationSearchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView navigationItemName;

  private NavigationSearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigationIcon, @NonNull TextView navigationItemName) {
    this.rootView = rootView;
    this.navigationIcon = navigationIcon;
    this.navigationItemName = navigationItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_width and
    // layout_height attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here; attaching is done by addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSearchRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // navigation_icon is searched before navigation_item_name. When the icon is absent, the name
    // is never looked up and the message names navigation_icon.
    missingId: {
      id = R.id.navigation_icon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_name;
      TextView navigationItemName = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemName == null) {
        break missingId;
      }

      return new NavigationSearchRowBinding((ConstraintLayout) rootView, navigationIcon,
          navigationItemName);
    }
    // The exception reports the readable resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
