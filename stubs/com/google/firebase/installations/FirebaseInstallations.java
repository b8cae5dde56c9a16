/*
 * Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations),
 * which no registry here serves: the component FirebaseInstallationsRegistrar makes; nothing calls
 * into it.
 */
package com.google.firebase.installations;

public class FirebaseInstallations {
}
