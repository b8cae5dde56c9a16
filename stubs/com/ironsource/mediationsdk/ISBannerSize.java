/*
 * Stand-in for com.ironsource.mediationsdk.ISBannerSize (IronSource / LevelPlay): named only as a
 * parameter type; the stand-in's banner takes its container's width.
 */
package com.ironsource.mediationsdk;

public class ISBannerSize {
}
