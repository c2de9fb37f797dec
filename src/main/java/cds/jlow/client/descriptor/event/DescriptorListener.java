package cds.jlow.client.descriptor.event;

import java.util.EventListener;

/**
 * Registerer attaches one to each AbstractDataDescriptor it stores and relays the change to its
 * own listeners.
 */
public interface DescriptorListener extends EventListener {

	/**
	* Evoked when the value changes
	*/
	void valueChanged(DescriptorEvent re);
}
