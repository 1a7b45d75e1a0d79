/*
 * Adds an ad spec and a dispatcher hook to the renderer contract; ContainerLayout reaches both by
 * type check.
 */
package ad.render;

import ad.listener.AdEventDispatcher;

import spec.AdSpec;

public interface AdRendererWithListener extends AdRenderer {

	public AdSpec getAdSpec();

	public void setAdListener(AdEventDispatcher dispatcher);

}
