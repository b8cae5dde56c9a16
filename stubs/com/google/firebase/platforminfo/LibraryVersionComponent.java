/*
 * Stand-in for com.google.firebase.platforminfo.LibraryVersionComponent (firebase-common), which
 * no registry here serves: only its VersionExtractor, which reads a version string from a context.
 */
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
