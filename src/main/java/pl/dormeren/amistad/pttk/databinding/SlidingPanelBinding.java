/*
 * Binds the sliding_panel layout, whose root is itself a FullScreenAwareSlidingPanel, and exposes
 * it twice: as the root and as the slidingPanel field. No child lookup happens, so bind only
 * checks for null and casts.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.norririo.framework.core.views.fullScreenAware.FullScreenAwareSlidingPanel;
import pl.dormeren.amistad.pttk.R;

public final class SlidingPanelBinding implements ViewBinding {
  @NonNull
  private final FullScreenAwareSlidingPanel rootView;

  /**
   * Refers to the same object as rootView, since bind takes both from one cast.
   */
  @NonNull
  public final FullScreenAwareSlidingPanel slidingPanel;

  private SlidingPanelBinding(@NonNull FullScreenAwareSlidingPanel rootView,
      @NonNull FullScreenAwareSlidingPanel slidingPanel) {
    this.rootView = rootView;
    this.slidingPanel = slidingPanel;
  }

  @Override
  @NonNull
  public FullScreenAwareSlidingPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPanelBinding bind(@NonNull View rootView) {
    // A null root is caught by this check, because casting null would succeed silently; a root of
    // another view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FullScreenAwareSlidingPanel slidingPanel = (FullScreenAwareSlidingPanel) rootView;

    return new SlidingPanelBinding((FullScreenAwareSlidingPanel) rootView, slidingPanel);
  }
}
