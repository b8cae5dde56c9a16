/*
 * Wraps the rate-now dialog layout by finding a background LinearLayoutCompat, two buttons, a mood
 * icon and a title text beneath a RelativeLayout root, and keeping them as final fields. Both
 * inflate overloads funnel into bind, which is also the entry point when the layout was inflated
 * elsewhere.
 */
package com.fenvano.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseapp.R;

public final class DialogRateNowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat bgRatingNow;

  @NonNull
  public final AppCompatButton goodButton;

  @NonNull
  public final ImageView iconMood3;

  @NonNull
  public final AppCompatButton notReallyButton;

  @NonNull
  public final TextView titleText;

  public DialogRateNowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat bgRatingNow, @NonNull AppCompatButton goodButton,
      @NonNull ImageView iconMood3, @NonNull AppCompatButton notReallyButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgRatingNow = bgRatingNow;
    this.goodButton = goodButton;
    this.iconMood3 = iconMood3;
    this.notReallyButton = notReallyButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build layout parameters for the root during inflation. The
    // view is added to it separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_rating_now;
      LinearLayoutCompat bgRatingNow = ViewBindings.findChildViewById(rootView, id);
      if (bgRatingNow == null) {
        break missingId;
      }

      // The good_button, not_really_button and title_text IDs also appear in the confirm-leave
      // dialog binding. Lookups here search only beneath this rootView, so the shared names do not
      // clash.
      id = R.id.good_button;
      AppCompatButton goodButton = ViewBindings.findChildViewById(rootView, id);
      if (goodButton == null) {
        break missingId;
      }

      id = R.id.icon_mood_3;
      ImageView iconMood3 = ViewBindings.findChildViewById(rootView, id);
      if (iconMood3 == null) {
        break missingId;
      }

      id = R.id.not_really_button;
      AppCompatButton notReallyButton = ViewBindings.findChildViewById(rootView, id);
      if (notReallyButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogRateNowBinding((RelativeLayout) rootView, bgRatingNow, goodButton,
          iconMood3, notReallyButton, titleText);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its qualified resource
    // name for the message, and the error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
