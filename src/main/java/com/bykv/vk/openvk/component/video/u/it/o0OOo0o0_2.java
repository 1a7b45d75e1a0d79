/*
 * Empty final class with no members beyond its implicit default constructor.
 */
package com.bykv.vk.openvk.component.video.u.it;

public final class o0OOo0o0_2 {}
