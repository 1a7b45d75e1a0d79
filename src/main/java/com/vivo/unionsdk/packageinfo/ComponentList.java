/*
 * Collects the integration config into nine separate lists that callers fill through the add
 * methods and read back through the getters. The add methods are overloaded by argument type, so
 * addEntry with an ActivityItem, a ComponentEntry or a MetaDataEntry fills three different lists,
 * and the Secondary and Extra variants split by type the same way. The getters return the lists
 * themselves, so a caller that changes a returned list changes this config.
 */
package com.vivo.unionsdk.packageinfo;

import java.util.ArrayList;

/**
 * The integration config: activities that must be declared and ones that must not, services and
 * receivers that must not, entries that must be, meta-data, and three lists of resource names
 * that must not be in the app.
 */
public class ComponentList {
    private final ArrayList<ActivityItem> activities = new ArrayList<>();
    private final ArrayList<ActivityItem> activityAliases = new ArrayList<>();
    private final ArrayList<ActivityItem> receivers = new ArrayList<>();
    private final ArrayList<ComponentEntry> services = new ArrayList<>();
    private final ArrayList<ComponentEntry> providers = new ArrayList<>();
    private final ArrayList<MetaDataEntry> metaDataEntries = new ArrayList<>();
    /**
     * addName, addSecondaryName and addExtraName fill these three lists, one list each and in the
     * same order.
     */
    private final ArrayList<String> firstResourceNames = new ArrayList<>();
    private final ArrayList<String> secondResourceNames = new ArrayList<>();
    private final ArrayList<String> thirdResourceNames = new ArrayList<>();

    public void addEntry(ActivityItem activity) {
        activities.add(activity);
    }

    public void addSecondaryEntry(ActivityItem activity) {
        activityAliases.add(activity);
    }

    /**
     * Receivers have the same ActivityItem type as activities, so only the method name decides
     * which list an item joins.
     */
    public void addExtraEntry(ActivityItem receiver) {
        receivers.add(receiver);
    }

    public void addEntry(ComponentEntry service) {
        services.add(service);
    }

    public void addSecondaryEntry(ComponentEntry provider) {
        providers.add(provider);
    }

    /**
     * Java picks the overload by static type, so a MetaDataEntry held in a ComponentEntry variable
     * goes to addEntry(ComponentEntry) and joins the services instead of this list.
     */
    public void addEntry(MetaDataEntry metaData) {
        metaDataEntries.add(metaData);
    }

    public void addName(String name) {
        firstResourceNames.add(name);
    }

    public void addSecondaryName(String name) {
        secondResourceNames.add(name);
    }

    public void addExtraName(String name) {
        thirdResourceNames.add(name);
    }

    public ArrayList<ActivityItem> getActivities() {
        return activities;
    }

    public ArrayList<ActivityItem> getActivityAliases() {
        return activityAliases;
    }

    public ArrayList<ActivityItem> getReceivers() {
        return receivers;
    }

    public ArrayList<ComponentEntry> getServices() {
        return services;
    }

    public ArrayList<ComponentEntry> getProviders() {
        return providers;
    }

    public ArrayList<MetaDataEntry> getMetaDataEntries() {
        return metaDataEntries;
    }

    public ArrayList<String> getFirstResourceNames() {
        return firstResourceNames;
    }

    public ArrayList<String> getSecondResourceNames() {
        return secondResourceNames;
    }

    public ArrayList<String> getThirdResourceNames() {
        return thirdResourceNames;
    }
}
