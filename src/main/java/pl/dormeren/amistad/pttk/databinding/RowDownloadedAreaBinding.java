/*
 * Binds the row_downloaded_area layout, whose root is a CardView, to an object exposing four text
 * views: two for corner coordinates, one for the area's name and one for its size. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up the four children in turn and
 * throws a NullPointerException naming the first absent one. The private constructor therefore
 * only ever receives found views.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowDownloadedAreaBinding implements ViewBinding {
  /**
   * A CardView, so getRoot returns that type and bind requires the supplied root to be one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The two corner views are separate fields and separate lookups; bind does not check that both
   * exist before trying the name or size views.
   */
  @NonNull
  public final TextView myDownloadedAreaLatlngLeftTopCorner;

  @NonNull
  public final TextView myDownloadedAreaLatlngRightBottomCorner;

  @NonNull
  public final TextView myDownloadedAreaName;

  @NonNull
  public final TextView myDownloadedAreaSize;

  /**
   * Private; callers get instances only through bind or the inflate overloads that end in it.
   */
  private RowDownloadedAreaBinding(@NonNull CardView rootView,
      @NonNull TextView myDownloadedAreaLatlngLeftTopCorner,
      @NonNull TextView myDownloadedAreaLatlngRightBottomCorner,
      @NonNull TextView myDownloadedAreaName, @NonNull TextView myDownloadedAreaSize) {
    this.rootView = rootView;
    this.myDownloadedAreaLatlngLeftTopCorner = myDownloadedAreaLatlngLeftTopCorner;
    this.myDownloadedAreaLatlngRightBottomCorner = myDownloadedAreaLatlngRightBottomCorner;
    this.myDownloadedAreaName = myDownloadedAreaName;
    this.myDownloadedAreaSize = myDownloadedAreaSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the card has no container layout parameters
   * and stays detached.
   */
  @NonNull
  public static RowDownloadedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDownloadedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent define the root's layout
    // parameters. The root is added below only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.row_downloaded_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDownloadedAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters for error reporting: the left-top corner is checked first, so a layout
      // missing all four children reports that ID alone.
      id = R.id.my_downloaded_area_latlng_left_top_corner;
      TextView myDownloadedAreaLatlngLeftTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadedAreaLatlngLeftTopCorner == null) {
        break missingId;
      }

      id = R.id.my_downloaded_area_latlng_right_bottom_corner;
      TextView myDownloadedAreaLatlngRightBottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadedAreaLatlngRightBottomCorner == null) {
        break missingId;
      }

      id = R.id.my_downloaded_area_name;
      TextView myDownloadedAreaName = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadedAreaName == null) {
        break missingId;
      }

      id = R.id.my_downloaded_area_size;
      TextView myDownloadedAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadedAreaSize == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found; a root of another
      // class fails here with ClassCastException.
      return new RowDownloadedAreaBinding((CardView) rootView,
          myDownloadedAreaLatlngLeftTopCorner, myDownloadedAreaLatlngRightBottomCorner,
          myDownloadedAreaName, myDownloadedAreaSize);
    }
    // id holds the ID whose lookup returned null. For example, if both corner views and the name
    // exist but the size view does not, the message ends with id/my_downloaded_area_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
