/*
 * Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads): the activity the real
 * SDK shows full-screen ads in; the code only names its class.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
