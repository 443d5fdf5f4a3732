/*
 * Binds the offline data screen: a LinearLayout root with three Buttons for downloading elevation
 * data, downloading a new area and showing downloaded ones. The inflate overloads produce the view
 * tree and delegate to bind, which resolves the three buttons by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentOfflineDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadElevationButton;

  @NonNull
  public final Button downloadNewArea;

  @NonNull
  public final Button showDownloaded;

  private FragmentOfflineDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button downloadElevationButton, @NonNull Button downloadNewArea,
      @NonNull Button showDownloaded) {
    this.rootView = rootView;
    this.downloadElevationButton = downloadElevationButton;
    this.downloadNewArea = downloadNewArea;
    this.showDownloaded = showDownloaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching set to false keeps the returned view equal to the LinearLayout root bind expects.
    View root = inflater.inflate(R.layout.fragment_offline_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so a layout missing all three buttons reports download_elevation_button.
      id = R.id.download_elevation_button;
      Button downloadElevationButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadElevationButton == null) {
        break missingId;
      }

      id = R.id.download_new_area;
      Button downloadNewArea = ViewBindings.findChildViewById(rootView, id);
      if (downloadNewArea == null) {
        break missingId;
      }

      id = R.id.show_downloaded;
      Button showDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (showDownloaded == null) {
        break missingId;
      }

      // Only reached with every button found; the cast requires the root to be a LinearLayout.
      return new FragmentOfflineDataBinding((LinearLayout) rootView, downloadElevationButton,
          downloadNewArea, showDownloaded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a partially bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
