/*
 * Bridge wrapper whose two-argument methods send a View at index 0 and a p at index 1, while u(p)
 * sends only the p at index 0. Each method uses its own call code and expects no result. A null
 * bridge falls back to ValueSetBuilder.DEFAULT_BRIDGE.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import valueset.builder.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.m.f.f.p;

public class u {

    private final Bridge u;

    public u(Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }

        this.u = bridge;
    }

    public void f(View view, p info) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(2);
        builder.putObject(0, view);
        builder.putObject(1, info);
        u.call(141102, builder.build(), Void.class);
    }

    public void u(View view, p info) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(2);
        builder.putObject(0, view);
        builder.putObject(1, info);
        u.call(141101, builder.build(), Void.class);
    }

    public void u(p info) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(1);
        builder.putObject(0, info);
        u.call(141103, builder.build(), Void.class);
    }
}
