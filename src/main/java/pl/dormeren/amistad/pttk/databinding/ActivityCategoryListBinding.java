/*
 * Binds the category list layout to three required views: the all button, the category
 * RecyclerView and the frame for recommended items. inflate builds activity_category_list and
 * hands the new root to bind. bind resolves each view by ID, casts the root to ConstraintLayout
 * and fails fast with the resource name of the first view it cannot find.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class ActivityCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final FrameLayout recommendedItemsPager;

  private ActivityCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allButton, @NonNull RecyclerView categoryList,
      @NonNull FrameLayout recommendedItemsPager) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.categoryList = categoryList;
    this.recommendedItemsPager = recommendedItemsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; they take
    // effect only once a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so the returned View is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and on the first null the block exits with id still holding that
    // view's ID, which then feeds the exception message.
    missingId: {
      id = R.id.all_button;
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.recommended_items_pager;
      FrameLayout recommendedItemsPager = ViewBindings.findChildViewById(rootView, id);
      if (recommendedItemsPager == null) {
        break missingId;
      }

      return new ActivityCategoryListBinding((ConstraintLayout) rootView, allButton, categoryList,
          recommendedItemsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
