/*
 * Empty abstract base giving dynamic components ContainerLayout behavior.
 */
package com.qq.e.dl.view;

import app.adapter.ContainerLayout;

public abstract class BaseDynamicComponent extends ContainerLayout {

}
