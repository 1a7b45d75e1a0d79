/*
 * Dispatcher that ContainerLayout hands to renderers, exposing addAdListener for AdEventListener
 * registrations.
 */
package ad.listener;

public class AdEventDispatcher {

	public void addAdListener(AdEventListener listener) {
		throw null;
	}

}
