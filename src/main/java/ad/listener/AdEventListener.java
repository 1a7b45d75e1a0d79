/*
 * Method-less interface, used as the parameter type of AdEventDispatcher.addAdListener.
 */
package ad.listener;

public interface AdEventListener {
}
