/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform):
 * parameters the stand-in's consent update accepts and does not read.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * The debug settings are dropped here. The library sends them with the consent request.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
