/*
 * Binds the activity_splash layout, a ConstraintLayout holding a progress container, a text view
 * and a loading indicator. Bind looks up the three children, then reuses the root view itself as
 * the root field, so getRoot() and root return the same object; inflate just builds the tree and
 * defers to bind.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import pl.dormeren.amistad.pttk.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout progressRoot;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  /**
   * Same object as rootView; bind fills it by casting the passed view rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressRoot, @NonNull TextView progressText,
      @NonNull AVLoadingIndicatorView progressView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.progressRoot = progressRoot;
    this.progressText = progressText;
    this.progressView = progressView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.progress_root;
      ConstraintLayout progressRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressRoot == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // root is taken from the passed view itself, not searched for among its children, so it can
      // never cause the missing-view error; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, progressRoot, progressText,
          progressView, root);
    }
    // After a break, id still holds the value of the failed lookup, so a missing progress_text
    // gives a message ending in id/progress_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
