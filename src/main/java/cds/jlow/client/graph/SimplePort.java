/*
 * Port type that adds nothing to DefaultPort except its class; the no-argument constructor passes
 * a null user object.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultPort;

// ==========================================================================================================================
//                                         class : SimplePort
// ==========================================================================================================================
public class SimplePort extends DefaultPort {
	public SimplePort() {
		this(null);
	}

	public SimplePort(Object userObject) {
		super(userObject);
	}
}
