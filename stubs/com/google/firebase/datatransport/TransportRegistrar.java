/*
 * Stand-in for com.google.firebase.datatransport.TransportRegistrar (firebase-datatransport), which
 * no registry here serves: its component factory, which the app's Java dispatcher calls.
 */
package com.google.firebase.datatransport;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {

    public static Object a(ComponentContainer container) {
        return new TransportFactory();
    }
}
