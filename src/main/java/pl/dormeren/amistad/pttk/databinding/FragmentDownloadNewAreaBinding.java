/*
 * Gives typed references to the views of fragment_download_new_area. The root is a
 * ConstraintLayout, and twelve child views are found by id, including widgets from the
 * crystalrangeseekbar and processbutton libraries. Both inflate overloads send the new root to
 * bind, which looks up each child in a fixed order and throws at the first missing one. The root
 * is cast only after every child is found, and the private constructor stores each reference once
 * in a final field.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dd.processbutton.iml.ActionProcessButton;

import pl.dormeren.amistad.pttk.R;

public final class FragmentDownloadNewAreaBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar currentZoomSeekBar;

  /**
   * The view with this id must be an ActionProcessButton. Otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ActionProcessButton downloadButton;

  @NonNull
  public final TextView downloadingOsmInfo;

  @NonNull
  public final TextView emptyFileNameTextView;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final TextView mapSizeMb;

  @NonNull
  public final TextView rangeMax;

  @NonNull
  public final TextView rangeMin;

  /**
   * The view with this id must be a CrystalRangeSeekbar, or bind fails in the same way as for
   * downloadButton.
   */
  @NonNull
  public final CrystalRangeSeekbar rangeSeekBar;

  @NonNull
  public final CheckBox saveOnCardCheck;

  @NonNull
  public final TextView textView8;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views already
   * found.
   */
  private FragmentDownloadNewAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar currentZoomSeekBar, @NonNull ActionProcessButton downloadButton,
      @NonNull TextView downloadingOsmInfo, @NonNull TextView emptyFileNameTextView,
      @NonNull EditText fileName, @NonNull FrameLayout mapFrame, @NonNull TextView mapSizeMb,
      @NonNull TextView rangeMax, @NonNull TextView rangeMin,
      @NonNull CrystalRangeSeekbar rangeSeekBar, @NonNull CheckBox saveOnCardCheck,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.currentZoomSeekBar = currentZoomSeekBar;
    this.downloadButton = downloadButton;
    this.downloadingOsmInfo = downloadingOsmInfo;
    this.emptyFileNameTextView = emptyFileNameTextView;
    this.fileName = fileName;
    this.mapFrame = mapFrame;
    this.mapSizeMb = mapSizeMb;
    this.rangeMax = rangeMax;
    this.rangeMin = rangeMin;
    this.rangeSeekBar = rangeSeekBar;
    this.saveOnCardCheck = saveOnCardCheck;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadNewAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadNewAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams for the root. Attaching is always done by the
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_new_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed bind throws after the root has already been added, when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadNewAreaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the block is left at the first null. For example, with
    // both map_frame and textView8 absent, only map_frame is named, and textView8 is never
    // searched.
    missingId: {
      id = R.id.current_zoom_seekBar;
      // findChildViewById returns null when no view below rootView has this id. That null is what
      // triggers the break.
      SeekBar currentZoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (currentZoomSeekBar == null) {
        break missingId;
      }

      id = R.id.download_button;
      ActionProcessButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloading_osm_info;
      TextView downloadingOsmInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadingOsmInfo == null) {
        break missingId;
      }

      id = R.id.empty_file_name_text_view;
      TextView emptyFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_name;
      EditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.map_size_mb;
      TextView mapSizeMb = ViewBindings.findChildViewById(rootView, id);
      if (mapSizeMb == null) {
        break missingId;
      }

      id = R.id.range_max;
      TextView rangeMax = ViewBindings.findChildViewById(rootView, id);
      if (rangeMax == null) {
        break missingId;
      }

      id = R.id.range_min;
      TextView rangeMin = ViewBindings.findChildViewById(rootView, id);
      if (rangeMin == null) {
        break missingId;
      }

      id = R.id.range_seek_bar;
      CrystalRangeSeekbar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.save_on_card_check;
      CheckBox saveOnCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveOnCardCheck == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all twelve lookups succeed.
      return new FragmentDownloadNewAreaBinding((ConstraintLayout) rootView, currentZoomSeekBar,
          downloadButton, downloadingOsmInfo, emptyFileNameTextView, fileName, mapFrame, mapSizeMb,
          rangeMax, rangeMin, rangeSeekBar, saveOnCardCheck, textView8);
    }
    // Control reaches here only through a break, with id set by the failed lookup. getResourceName
    // gives, for example, pl.dormeren.amistad.pttk:id/current_zoom_seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
