/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile
 * Ads): what MobileAds.initialize hands its listener; the code reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
