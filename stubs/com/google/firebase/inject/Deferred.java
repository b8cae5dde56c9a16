/*
 * Stand-in for com.google.firebase.inject.Deferred (firebase-components), which no registry here
 * serves: only its DeferredHandler, handed the provider of a component once it is available.
 */
package com.google.firebase.inject;

public interface Deferred<T> {

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
