/*
 * Binds the tmp_layout views, whose root is itself a Google Mobile Ads NativeAdView, to typed
 * fields. The fields are headline, body and advertiser text, icon, plain Button, MediaView, price
 * and star views and a content ConstraintLayout. There is no badge or shimmer view. inflate builds
 * the layout and passes the root to bind, which checks nine children in order and throws
 * NullPointerException naming the first one absent.
 */
package com.fenvano.baseads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseads.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class TmpLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    /**
     * The call-to-action is a plain android.widget.Button here, so any Button subclass in the
     * layout binds.
     */
    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final View adPrice;

    @NonNull
    public final View adStars;

    @NonNull
    public final ConstraintLayout adUnitContent;

    /**
     * Because the root is typed NativeAdView, getRoot returns the ad wrapper itself rather than a
     * container around it.
     */
    @NonNull
    public final NativeAdView rootView;

    /**
     * Stores the references as given. Nothing here checks them, and only bind ensures none is
     * null.
     */
    public TmpLayoutBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull View adPrice, @NonNull View adStars, @NonNull ConstraintLayout adUnitContent) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adPrice = adPrice;
        this.adStars = adStars;
        this.adUnitContent = adUnitContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TmpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the root stays detached. The attach step below
        // then throws NullPointerException when asked to attach to a null parent.
        View root = inflater.inflate(R.layout.tmp_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TmpLayoutBinding bind(@NonNull View rootView) {
        // Both are declared before the chain because they are assigned inside the compound
        // condition further down.
        View adPrice;
        View adStars;
        // id is overwritten before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.ad_advertiser;
        TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adAdvertiser != null) {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
                id = R.id.ad_body;
                TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.id.ad_call_to_action;
                    Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (adHeadline != null) {
                            id = R.id.ad_media;
                            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                            // Three lookups are chained by &&, and each id assignment runs only
                            // after the previous view was found. For example, if media is present
                            // and price is absent, id ends as R.id.ad_price and ad_stars is never
                            // searched.
                            if (adMedia != null && (adPrice = ViewBindings.findChildViewById(rootView, (id = R.id.ad_price))) != null && (adStars = ViewBindings.findChildViewById(rootView, (id = R.id.ad_stars))) != null) {
                                id = R.id.ad_unit_content;
                                ConstraintLayout adUnitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (adUnitContent != null) {
                                    // The root is cast to NativeAdView only after all nine
                                    // children are found. A root of another class throws
                                    // ClassCastException here.
                                    return new TmpLayoutBinding((NativeAdView) rootView, adAdvertiser, adAppIcon, adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars, adUnitContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except ad_unit_content, id is R.id.ad_unit_content
        // and the message names package:id/ad_unit_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
