/*
 * Binds the dialog_rename layout: a LinearLayout root with an ImageView bgBtn, a FrameLayout
 * btnSave and an EditText edtName. bind looks them up in that order under the root it is given and
 * throws on the first one missing. Both inflate overloads end in bind.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the dialog_rename layout; bind throws when one is missing.
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bgBtn;

  /**
   * btnSave is a FrameLayout rather than a button widget, so clicks on it go through the ordinary
   * View listener.
   */
  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final EditText edtName;

  public DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgBtn,
      @NonNull FrameLayout btnSave, @NonNull EditText edtName) {
    this.rootView = rootView;
    this.bgBtn = bgBtn;
    this.btnSave = btnSave;
    this.edtName = edtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    missingId: {
      id = R.id.bg_btn;
      ImageView bgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The lookup is typed by the assignment, so a view with this id but of another class fails
      // here with ClassCastException, not at the null check.
      FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }
      return new DialogRenameBinding((LinearLayout) rootView, bgBtn, btnSave, edtName);
    }
    // The message names the id that failed, for example edt_name when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
