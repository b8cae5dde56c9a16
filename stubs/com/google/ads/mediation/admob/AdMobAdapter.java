/*
 * Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads): named only as the
 * class whose network extras an AdRequest carries.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
