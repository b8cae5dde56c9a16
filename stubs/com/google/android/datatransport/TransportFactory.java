/*
 * Stand-in for com.google.android.datatransport.TransportFactory (transport-api), which no
 * registry here serves: the component TransportRegistrar makes; nothing calls into it.
 */
package com.google.android.datatransport;

public class TransportFactory {
}
