package cds.jlow.client.descriptor.event;

import java.util.EventListener;

/**
 * Notified on descriptor value changes and before each put or removal in the registry.
 */
public interface RegistererListener extends EventListener {

	/**
	 * Evoked when the value changes
	 */
	void registererChanged(RegistererEvent re);
}
