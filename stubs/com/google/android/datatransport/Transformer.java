/*
 * Stand-in for com.google.android.datatransport.Transformer (transport-api), which no registry
 * here serves: turns a value into what is sent.
 */
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
