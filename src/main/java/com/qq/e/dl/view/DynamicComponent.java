/*
 * Concrete dynamic component whose nested Factory observes ViewNode, declaring nothing.
 */
package com.qq.e.dl.view;

import app.delegate.ViewNode;

public class DynamicComponent extends BaseDynamicComponent {

    public static class Factory implements ViewNode.NodeObserver {

    }

}
