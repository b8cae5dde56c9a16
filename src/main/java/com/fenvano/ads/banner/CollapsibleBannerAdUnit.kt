/*
 * An empty class with no members, constructor or behaviour.
 */
package com.fenvano.ads.banner

class CollapsibleBannerAdUnit
