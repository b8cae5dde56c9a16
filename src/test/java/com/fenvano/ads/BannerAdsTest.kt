/*
 * Robolectric tests of two banner loaders run against a bare activity. A second collapsible load
 * must destroy the first AdView, and a waterfall banner hidden after a click must become visible
 * again when loaded into the same container. Each test polls the main looper with idleUntil until
 * the ad view gains a child, which is how a loaded ad shows up here.
 */
package com.fenvano.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.fenvano.baseads.databinding.WaterfallBannerAdsBinding
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun release() {
        // CollapsibleBannerAds keeps its adView between calls, so it is destroyed after every test
        // to keep the next test from finding it.
        CollapsibleBannerAds.destroy()
    }

    @Test
    fun aCollapsibleBannerReloadDestroysTheBannerBefore() {
        CollapsibleBannerAds.loadBanner(activity)
        // Taken before the reload so the assertion can check this same view afterwards.
        val first = CollapsibleBannerAds.adView!!
        assertTrue(idleUntil { first.childCount == 1 })
        CollapsibleBannerAds.loadBanner(activity)

        // A destroyed banner drops its ad.
        assertEquals(0, first.childCount)
    }

    @Test
    fun aWaterfallBannerLoadedAgainAfterAClickIsVisible() {
        val container = FrameLayout(activity)
        val banner = WaterfallBannerAds("h", "m", "d")
        banner.loadBanner(activity, container)
        // The container's first child is the waterfall layout, and its adViewContainer holds the
        // AdView.
        val adView = WaterfallBannerAdsBinding.bind(container.getChildAt(0)).adViewContainer
            .getChildAt(0) as AdView
        assertTrue(idleUntil { adView.childCount == 1 })
        // The SDK reports a tap on the banner.
        adView.adListener.onAdClicked()
        assertEquals(View.GONE, container.visibility)

        banner.loadBanner(activity, container)
        val again = WaterfallBannerAdsBinding.bind(container.getChildAt(0)).adViewContainer
        assertTrue(idleUntil { again.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, container.visibility)
    }
}
