/*
 * Stand-in for com.ironsource.mediationsdk.ads.nativead.NativeAdLayout (IronSource / LevelPlay):
 * the layout a native ad is shown in, holding its asset views; registerNativeAdViews records the
 * ad's impression.
 */
package com.ironsource.mediationsdk.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdLayout extends FrameLayout {
    private TextView titleView;
    private TextView bodyView;
    private View callToActionView;
    private LevelPlayMediaView mediaView;

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only reports an impression and attaches no click handling to the registered views,
     * so onAdClicked never fires, unlike the real layout.
     */
    public void registerNativeAdViews(LevelPlayNativeAd nativeAd) {
        nativeAd.recordImpression();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public void setBodyView(TextView bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public LevelPlayMediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(LevelPlayMediaView mediaView) {
        this.mediaView = mediaView;
    }
}
