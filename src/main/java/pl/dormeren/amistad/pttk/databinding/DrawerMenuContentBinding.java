/*
 * Gives typed, direct references to the views of the drawer_menu_content layout, so callers do not
 * have to look them up again. Both inflate overloads end in bind, which finds each required child
 * by id and builds the instance through the private constructor. Every reference is final and set
 * once, so it points at the views found when bind ran. The root must be a ConstraintLayout, and
 * navigationView is that same root object.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;
import pl.dormeren.amistad.pttk.base.MenuButton;

public final class DrawerMenuContentBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appRatunekBanner;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MenuButton drawerHelp;

  @NonNull
  public final MenuButton drawerMyPlaces;

  @NonNull
  public final MenuButton drawerMyTrails;

  @NonNull
  public final MenuButton drawerOfflineData;

  @NonNull
  public final MenuButton drawerPlaces;

  @NonNull
  public final MenuButton drawerRecording;

  @NonNull
  public final MenuButton drawerSignWrong;

  @NonNull
  public final MenuButton drawerTrips;

  @NonNull
  public final MenuButton drawerWeather;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child, so the two fields can never point at different views.
   */
  @NonNull
  public final ConstraintLayout navigationView;

  /**
   * The constructor is private, so every instance comes from bind, which passes in only views it
   * actually found.
   */
  private DrawerMenuContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appRatunekBanner, @NonNull LinearLayout buttonLayout,
      @NonNull MenuButton drawerHelp, @NonNull MenuButton drawerMyPlaces,
      @NonNull MenuButton drawerMyTrails, @NonNull MenuButton drawerOfflineData,
      @NonNull MenuButton drawerPlaces, @NonNull MenuButton drawerRecording,
      @NonNull MenuButton drawerSignWrong, @NonNull MenuButton drawerTrips,
      @NonNull MenuButton drawerWeather, @NonNull ConstraintLayout navigationView) {
    this.rootView = rootView;
    this.appRatunekBanner = appRatunekBanner;
    this.buttonLayout = buttonLayout;
    this.drawerHelp = drawerHelp;
    this.drawerMyPlaces = drawerMyPlaces;
    this.drawerMyTrails = drawerMyTrails;
    this.drawerOfflineData = drawerOfflineData;
    this.drawerPlaces = drawerPlaces;
    this.drawerRecording = drawerRecording;
    this.drawerSignWrong = drawerSignWrong;
    this.drawerTrips = drawerTrips;
    this.drawerWeather = drawerWeather;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into LayoutParams, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets LayoutParams that suit it. Attaching is
    // always left to the addView below, so parent must be non-null whenever attachToParent is
    // true; otherwise that call throws NullPointerException.
    View root = inflater.inflate(R.layout.drawer_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DrawerMenuContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left at the first absent view. Lookups run in the order written, so
    // only the first missing id is reported and later ones are never searched. For example, if
    // drawer_help and drawer_weather are both absent, the message names drawer_help.
    missingId: {
      id = R.id.app_ratunek_banner;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Assigning the result to a typed local adds a cast, so a view of the wrong class fails with
      // ClassCastException.
      ImageView appRatunekBanner = ViewBindings.findChildViewById(rootView, id);
      if (appRatunekBanner == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.drawer_help;
      MenuButton drawerHelp = ViewBindings.findChildViewById(rootView, id);
      if (drawerHelp == null) {
        break missingId;
      }

      id = R.id.drawer_my_places;
      MenuButton drawerMyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerMyPlaces == null) {
        break missingId;
      }

      id = R.id.drawer_my_trails;
      MenuButton drawerMyTrails = ViewBindings.findChildViewById(rootView, id);
      if (drawerMyTrails == null) {
        break missingId;
      }

      id = R.id.drawer_offline_data;
      MenuButton drawerOfflineData = ViewBindings.findChildViewById(rootView, id);
      if (drawerOfflineData == null) {
        break missingId;
      }

      id = R.id.drawer_places;
      MenuButton drawerPlaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerPlaces == null) {
        break missingId;
      }

      id = R.id.drawer_recording;
      MenuButton drawerRecording = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecording == null) {
        break missingId;
      }

      id = R.id.drawer_sign_wrong;
      MenuButton drawerSignWrong = ViewBindings.findChildViewById(rootView, id);
      if (drawerSignWrong == null) {
        break missingId;
      }

      id = R.id.drawer_trips;
      MenuButton drawerTrips = ViewBindings.findChildViewById(rootView, id);
      if (drawerTrips == null) {
        break missingId;
      }

      id = R.id.drawer_weather;
      MenuButton drawerWeather = ViewBindings.findChildViewById(rootView, id);
      if (drawerWeather == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a ConstraintLayout throws ClassCastException at
      // this cast, after all eleven children have been found.
      ConstraintLayout navigationView = (ConstraintLayout) rootView;

      return new DrawerMenuContentBinding((ConstraintLayout) rootView, appRatunekBanner,
          buttonLayout, drawerHelp, drawerMyPlaces, drawerMyTrails, drawerOfflineData, drawerPlaces,
          drawerRecording, drawerSignWrong, drawerTrips, drawerWeather, navigationView);
    }
    // Control only gets here through a break, so id holds the id of the absent view.
    // getResourceName gives the package:type/entry form, for example
    // pl.dormeren.amistad.pttk:id/drawer_help, which is added to the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
