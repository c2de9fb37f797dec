/*
 * Graph model that, when a cell holding a data descriptor is cloned, registers a fresh descriptor
 * for the copy instead of sharing the original.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IRegisterer;
import cds.jlow.client.util.Utils;

import org.jgraph.graph.DefaultGraphModel;

public class DefaultGModel extends DefaultGraphModel {

	private IRegisterer register;

	public DefaultGModel(IRegisterer register){
		super();
		this.register = register;
	}

	protected Object cloneUserObject(Object userObject) {

		if (userObject != null && userObject instanceof UserObject &&
				(((UserObject)userObject).getDescriptor()) instanceof IDataDescriptor){

			// The new unique key is registered as an instance of the original id, so the
			// registerer clones that descriptor and keeps the id as the copy's root.
			Object id = ((UserObject)userObject).getId();
			String key = Utils.getIdUnique();
			IDescriptor desc = register.putInstance(key, id);
			return new UserObject(key, desc, desc.toString());
		}
		else
			return super.cloneUserObject(userObject);
	}
}
