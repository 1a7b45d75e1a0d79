/*
 * Empty final class with no members beyond its implicit default constructor.
 */
package com.bytedance.sdk.component.z.f.u.x;

public final class OO0o0o_2 {}
