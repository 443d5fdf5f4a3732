/*
 * Binds the downloaded areas screen, whose root is a FrameLayout holding a RecyclerView of areas,
 * an empty-list text and a downloading panel with progress bar and text. After inflate or bind,
 * each field is a resolved view; bind throws with the missing view's resource name if any of the
 * five is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class FragmentMyDownloadedAreasBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the ConstraintLayout roots of several other bindings here, so
   * getRoot() returns a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found inside the FrameLayout root; the progress bar and text are looked up
   * from the root, not from this panel.
   */
  @NonNull
  public final ConstraintLayout downloadingPanel;

  @NonNull
  public final ProgressBar downloadingProgress;

  @NonNull
  public final TextView downloadingText;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView myDownloadedAreas;

  private FragmentMyDownloadedAreasBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout downloadingPanel, @NonNull ProgressBar downloadingProgress,
      @NonNull TextView downloadingText, @NonNull TextView emptyList,
      @NonNull RecyclerView myDownloadedAreas) {
    this.rootView = rootView;
    this.downloadingPanel = downloadingPanel;
    this.downloadingProgress = downloadingProgress;
    this.downloadingText = downloadingText;
    this.emptyList = emptyList;
    this.myDownloadedAreas = myDownloadedAreas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDownloadedAreasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadedAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root, not the parent, so bind gets the
    // FrameLayout it casts.
    View root = inflater.inflate(R.layout.fragment_my_downloaded_areas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadedAreasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search the whole tree under rootView, so views nested in downloading_panel are
      // found the same way as direct children.
      id = R.id.downloading_panel;
      ConstraintLayout downloadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (downloadingPanel == null) {
        break missingId;
      }

      id = R.id.downloading_progress;
      ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.downloading_text;
      TextView downloadingText = ViewBindings.findChildViewById(rootView, id);
      if (downloadingText == null) {
        break missingId;
      }

      // A null here means empty_list is the first missing id, since the three downloading views
      // were already found.
      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.my_downloaded_areas;
      RecyclerView myDownloadedAreas = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadedAreas == null) {
        break missingId;
      }

      return new FragmentMyDownloadedAreasBinding((FrameLayout) rootView, downloadingPanel,
          downloadingProgress, downloadingText, emptyList, myDownloadedAreas);
    }
    // Turns the last attempted id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
