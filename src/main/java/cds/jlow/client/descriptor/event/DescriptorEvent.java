/*
 * Event whose source is the descriptor that changed, passed to descriptor listeners.
 */
package cds.jlow.client.descriptor.event;

import cds.jlow.client.descriptor.IDescriptor;

import java.util.EventObject;

public class DescriptorEvent extends EventObject {

	public DescriptorEvent(IDescriptor descriptor){
		super(descriptor);
	}
}
