/*
 * Stand-in for com.google.android.ump.ConsentDebugSettings (Google User Messaging Platform):
 * debug settings the stand-in accepts and does not read.
 */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    /**
     * The builder drops the geography and test device ids it is given. The library's settings
     * carry them into the consent request.
     */
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
