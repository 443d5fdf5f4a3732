/*
 * Binds a ConstraintLayout panel that holds seven text views and one image view, among them
 * coordinates, height, weather and actions for places and end points. inflate creates the layout,
 * detached or attached to a parent, and hands the root to bind. bind finds all eight children in a
 * fixed order and returns the binding, or throws naming the first id it could not find. The fields
 * are public and final, so callers read views from them but cannot replace them.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class LongClickCloudViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToMyPlaces;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView latLong;

  @NonNull
  public final TextView setEndPoint;

  @NonNull
  public final TextView setEndPointGoogleMaps;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView signWrong;

  @NonNull
  public final TextView weather;

  /**
   * Private, so every instance comes from bind with each view already found.
   */
  private LongClickCloudViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToMyPlaces, @NonNull TextView height, @NonNull TextView latLong,
      @NonNull TextView setEndPoint, @NonNull TextView setEndPointGoogleMaps,
      @NonNull ImageView share, @NonNull TextView signWrong, @NonNull TextView weather) {
    this.rootView = rootView;
    this.addToMyPlaces = addToMyPlaces;
    this.height = height;
    this.latLong = latLong;
    this.setEndPoint = setEndPoint;
    this.setEndPointGoogleMaps = setEndPointGoogleMaps;
    this.share = share;
    this.signWrong = signWrong;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongClickCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongClickCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving only layout params. Attaching is left to addView, so a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.long_click_cloud_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongClickCloudViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: add_to_my_places, height, lat_long, set_end_point,
    // set_end_point_google_maps, share, sign_wrong, weather. If, say, the first five exist but
    // share does not, id still holds R.id.share when the break lands, and sign_wrong and weather
    // are never searched.
    missingId: {
      id = R.id.add_to_my_places;
      TextView addToMyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (addToMyPlaces == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.lat_long;
      TextView latLong = ViewBindings.findChildViewById(rootView, id);
      if (latLong == null) {
        break missingId;
      }

      id = R.id.set_end_point;
      TextView setEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (setEndPoint == null) {
        break missingId;
      }

      id = R.id.set_end_point_google_maps;
      TextView setEndPointGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (setEndPointGoogleMaps == null) {
        break missingId;
      }

      // share is the only ImageView here. The generic result of findChildViewById is cast to the
      // declared type on assignment, so a view with this id but of another class fails with
      // ClassCastException rather than null.
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sign_wrong;
      TextView signWrong = ViewBindings.findChildViewById(rootView, id);
      if (signWrong == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      return new LongClickCloudViewBinding((ConstraintLayout) rootView, addToMyPlaces, height,
          latLong, setEndPoint, setEndPointGoogleMaps, share, signWrong, weather);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
