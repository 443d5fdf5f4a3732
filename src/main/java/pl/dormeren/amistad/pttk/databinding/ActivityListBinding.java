/*
 * Wraps the activity_list layout so callers reach its root LinearLayout, fragment container and
 * search view through typed fields instead of repeated id lookups. Callers either inflate, which
 * builds the view tree and passes it to bind, or call bind on a tree they already have; bind
 * checks both children before it builds the object.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.animated_search_view_library.AnimatedSearchView;
import pl.dormeren.amistad.pttk.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AnimatedSearchView listSearchView;

  private ActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AnimatedSearchView listSearchView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.listSearchView = listSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view; the add is done on the next line only when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed; if fragment_container is found but list_search_view is not, the message
    // ends in id/list_search_view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.list_search_view;
      AnimatedSearchView listSearchView = ViewBindings.findChildViewById(rootView, id);
      if (listSearchView == null) {
        break missingId;
      }

      return new ActivityListBinding((LinearLayout) rootView, fragmentContainer, listSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
