/*
 * Binds the tutorial dialog: a CardView root holding a page container, a next button and a skip
 * label. inflate builds the tree and hands it to bind. bind looks up next, pager and skip in that
 * order and throws with the resource name of the first missing id, so all three fields are
 * non-null in any instance.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import pl.dormeren.amistad.pttk.R;

public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button next;

  /**
   * Held as the androidx.viewpager ViewPager class; a view of another class under the pager id
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView skip;

  private DialogTutorialBinding(@NonNull CardView rootView, @NonNull Button next,
      @NonNull ViewPager pager, @NonNull TextView skip) {
    this.rootView = rootView;
    this.next = next;
    this.pager = pager;
    this.skip = skip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the CardView root, not parent, is what bind receives; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw with id set to that lookup. For example, a missing
    // pager is reported after next was found, and skip is never looked up.
    missingId: {
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new DialogTutorialBinding((CardView) rootView, next, pager, skip);
    }
    // Reached only through a break; getResourceName turns id into the readable resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
