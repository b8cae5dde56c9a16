/*
 * Binds the rating dialog layout, whose RelativeLayout root holds seventeen required child views.
 * These are a background layout, arrow, mood and star-guide images, five star images, a Lottie
 * loading animation, a rating button, three LinearLayout sections and three text views. inflate
 * creates the layout and hands its root to bind. bind resolves each child in a fixed sequence and
 * constructs the binding only once all seventeen are found.
 */
package com.fenvano.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvano.baseapp.R;

public final class DialogRatingUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgRating;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgMood;

  /**
   * The five stars are separate fields rather than an array, so code that treats them as a row has
   * to collect imgStar1 to imgStar5 itself.
   */
  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final ImageView imgStar3;

  @NonNull
  public final ImageView imgStar4;

  @NonNull
  public final ImageView imgStar5;

  @NonNull
  public final ImageView imgStarGuide;

  /**
   * A view from the Lottie library. The looked-up view is cast to this type on assignment in bind,
   * so the layout must declare this class for the loadingView ID or a ClassCastException follows.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final AppCompatButton ratingButton;

  @NonNull
  public final LinearLayout ratingContent;

  @NonNull
  public final LinearLayout ratingGuide;

  @NonNull
  public final LinearLayout ratingMood;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvStatus;

  public DialogRatingUsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bgRating,
      @NonNull ImageView imgArrow, @NonNull ImageView imgMood, @NonNull ImageView imgStar1,
      @NonNull ImageView imgStar2, @NonNull ImageView imgStar3, @NonNull ImageView imgStar4,
      @NonNull ImageView imgStar5, @NonNull ImageView imgStarGuide,
      @NonNull LottieAnimationView loadingView, @NonNull AppCompatButton ratingButton,
      @NonNull LinearLayout ratingContent, @NonNull LinearLayout ratingGuide,
      @NonNull LinearLayout ratingMood, @NonNull TextView subTitleText,
      @NonNull TextView titleText, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bgRating = bgRating;
    this.imgArrow = imgArrow;
    this.imgMood = imgMood;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.imgStar3 = imgStar3;
    this.imgStar4 = imgStar4;
    this.imgStar5 = imgStar5;
    this.imgStarGuide = imgStarGuide;
    this.loadingView = loadingView;
    this.ratingButton = ratingButton;
    this.ratingContent = ratingContent;
    this.ratingGuide = ratingGuide;
    this.ratingMood = ratingMood;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has nothing to resolve the root's declared layout
    // parameters against and drops them. Use the three-argument form with the future container to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters during inflation. Adding the view
    // is done separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rating_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingUsBinding bind(@NonNull View rootView) {
    // id doubles as the error report: it holds the ID of the lookup in progress, so after a break
    // the code below names that view. With seventeen lookups, a layout missing several views
    // reports only the first in this order. For example, if both img_star3 and tv_status are
    // absent, the message names img_star3.
    int id;
    missingId: {
      id = R.id.bg_rating;
      LinearLayout bgRating = ViewBindings.findChildViewById(rootView, id);
      if (bgRating == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_mood;
      ImageView imgMood = ViewBindings.findChildViewById(rootView, id);
      if (imgMood == null) {
        break missingId;
      }

      id = R.id.img_star1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.img_star2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.img_star3;
      ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = R.id.img_star4;
      ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = R.id.img_star5;
      ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar5 == null) {
        break missingId;
      }

      id = R.id.img_star_guide;
      ImageView imgStarGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgStarGuide == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rating_button;
      AppCompatButton ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = R.id.rating_content;
      LinearLayout ratingContent = ViewBindings.findChildViewById(rootView, id);
      if (ratingContent == null) {
        break missingId;
      }

      id = R.id.rating_guide;
      LinearLayout ratingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ratingGuide == null) {
        break missingId;
      }

      id = R.id.rating_mood;
      LinearLayout ratingMood = ViewBindings.findChildViewById(rootView, id);
      if (ratingMood == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The root cast to RelativeLayout is the
      // last check and throws ClassCastException if the layout's root is another type.
      return new DialogRatingUsBinding((RelativeLayout) rootView, bgRating, imgArrow, imgMood,
          imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, imgStarGuide, loadingView, ratingButton,
          ratingContent, ratingGuide, ratingMood, subTitleText, titleText, tvStatus);
    }
    // Reached only by a break. The qualified resource name of the missing ID goes into a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
