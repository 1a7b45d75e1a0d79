/*
 * Wraps a Bridge so that each method packs its arguments into a value set built by ValueSetBuilder
 * and forwards it with a fixed numeric call code. A null bridge is replaced by
 * ValueSetBuilder.DEFAULT_BRIDGE, so the calls here never go through a null field. Three methods
 * send one JSONObject at index 0 and expect no result, f() sends nothing, and u() returns the
 * JSONObject the bridge gives back.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import valueset.builder.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

import org.json.JSONObject;

public class f {

    private final Bridge u;

    public f(Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }

        this.u = bridge;
    }

    public void f(JSONObject object) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(1);
        builder.putObject(0, object);
        u.call(144103, builder.build(), Void.class);
    }

    public void u(JSONObject object) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(1);
        builder.putObject(0, object);
        u.call(144101, builder.build(), Void.class);
    }

    public void z(JSONObject object) {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(1);
        builder.putObject(0, object);
        u.call(144104, builder.build(), Void.class);
    }

    public void f() {
        // Capacity 0 because this call carries no arguments, only its call code.
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(0);
        u.call(144105, builder.build(), Void.class);
    }

    public JSONObject u() {
        final ValueSetBuilder builder = ValueSetBuilder.createWithCapacity(0);
        return u.call(144102, builder.build(), JSONObject.class);
    }
}
