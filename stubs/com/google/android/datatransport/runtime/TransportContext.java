/*
 * Stand-in for com.google.android.datatransport.runtime.TransportContext (transport-runtime), which
 * no registry here serves: used only as a type.
 */
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
