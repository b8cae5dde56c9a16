/*
 * Stand-in for com.google.android.datatransport.runtime.a_2 (transport-runtime, a renamed
 * internal class), which no registry here serves: its StringBuilder factory, which
 * platform/text/LogMessageBuilder.java calls.
 */
package com.google.android.datatransport.runtime;

public class a_2 {

    public static StringBuilder u(String text) {
        return new StringBuilder(text);
    }
}
