package cds.jlow.client.graph;

import org.jgraph.graph.PortView;

// ==========================================================================================================================
//                                         INTERFACE : ICheckGraph
// ==========================================================================================================================
public interface ICheckGraph {
  /**
  * Tests if given objects are similar.
  */
  public boolean checkType(Object portCell, Object port);

	/**
	 * Tests if Port is allowed to resolve as source port.
	 */
	public boolean checkSourcePort(PortView port) ;

	/**
	 * Tests if Port is allowed to resolve as target port.
	 */
	public boolean checkTargetPort(PortView port) ;

	/**
	 * Tests if given source & target are allowed (Called only if Port tests are successful.)
	 */
	public boolean checkEdge(Object sourcePort, Object targetPort) ;

}
