/*
 * Sends a View, x, y and a finish flag through a Bridge at indexes 0 to 3 under a single call
 * code, with no result. A null bridge falls back to ValueSetBuilder.DEFAULT_BRIDGE.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import valueset.builder.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

public class z {

    private final Bridge u;

    public z(Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }

        this.u = bridge;
    }

    public void u(View view, float x, float y, boolean finish) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(4);
        builder.putObject(0, view);
        builder.putFloat(1, x);
        builder.putFloat(2, y);
        builder.putBoolean(3, finish);
        u.call(142101, builder.build(), Void.class);
    }
}
