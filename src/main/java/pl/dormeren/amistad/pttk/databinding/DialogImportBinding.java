/*
 * Binds the import dialog: a code input field, an import button, a progress bar and a scan button,
 * all inside a CardView root. inflate creates the tree, and bind resolves the four ids in order,
 * failing with the resource name of the first missing one. Each field is therefore non-null for
 * the life of the instance. The fields are final, so a view replaced in the tree after binding
 * leaves its field pointing at the old view.
 */
package pl.dormeren.amistad.pttk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.dormeren.amistad.pttk.R;

public final class DialogImportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final Button importButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button scanCode;

  private DialogImportBinding(@NonNull CardView rootView, @NonNull EditText codeEditText,
      @NonNull Button importButton, @NonNull ProgressBar progress, @NonNull Button scanCode) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.importButton = importButton;
    this.progress = progress;
    this.scanCode = scanCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; a null result jumps past construction to the throw, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.import_button;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scan_code;
      Button scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException once all four views
      // have been found.
      return new DialogImportBinding((CardView) rootView, codeEditText, importButton, progress,
          scanCode);
    }
    // For example, a layout with code_edit_text and import_button but without progress produces a
    // message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
