/*
 * Binds an item row of the global search, R.layout.global_search_row_item: a LinearLayout root
 * holding an icon and an item name. inflate creates the row and bind finds both children, then
 * stores them in final fields. This row reuses the id global_category_icon from the category row.
 * Lookups are scoped to the given root, so the two layouts do not clash.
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
 * Same shape as the category row binding; only the name view and its id, global_item_name, differ.
 */
public final class GlobalSearchRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView globalCategoryIcon;

  @NonNull
  public final TextView globalItemName;

  private GlobalSearchRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView globalCategoryIcon, @NonNull TextView globalItemName) {
    this.rootView = rootView;
    this.globalCategoryIcon = globalCategoryIcon;
    this.globalItemName = globalItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams from a container are applied to the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.global_search_row_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchRowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Looked up first, so it is the one reported when both children are missing.
      id = R.id.global_category_icon;
      ImageView globalCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalCategoryIcon == null) {
        break missingId;
      }

      id = R.id.global_item_name;
      TextView globalItemName = ViewBindings.findChildViewById(rootView, id);
      if (globalItemName == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new GlobalSearchRowItemBinding((LinearLayout) rootView, globalCategoryIcon,
          globalItemName);
    }
    // Only a break reaches this line, and id then holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
