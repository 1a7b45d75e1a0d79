/*
 * Implements ViewNode.NodeObserver and declares no members of its own.
 */
package com.qq.e.dl.view.container;

import app.delegate.ViewNode;

public class ContainerStateListener implements ViewNode.NodeObserver {
}
