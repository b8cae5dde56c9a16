/*
 * Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads): a native ad's media;
 * the stand-in's native ads have none.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
