/*
 * Binds the my trips screen: a FrameLayout root with the trips RecyclerView, an empty-state
 * ConstraintLayout, two text views and two import controls, a Button and a Material
 * FloatingActionButton. Instances come from inflate, which creates the layout and calls bind, or
 * from bind on a view already inflated; bind requires all six children and throws otherwise.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.dormeren.amistad.pttk.R;

public final class FragmentMyTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * importButton is a plain Button while importButton2 is a FloatingActionButton; both are
   * separate views with their own ids.
   */
  @NonNull
  public final Button importButton;

  @NonNull
  public final FloatingActionButton importButton2;

  @NonNull
  public final RecyclerView myTrips;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private FragmentMyTripsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull Button importButton,
      @NonNull FloatingActionButton importButton2, @NonNull RecyclerView myTrips,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.importButton = importButton;
    this.importButton2 = importButton2;
    this.myTrips = myTrips;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root; attachment, if
    // wanted, is done right after by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before searching, so the failure path always reports the view that
      // was just missing; e.g. if only text2 is absent, all five earlier lookups succeed and the
      // message names text2.
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.import_button;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.import_button2;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a FloatingActionButton would fail with ClassCastException.
      FloatingActionButton importButton2 = ViewBindings.findChildViewById(rootView, id);
      if (importButton2 == null) {
        break missingId;
      }

      id = R.id.my_trips;
      RecyclerView myTrips = ViewBindings.findChildViewById(rootView, id);
      if (myTrips == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The FrameLayout cast holds only for layouts whose root is a FrameLayout.
      return new FragmentMyTripsBinding((FrameLayout) rootView, emptyLayout, importButton,
          importButton2, myTrips, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
