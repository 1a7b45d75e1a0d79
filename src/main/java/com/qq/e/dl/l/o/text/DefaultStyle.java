package com.qq.e.dl.l.o.text;

import attr.AttributeValue;

import app.delegate.ViewNode;

public class DefaultStyle extends StyleBase {

    public static class NoopCallback implements ViewNode.NodeObserver {
    }


    @Override
    public boolean applyAttribute(String key, AttributeValue dLAttribute) {
        // Returns false for every key and never calls super.
        return false;
    }
}
