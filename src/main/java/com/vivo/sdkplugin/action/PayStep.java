package com.vivo.sdkplugin.action;

/** One step of the authentication chain. */
public interface PayStep {

    void execute(StepContext context);
}
