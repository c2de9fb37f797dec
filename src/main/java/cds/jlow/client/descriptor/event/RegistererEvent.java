/*
 * Event raised by a registerer, with the registerer as source and an optional changed element that
 * defaults to null.
 */
package cds.jlow.client.descriptor.event;

import cds.jlow.client.descriptor.IRegisterer;

import java.util.EventObject;

public class RegistererEvent extends EventObject {

	private Object element;
	
	public RegistererEvent(IRegisterer registerer){
		this(registerer, null);
	}
	
	public RegistererEvent(IRegisterer registerer, Object element){
		super(registerer);
		this.element = element;
	}
}
