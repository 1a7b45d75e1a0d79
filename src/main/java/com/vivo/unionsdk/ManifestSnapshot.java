/*
 * Collects manifest components into four maps keyed by component name, plus the meta-data bundle.
 * The add methods write to these maps, and the getters hand out the maps themselves rather than
 * copies.
 */
package com.vivo.unionsdk;

import android.os.BaseBundle;
import android.os.Bundle;

import com.vivo.unionsdk.packageinfo.ActivityItem;
import com.vivo.unionsdk.packageinfo.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

/** What the installed app's manifest declares, by component name. */
public class ManifestSnapshot {
    private final Map<String, ActivityItem> activities = new HashMap<>();
    private final Map<String, ActivityItem> receivers = new HashMap<>();
    private final Map<String, ComponentEntry> services = new HashMap<>();
    private final Map<String, ComponentEntry> providers = new HashMap<>();
    private Bundle metaData;

    /**
     * A second item with the same name replaces the first.
     */
    public void addActivity(ActivityItem item) {
        activities.put(item.getName(), item);
    }

    public void addReceiver(ActivityItem item) {
        receivers.put(item.getName(), item);
    }

    public void addService(ComponentEntry item) {
        services.put(item.getName(), item);
    }

    /**
     * This fills the providers map.
     */
    public void addComponent(ComponentEntry item) {
        providers.put(item.getName(), item);
    }

    /**
     * Stored as given; getMetaData returns it typed as BaseBundle, and it is null until set.
     */
    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public BaseBundle getMetaData() {
        return metaData;
    }

    /**
     * The map itself is returned, so a caller's changes alter this snapshot.
     */
    public Map<String, ActivityItem> getActivities() {
        return activities;
    }

    public Map<String, ActivityItem> getReceivers() {
        return receivers;
    }

    public Map<String, ComponentEntry> getServices() {
        return services;
    }

    public Map<String, ComponentEntry> getProviders() {
        return providers;
    }
}
