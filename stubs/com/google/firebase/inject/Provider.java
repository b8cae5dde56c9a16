/*
 * Stand-in for com.google.firebase.inject.Provider (firebase-components), which no registry here
 * serves: gives a component.
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
