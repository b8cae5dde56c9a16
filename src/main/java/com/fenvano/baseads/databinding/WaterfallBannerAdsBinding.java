/*
 * Binds the waterfall banner layout to typed fields: a root frame, a linear container, a shimmer
 * placeholder and one more view. inflate builds the view tree and hands it to bind, which looks up
 * each required child by id. If a child is absent, bind throws with that child's resource name.
 */
package com.fenvano.baseads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseads.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class WaterfallBannerAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  /**
   * Holds the same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View viewD;

  public WaterfallBannerAdsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull FrameLayout bannerAd,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View viewD) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerAd = bannerAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.viewD = viewD;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterfallBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterfallBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view by
    // hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.waterfall_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterfallBannerAdsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.view_d;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      // The root doubles as bannerAd, so no lookup is needed; a root that is not a FrameLayout
      // fails this cast.
      FrameLayout bannerAd = (FrameLayout) rootView;

      return new WaterfallBannerAdsBinding((FrameLayout) rootView, adViewContainer, bannerAd,
          shimmerViewContainer, viewD);
    }
    // Turns the id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
