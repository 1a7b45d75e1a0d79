package com.bytedance.sdk.openadsdk.m.f.f;

/** Stand-in for an (obfuscated) info model of the other ad network's SDK, handed through its bridge; a type only. */
public class p {
}
