/*
 * Binds the intro screen layout: a FrameLayout root containing a panorama view, three IntroButton
 * entries, about and language image buttons, skip and vote buttons, a logo, three further image
 * views and two inner ConstraintLayouts. inflate builds activity_intro and delegates to bind. bind
 * takes the root itself as activityRoot and then looks up the fourteen remaining views in a fixed
 * order. If any lookup returns null, bind stops there and throws a NullPointerException carrying
 * that view's resource name, so a binding that is built has every field non-null.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.screen.intro.IntroButton;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, exposed under the layout's root ID name.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final ConstraintLayout contestRoot;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageButton introAbout;

  @NonNull
  public final ImageButton introLanguage;

  @NonNull
  public final IntroButton introMap;

  @NonNull
  public final IntroButton introPlaces;

  @NonNull
  public final IntroButton introTrips;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final VrPanoramaView panoramaView;

  /**
   * A ConstraintLayout found among the descendants by the ID root; it is a different view from
   * rootView and activityRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton voteButton;

  private ActivityIntroBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot,
      @NonNull ConstraintLayout contestRoot, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView8, @NonNull ImageButton introAbout,
      @NonNull ImageButton introLanguage, @NonNull IntroButton introMap,
      @NonNull IntroButton introPlaces, @NonNull IntroButton introTrips, @NonNull ImageView logo,
      @NonNull VrPanoramaView panoramaView, @NonNull ConstraintLayout root,
      @NonNull MaterialButton skipButton, @NonNull MaterialButton voteButton) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.contestRoot = contestRoot;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.introAbout = introAbout;
    this.introLanguage = introLanguage;
    this.introMap = introMap;
    this.introPlaces = introPlaces;
    this.introTrips = introTrips;
    this.logo = logo;
    this.panoramaView = panoramaView;
    this.root = root;
    this.skipButton = skipButton;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, so the inflater always returns the layout
    // root for bind. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is not searched by findChildViewById, so activityRoot comes from a cast,
      // and a root of another type throws ClassCastException before any lookup runs.
      FrameLayout activityRoot = (FrameLayout) rootView;

      // id is updated before each lookup so that a break leaves it holding the ID of the first
      // view not found. This order decides which view is reported when several are absent.
      id = R.id.contest_root;
      ConstraintLayout contestRoot = ViewBindings.findChildViewById(rootView, id);
      if (contestRoot == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.intro_about;
      ImageButton introAbout = ViewBindings.findChildViewById(rootView, id);
      if (introAbout == null) {
        break missingId;
      }

      id = R.id.intro_language;
      ImageButton introLanguage = ViewBindings.findChildViewById(rootView, id);
      if (introLanguage == null) {
        break missingId;
      }

      id = R.id.intro_map;
      IntroButton introMap = ViewBindings.findChildViewById(rootView, id);
      if (introMap == null) {
        break missingId;
      }

      id = R.id.intro_places;
      IntroButton introPlaces = ViewBindings.findChildViewById(rootView, id);
      if (introPlaces == null) {
        break missingId;
      }

      id = R.id.intro_trips;
      IntroButton introTrips = ViewBindings.findChildViewById(rootView, id);
      if (introTrips == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.panorama_view;
      VrPanoramaView panoramaView = ViewBindings.findChildViewById(rootView, id);
      if (panoramaView == null) {
        break missingId;
      }

      // Although the ID is named root, this lookup searches only below rootView, so it resolves an
      // inner ConstraintLayout rather than the FrameLayout root.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.vote_button;
      MaterialButton voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      return new ActivityIntroBinding((FrameLayout) rootView, activityRoot, contestRoot, imageView5,
          imageView6, imageView8, introAbout, introLanguage, introMap, introPlaces, introTrips,
          logo, panoramaView, root, skipButton, voteButton);
    }
    // The resource name includes package, type and entry, which gives a readable message for the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
