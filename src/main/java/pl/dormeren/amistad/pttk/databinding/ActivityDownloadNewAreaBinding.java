/*
 * Binds the download-new-area layout, whose LinearLayout root holds a single required FrameLayout,
 * data_frame. inflate builds activity_download_new_area and passes it to bind, which finds that
 * frame or throws a NullPointerException naming the absent ID.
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

import pl.dormeren.amistad.pttk.R;

public final class ActivityDownloadNewAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataFrame;

  private ActivityDownloadNewAreaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataFrame) {
    this.rootView = rootView;
    this.dataFrame = dataFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadNewAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadNewAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the layout root, not the parent, is
    // returned. parent.addView then attaches it when requested, and that step needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_download_new_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadNewAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_frame;
      FrameLayout dataFrame = ViewBindings.findChildViewById(rootView, id);
      if (dataFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ActivityDownloadNewAreaBinding((LinearLayout) rootView, dataFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
