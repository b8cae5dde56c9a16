/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (firebase-config), which
 * no registry here serves: one set of config values by key.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = configs;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
