/*
 * Binds the sliding_panel_content layout, a FrameLayout root that must contain a FrameLayout with
 * id filter_fragment_container. inflate produces the layout unattached and optionally adds it to a
 * parent. bind then looks up that one child and throws with its resource name if it is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class SlidingPanelContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by searching under the root by id, unlike the root itself, which bind obtains by cast.
   */
  @NonNull
  public final FrameLayout filterFragmentContainer;

  private SlidingPanelContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filterFragmentContainer) {
    this.rootView = rootView;
    this.filterFragmentContainer = filterFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingPanelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingPanelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; it must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.sliding_panel_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPanelContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_fragment_container;
      FrameLayout filterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterFragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after the child lookup, so a missing container is reported before a
      // wrong root type.
      return new SlidingPanelContentBinding((FrameLayout) rootView, filterFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
