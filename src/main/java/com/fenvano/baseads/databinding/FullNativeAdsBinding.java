/*
 * Gathers the views of the full_native_ads layout into typed fields for a Google Mobile Ads native
 * ad. The fields cover text views, icon, badge, call-to-action button, MediaView, price and star
 * views, content ConstraintLayout, NativeAdView wrapper and a Shimmer placeholder. inflate
 * produces the layout and bind resolves twelve children in a fixed order, throwing
 * NullPointerException for the first one missing. The root FrameLayout is stored twice, as
 * rootView and as adNativeContainer. The ids and order match FullIrNativeAdsBinding, apart from
 * the media and wrapper classes.
 */
package com.fenvano.baseads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseads.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class FullNativeAdsBinding implements ViewBinding {

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBadge;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final AppCompatButton adCallToAction;

    @NonNull
    public final TextView adHeadline;

    /**
     * MediaView is the Google Mobile Ads media class. A view with ad_media of any other class
     * fails bind with ClassCastException.
     */
    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final FrameLayout adNativeContainer;

    /**
     * Price and stars are kept as plain View, so their concrete class in the layout is never
     * checked.
     */
    @NonNull
    public final View adPrice;

    @NonNull
    public final View adStars;

    @NonNull
    public final ConstraintLayout adUnitContent;

    /**
     * The NativeAdView is a child found by id, nested below the FrameLayout root rather than being
     * the root.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Assigns each reference unchecked. Callers going through bind get a guarantee that none is
     * null, and direct callers do not.
     */
    public FullNativeAdsBinding(@NonNull FrameLayout rootView, @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBadge, @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull FrameLayout adNativeContainer, @NonNull View adPrice, @NonNull View adStars, @NonNull ConstraintLayout adUnitContent, @NonNull NativeAdView nativeAdView, @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adBadge = adBadge;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adNativeContainer = adNativeContainer;
        this.adPrice = adPrice;
        this.adStars = adStars;
        this.adUnitContent = adUnitContent;
        this.nativeAdView = nativeAdView;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FullNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullNativeAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params but leaves attaching
        // to the explicit addView. A null parent with true therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.full_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullNativeAdsBinding bind(@NonNull View rootView) {
        View adStars;
        // id always tracks the lookup in progress, so the error below can name the exact missing
        // view.
        int id = R.id.ad_advertiser;
        TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adAdvertiser != null) {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
                id = R.id.ad_badge;
                TextView adBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adBadge != null) {
                    id = R.id.ad_body;
                    TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (adBody != null) {
                        id = R.id.ad_call_to_action;
                        AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (adCallToAction != null) {
                            id = R.id.ad_headline;
                            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (adHeadline != null) {
                                id = R.id.ad_media;
                                MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                                if (adMedia != null) {
                                    // The root itself, cast to FrameLayout, is used as the
                                    // container without a search. The cast fails with
                                    // ClassCastException for another root class, but only after
                                    // the first seven lookups succeed.
                                    FrameLayout adNativeContainer = (FrameLayout) rootView;
                                    id = R.id.ad_price;
                                    View adPrice = ViewBindings.findChildViewById(rootView, id);
                                    // Because && short-circuits, id becomes R.id.ad_stars only if
                                    // ad_price was found. A missing price is therefore reported as
                                    // ad_price, not ad_stars.
                                    if (adPrice != null && (adStars = ViewBindings.findChildViewById(rootView, (id = R.id.ad_stars))) != null) {
                                        id = R.id.ad_unit_content;
                                        ConstraintLayout adUnitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (adUnitContent != null) {
                                            id = R.id.native_ad_view;
                                            // The cast requires native_ad_view to be a Google
                                            // NativeAdView, or ClassCastException is thrown.
                                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
                                            if (nativeAdView != null) {
                                                id = R.id.shimmer_view_container;
                                                ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerViewContainer != null) {
                                                    // Reached only when all twelve children exist.
                                                    // rootView and adNativeContainer receive the same
                                                    // FrameLayout.
                                                    return new FullNativeAdsBinding((FrameLayout) rootView, adAdvertiser, adAppIcon, adBadge, adBody, adCallToAction, adHeadline, adMedia, adNativeContainer, adPrice, adStars, adUnitContent, nativeAdView, shimmerViewContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ad_unit_content is absent but everything before it exists, id is
        // R.id.ad_unit_content and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
