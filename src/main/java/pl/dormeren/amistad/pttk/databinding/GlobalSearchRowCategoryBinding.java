/*
 * Binds a category row of the global search, R.layout.global_search_row_category: a LinearLayout
 * root holding an icon and a name. inflate creates the row and bind resolves both children in
 * order, then builds an immutable holder. If either child is missing, bind throws a
 * NullPointerException naming it.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

/**
 * getRoot exposes the LinearLayout, so callers such as a list adapter get the row view to display.
 */
public final class GlobalSearchRowCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView globalCategoryIcon;

  @NonNull
  public final TextView globalCategoryName;

  private GlobalSearchRowCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView globalCategoryIcon, @NonNull TextView globalCategoryName) {
    this.rootView = rootView;
    this.globalCategoryIcon = globalCategoryIcon;
    this.globalCategoryName = globalCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchRowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchRowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.global_search_row_category, parent, false);
    // Requires a non-null parent when attaching, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchRowCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing, the error names
      // global_category_icon.
      id = R.id.global_category_icon;
      ImageView globalCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalCategoryIcon == null) {
        break missingId;
      }

      id = R.id.global_category_name;
      TextView globalCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (globalCategoryName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups pass.
      return new GlobalSearchRowCategoryBinding((LinearLayout) rootView, globalCategoryIcon,
          globalCategoryName);
    }
    // Reached only by a break, with id holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
