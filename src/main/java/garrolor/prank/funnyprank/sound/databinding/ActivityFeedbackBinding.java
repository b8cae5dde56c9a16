/*
 * Gives typed, final references to the root RelativeLayout and five views of the activity_feedback
 * layout. Both inflate overloads build the tree from that resource and pass its root to bind. bind
 * finds each view by id in a fixed order and either returns a full instance or throws, naming the
 * first id it could not find. Callers that already hold an inflated tree call bind directly.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the app's views of the activity_feedback layout (the layout also carries com.fenvano.baseapp's feedback views, which this binding leaves alone); bind throws when one is missing.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnEdt;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final ImageView imgBtnSend;

  public ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnEdt, @NonNull FrameLayout btnSend, @NonNull EditText edtFeedback,
      @NonNull ImageView imgBtnSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdt = btnEdt;
    this.btnSend = btnSend;
    this.edtFeedback = edtFeedback;
    this.imgBtnSend = imgBtnSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind sees the bare root, while a given parent
    // still supplies its layout params. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // Each step stores the id before searching, and the first null result leaves this block, so
    // later views are never looked up.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edt;
      TextView btnEdt = ViewBindings.findChildViewById(rootView, id);
      if (btnEdt == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.img_btn_send;
      ImageView imgBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSend == null) {
        break missingId;
      }
      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, btnBack, btnEdt, btnSend,
          edtFeedback, imgBtnSend);
    }
    // getResourceName yields the full package:type/entry name; for example, if btn_back is found
    // but btn_edt is not, the message ends in id/btn_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
