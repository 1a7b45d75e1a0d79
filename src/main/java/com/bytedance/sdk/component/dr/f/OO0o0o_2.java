/*
 * Empty final class with no members beyond its implicit default constructor.
 */
package com.bytedance.sdk.component.dr.f;

public final class OO0o0o_2 {}
