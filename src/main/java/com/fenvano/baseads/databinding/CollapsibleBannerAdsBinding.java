/*
 * Binds the views of the collapsible banner layout to typed final fields so callers need no
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * fetches each required child by id and throws NullPointerException naming the first one it cannot
 * find. The root view also fills the bannerAd field.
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

public final class CollapsibleBannerAdsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout adViewContainer;

    @NonNull
    public final FrameLayout bannerAd;

    @NonNull
    public final FrameLayout shimmerViewContainer;

    @NonNull
    public final View viewD;

    public CollapsibleBannerAdsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adViewContainer, @NonNull FrameLayout bannerAd, @NonNull FrameLayout shimmerViewContainer, @NonNull View viewD) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.bannerAd = bannerAd;
        this.shimmerViewContainer = shimmerViewContainer;
        this.viewD = viewD;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CollapsibleBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsibleBannerAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens explicitly below, so
        // passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.collapsible_banner_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsibleBannerAdsBinding bind(@NonNull View rootView) {
        View viewD;
        int id = R.id.adViewContainer;
        LinearLayout adViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer != null) {
            // bannerAd is the root cast again, so bannerAd and rootView hold the same FrameLayout.
            // A root of another class fails here with ClassCastException once adViewContainer has
            // been found.
            FrameLayout bannerAd = (FrameLayout) rootView;
            id = R.id.shimmerViewContainer;
            FrameLayout shimmerViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            // The id assignment inside the condition runs only when shimmerViewContainer was
            // found, because && short-circuits, so id keeps naming whichever lookup failed.
            if (shimmerViewContainer != null && (viewD = ViewBindings.findChildViewById(rootView, (id = R.id.view_d))) != null) {
                return new CollapsibleBannerAdsBinding((FrameLayout) rootView, adViewContainer, bannerAd, shimmerViewContainer, viewD);
            }
        }
        // id holds the last id tried. For example, when only view_d is absent, id is R.id.view_d
        // and the message carries its full name in the form package:id/view_d.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
