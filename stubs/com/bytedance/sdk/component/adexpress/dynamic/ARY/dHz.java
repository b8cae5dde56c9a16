/*
 * Stand-in for com.bytedance.sdk.component.adexpress.dynamic.ARY.dHz (ByteDance's ad SDK, an
 * obfuscated name), which no registry here serves: a native ad's style, whose zKj() values give
 * its url through zXS(), as AudioSessionHelper.kt reads it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.ARY;

public class dHz {
    private final Values values;

    public dHz(String url) {
        values = new Values(url);
    }

    public Values zKj() {
        return values;
    }

    public static final class Values {
        private final String url;

        Values(String url) {
            this.url = url;
        }

        public String zXS() {
            return url;
        }
    }
}
