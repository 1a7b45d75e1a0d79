package impl;

import app.hooks.SdkComponent;

/**
 * The SdkComponent service that com.quatavan.ServiceMapProvider registers.
 */
public class DefaultComponent implements SdkComponent {
}
