/*
 * Returns the SDK extension version for Android R (API 30) via SdkExtensions, a class present only
 * from API 30 onward.
 */
package app.sdk.version;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersion {

    public static int getVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
