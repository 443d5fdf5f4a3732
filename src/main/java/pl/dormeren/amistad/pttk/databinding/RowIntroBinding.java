/*
 * Holds typed references to the views of the row_intro layout. inflate builds that layout and
 * passes its root to bind. bind looks up the single required TextView by id and returns an
 * immutable holder, or throws if that view is absent.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class RowIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView introExtraTextView;

  private RowIntroBinding(@NonNull FrameLayout rootView,
      @NonNull TextView introExtraTextView) {
    this.rootView = rootView;
    this.introExtraTextView = introExtraTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // and attaching happens below, so the inflater returns the inflated root rather than the
    // parent. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the code after the block can turn it into
      // a readable name for the exception.
      id = R.id.intro_extra_text_view;
      TextView introExtraTextView = ViewBindings.findChildViewById(rootView, id);
      if (introExtraTextView == null) {
        break missingId;
      }

      return new RowIntroBinding((FrameLayout) rootView, introExtraTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
