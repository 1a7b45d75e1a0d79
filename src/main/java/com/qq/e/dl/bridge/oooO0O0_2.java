package com.qq.e.dl.bridge;

/**
 * The layout description a node was made from.
 */
public interface oooO0O0_2 {
}
