package platform.text;

import com.google.android.datatransport.runtime.a_2;

public final class LogMessageBuilder {
    /**
     * Construction of the builder is left entirely to a_2.u.
     */
    public static StringBuilder begin(String str) {
        return a_2.u(str);
    }
}
