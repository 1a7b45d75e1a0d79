package stats;

import app.hooks.ModuleExtension;

/**
 * Statistics client that NativeDispatchProxy creates; com.welnofen.ServiceRegistry registers one as the
 * ModuleExtension service.
 */
public class StatsClient implements ModuleExtension {
}
