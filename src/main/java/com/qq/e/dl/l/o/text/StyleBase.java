/*
 * Abstract ViewNode that makes each subclass implement applyAttribute itself.
 */
package com.qq.e.dl.l.o.text;

import expression.CommandArgs;

import app.delegate.ViewNode;

public abstract class StyleBase extends ViewNode {


    @Override
    public abstract boolean applyAttribute(String key, CommandArgs dLAttribute);
}
