/*
 * Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads): the stand-in's native
 * ads carry no video, so the options are not read.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
