/*
 * Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView (IronSource /
 * LevelPlay): the view for a native ad's media; the stand-in's ads have none, so it stays empty.
 */
package com.ironsource.mediationsdk.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LevelPlayMediaView extends FrameLayout {
    public LevelPlayMediaView(Context context) {
        super(context);
    }

    public LevelPlayMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
