/*
 * A StyleBase that accepts no attributes: applyAttribute returns false for every key.
 */
package com.qq.e.dl.l.o.text;

import expression.CommandArgs;

import app.delegate.ViewNode;

public class DefaultStyle extends StyleBase {

    public static class NoopCallback implements ViewNode.NodeObserver {
    }


    @Override
    public boolean applyAttribute(String key, CommandArgs dLAttribute) {
        return false;
    }
}
