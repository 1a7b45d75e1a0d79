package com.qq.e.dl.l.o.text;

import attr.AttributeValue;

import app.delegate.ViewNode;

public abstract class StyleBase extends ViewNode {


    @Override
    public abstract boolean applyAttribute(String key, AttributeValue dLAttribute);
}
