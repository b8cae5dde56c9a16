/*
 * Stand-in for com.google.firebase.platforminfo.DefaultUserAgentPublisher (firebase-common), which
 * no registry here serves: its component factory, which the app's Java dispatcher calls.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

public class DefaultUserAgentPublisher {

    public static Object a(ComponentContainer container) {
        return new DefaultUserAgentPublisher();
    }
}
