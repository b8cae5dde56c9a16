/*
 * Gives typed access to the confirm-leave-feedback dialog layout: a RelativeLayout root, a
 * background container, two buttons and two text views. Callers inflate it, optionally into a
 * parent, or bind an existing view. bind checks all five children by ID before constructing, so
 * every child field of an instance it returns is non-null.
 */
package com.fenvano.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseapp.R;

public final class DialogConfirmLeaveFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat bgConfirmDialog;

  @NonNull
  public final AppCompatButton goodButton;

  @NonNull
  public final AppCompatButton notReallyButton;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  public DialogConfirmLeaveFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat bgConfirmDialog, @NonNull AppCompatButton goodButton,
      @NonNull AppCompatButton notReallyButton, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgConfirmDialog = bgConfirmDialog;
    this.goodButton = goodButton;
    this.notReallyButton = notReallyButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to resolve the root's declared layout
    // parameters against and drops them. Callers that need those parameters should use the
    // three-argument overload with the eventual container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_leave_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLeaveFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A null result breaks out of this labelled block,
    // skipping the constructor, and the lines after it report whichever id was current.
    missingId: {
      id = R.id.bg_confirm_dialog;
      LinearLayoutCompat bgConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgConfirmDialog == null) {
        break missingId;
      }

      id = R.id.good_button;
      AppCompatButton goodButton = ViewBindings.findChildViewById(rootView, id);
      if (goodButton == null) {
        break missingId;
      }

      id = R.id.not_really_button;
      AppCompatButton notReallyButton = ViewBindings.findChildViewById(rootView, id);
      if (notReallyButton == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a RelativeLayout
      // gives ClassCastException here instead of the missing-view error.
      return new DialogConfirmLeaveFeedbackBinding((RelativeLayout) rootView, bgConfirmDialog,
          goodButton, notReallyButton, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
