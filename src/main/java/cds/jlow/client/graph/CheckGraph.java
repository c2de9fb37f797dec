/*
 * Checks whether an edge may be drawn between graph ports, using each cell's UserObject descriptor
 * and the type code of its attribute set in the graph's registerer. checkType compares the type
 * codes of two descriptors. checkSourcePort and checkTargetPort decide whether a port view may
 * start or end an edge. checkEdge forbids links between two data descriptors.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;

import java.util.Iterator;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.PortView;

public class CheckGraph implements ICheckGraph {

	private GraphJ graph;

	public CheckGraph(GraphJ graph){
		this.graph = graph;
	}
	
	/**
	 * Equal type codes always match; apart from that, only the pairs NOTYPE/TASK and STRING/TASK,
	 * in either order, are accepted, so STRING with NOTYPE returns false. Both descriptors need
	 * attributes registered under their IDAtts, because the result of getAtt is dereferenced
	 * without a check.
	 */
	public boolean checkType(Object sourceDesc, Object targetDesc){
		char type1;
		char type2;
		
		type1 = graph.getRegister().getAtt(((IDescriptor)sourceDesc).getIDAtts()).getType();
		type2 = graph.getRegister().getAtt(((IDescriptor)targetDesc).getIDAtts()).getType();

		if (type1 == type2)
			return true;

		if (type1 == Attributs.NOTYPE && type2 == Attributs.TASK)
			return true;

		if (type1 == Attributs.TASK && type2 == Attributs.NOTYPE)
			return true;

		if (type1 == Attributs.STRING && type2 == Attributs.TASK)
			return true;

		if (type1 == Attributs.TASK && type2 == Attributs.STRING)
			return true;

		return false;
	}

	/**
	 * A port descriptor is a valid source when its TYPE attribute is missing or equals OUTPUT. An
	 * EXCHOICE task is never a source, an SPMERGE task port already used as a source refuses
	 * another, and every other descriptor is accepted.
	 */
	public boolean checkSourcePort(PortView view){

		Object userObject = ((DefaultGraphCell)view.getParentView().getCell()).getUserObject();
		if (userObject == null)
			return false;

		IDescriptor desc = ((UserObject)userObject).getDescriptor();

		if (desc instanceof IPortDescriptor){
			String IOAtt = (String)desc.getAtt(IPortDescriptor.TYPE);
			if (IOAtt != null)
				return IOAtt.equals(IPortDescriptor.OUTPUT);
			else
				return true;
		}
		else if (desc instanceof ITaskDescriptor){

			char type = graph.getRegister().getAtt(desc.getIDAtts()).getType();

			if (type == Attributs.EXCHOICE){
				return false;
			}

			// Un seul lien sortant autorisé
			if (type == Attributs.SPMERGE){
				DefaultPort port = (DefaultPort)view.getCell();
				Iterator it = port.edges();
				while (it.hasNext()){
					if (((DefaultEdge)it.next()).getSource().equals(view.getCell()))
						return false;
				}
			}
		}
		return true;
	}

	public boolean checkTargetPort(PortView view){

		Iterator it;
		// A port whose parent cell carries no user object can never be a target either.
		Object userObject = ((DefaultGraphCell)view.getParentView().getCell()).getUserObject();
		if (userObject == null)
			return false;

		IDescriptor desc = ((UserObject)userObject).getDescriptor();

		if (desc instanceof IPortDescriptor){
			String IOAtt = (String)desc.getAtt(IPortDescriptor.TYPE);
			// A missing TYPE attribute counts as a valid input.
			if (IOAtt != null && !(IOAtt.equals(IPortDescriptor.INPUT)))
				return false;
		}
		// Data and port descriptors accept at most one incoming edge: any existing edge targeting
		// this port makes it refuse.
		if (desc instanceof IDataDescriptor || desc instanceof IPortDescriptor){
			it = ((DefaultPort)view.getCell()).edges();

			while (it.hasNext()){
				if (((DefaultEdge)it.next()).getTarget().equals(view.getCell()))
					return false;
			}
		}
		if (desc instanceof ITaskDescriptor){
			char type =  graph.getRegister().getAtt(desc.getIDAtts()).getType();
			if (type == Attributs.EXCHOICE)
				return false;
		}
		return true;
	}
	
	/**
	 * Only data-to-data pairs are refused; any other pair, including nulls, passes.
	 */
	public boolean checkEdge(Object source, Object target){
		if (source instanceof IDataDescriptor &&
				target instanceof IDataDescriptor)
			return false;
		return true;
	}
}
