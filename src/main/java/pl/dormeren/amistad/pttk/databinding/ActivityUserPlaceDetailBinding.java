/*
 * Binds the activity_user_place_detail layout: a CoordinatorLayout root with an app bar, a
 * collapsing toolbar, a scroll panel, place name, position, description and image, distance text
 * and icon, a visibility icon and a VerticalInfoPager. Inflate creates the tree and calls bind;
 * bind checks eleven child ids one after another, throws at the first absent one, and otherwise
 * passes the root and all eleven views to the private constructor. Every field is final and set
 * once there, so a binding stays tied to the tree it was built from.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pl.norririo.library.info_pager_library.VerticalInfoPager;
import pl.dormeren.amistad.pttk.R;

public final class ActivityUserPlaceDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView itemDetailScrollPanel;

  @NonNull
  public final TextView itemDistanceFromUser;

  @NonNull
  public final ImageView itemDistanceFromUserIcon;

  @NonNull
  public final VerticalInfoPager itemInfoPager;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TextView userPlaceDescription;

  @NonNull
  public final ImageView userPlaceImage;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be an
   * AppCompatTextView or a subclass; a plain TextView there fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final AppCompatTextView userPlaceName;

  @NonNull
  public final AppCompatTextView userPlacePosition;

  @NonNull
  public final ImageView visibility;

  private ActivityUserPlaceDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView itemDetailScrollPanel,
      @NonNull TextView itemDistanceFromUser, @NonNull ImageView itemDistanceFromUserIcon,
      @NonNull VerticalInfoPager itemInfoPager, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull TextView userPlaceDescription, @NonNull ImageView userPlaceImage,
      @NonNull AppCompatTextView userPlaceName, @NonNull AppCompatTextView userPlacePosition,
      @NonNull ImageView visibility) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.itemDetailScrollPanel = itemDetailScrollPanel;
    this.itemDistanceFromUser = itemDistanceFromUser;
    this.itemDistanceFromUserIcon = itemDistanceFromUserIcon;
    this.itemInfoPager = itemInfoPager;
    this.mainCollapsing = mainCollapsing;
    this.userPlaceDescription = userPlaceDescription;
    this.userPlaceImage = userPlaceImage;
    this.userPlaceName = userPlaceName;
    this.userPlacePosition = userPlacePosition;
    this.visibility = visibility;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the layout's own root and not the parent;
    // when attachToParent is true the root is added afterwards, and bind still receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_user_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPlaceDetailBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // Lookups follow the field order, app_bar_layout first and visibility last; removing a view
    // from the layout means dropping its lookup, field and constructor argument together, or bind
    // will throw for it on every call.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.item_detail_scroll_panel;
      NestedScrollView itemDetailScrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailScrollPanel == null) {
        break missingId;
      }

      id = R.id.item_distance_from_user;
      TextView itemDistanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceFromUser == null) {
        break missingId;
      }

      id = R.id.item_distance_from_user_icon;
      ImageView itemDistanceFromUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceFromUserIcon == null) {
        break missingId;
      }

      id = R.id.item_info_pager;
      VerticalInfoPager itemInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPager == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.user_place_description;
      TextView userPlaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (userPlaceDescription == null) {
        break missingId;
      }

      id = R.id.user_place_image;
      ImageView userPlaceImage = ViewBindings.findChildViewById(rootView, id);
      if (userPlaceImage == null) {
        break missingId;
      }

      id = R.id.user_place_name;
      // findChildViewById returns a generic type, so the cast to AppCompatTextView happens at this
      // assignment; a view of another class throws ClassCastException here, before the null check
      // runs.
      AppCompatTextView userPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (userPlaceName == null) {
        break missingId;
      }

      id = R.id.user_place_position;
      AppCompatTextView userPlacePosition = ViewBindings.findChildViewById(rootView, id);
      if (userPlacePosition == null) {
        break missingId;
      }

      id = R.id.visibility;
      ImageView visibility = ViewBindings.findChildViewById(rootView, id);
      if (visibility == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned views; the root cast assumes a
      // CoordinatorLayout top-level view.
      return new ActivityUserPlaceDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          itemDetailScrollPanel, itemDistanceFromUser, itemDistanceFromUserIcon, itemInfoPager,
          mainCollapsing, userPlaceDescription, userPlaceImage, userPlaceName, userPlacePosition,
          visibility);
    }
    // Names the view by its resource entry, for example "pl.dormeren.amistad.pttk:id/visibility",
    // which is easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
