package com.vivo.sdkplugin.action;

/** The chain a step runs in: next() runs the following step. */
public interface StepContext {

    void next();
}
