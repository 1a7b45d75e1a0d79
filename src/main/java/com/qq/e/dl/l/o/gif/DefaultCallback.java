/*
 * Provides a ViewNode.NodeObserver implementation with no members of its own.
 */
package com.qq.e.dl.l.o.gif;

import app.delegate.ViewNode;

public class DefaultCallback implements ViewNode.NodeObserver {
}
