/*
 * Binds the legacy category list layout, giving typed fields for its two buttons and the category
 * RecyclerView under a ConstraintLayout root. A binding comes from inflate, which builds the tree
 * and delegates, or from bind on an existing view; bind checks the three children in order and
 * throws with the name of the first one not found, so no field is ever null.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentListLegacyCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allCategoriesButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final Button showButton;

  private FragmentListLegacyCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button allCategoriesButton, @NonNull RecyclerView categoryList,
      @NonNull Button showButton) {
    this.rootView = rootView;
    this.allCategoriesButton = allCategoriesButton;
    this.categoryList = categoryList;
    this.showButton = showButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListLegacyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListLegacyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_list_legacy_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLegacyCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.all_categories_button;
      Button allCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (allCategoriesButton == null) {
        break missingId;
      }

      // Shares the category_list id name with the map category filter binding, but each lookup
      // only searches under this root.
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.show_button;
      Button showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      return new FragmentListLegacyCategoryBinding((ConstraintLayout) rootView, allCategoriesButton,
          categoryList, showButton);
    }
    // Only reached via break, where id holds the missing view's id; getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
