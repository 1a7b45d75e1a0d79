package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the module service locator's annotation that marks a service implementation
 * (app.service2.ActivityAdServiceImpl). The locator itself is not here.
 */
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
