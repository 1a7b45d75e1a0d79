/*
 * Called when a sync completes; it carries no result data.
 */
package com.vivo.unionsdk.session;

public interface SyncCallback {

    void onSyncComplete();
}
