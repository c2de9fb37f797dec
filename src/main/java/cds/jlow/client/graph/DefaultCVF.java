/*
 * Creates views for graph cells, using a table from vertex cell class to view class filled in the
 * constructor. Each view is built by reflection through the view class's public constructor that
 * takes one Object. Cells with no registered view, or whose view cannot be built, get the jgraph
 * default view; SimplePort cells get a SimplePortView.
 */
package cds.jlow.client.graph;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.PortView;
import org.jgraph.graph.VertexView;

public class DefaultCVF extends DefaultCellViewFactory {

	protected Hashtable vertexviewMap = new Hashtable();

	public DefaultCVF(){

		// Classes are looked up by name in order; if one lookup fails, the pairs after it are not
		// registered and the error is only printed.
		try {
			putVertexView(Class.forName("cds.jlow.client.graph.NewCell"), Class.forName("cds.jlow.client.graph.NewView"));
			putVertexView(Class.forName("cds.jlow.client.graph.ExChoiceCell"), Class.forName("cds.jlow.client.graph.ExChoiceView"));
			putVertexView(Class.forName("cds.jlow.client.graph.SimpleMergeCell"), Class.forName("cds.jlow.client.graph.SimpleMergeView"));
			putVertexView(Class.forName("cds.jlow.client.graph.DataCell"), Class.forName("cds.jlow.client.graph.DataView"));
			putVertexView(Class.forName("cds.jlow.client.graph.UnknowCell"), Class.forName("cds.jlow.client.graph.UnknowView"));
			putVertexView(Class.forName("cds.jlow.client.graph.PortCell"), Class.forName("cds.jlow.client.graph.PortCellView"));
			putVertexView(Class.forName("cds.jlow.client.graph.GroupCell"), Class.forName("cds.jlow.client.graph.GroupView"));
		}
		catch (Exception e){
			System.err.println("DefaultCVF.Constructor.Error : "+e);
			e.printStackTrace();
		}
	}

	protected EdgeView createEdgeView(Object cell) {
		return super.createEdgeView(cell);
	}

	protected PortView createPortView(Object cell) {
		if (cell instanceof SimplePort)
			return new SimplePortView(cell);
		return super.createPortView(cell);
	}

	protected VertexView createVertexView(Object cell) {

		// Création d'un objet CellView
		if (cell != null){
			try {
				
				Class[] typeParams = {Object.class};
				Object[] args = {cell};
				// The lookup uses the exact class, so a subclass of a registered cell class is not
				// matched and gets the default view.
				Class viewClass = (Class)getVertexView(cell.getClass());

				if (viewClass != null){
					Constructor cons = viewClass.getConstructor(typeParams);
					// A view class without a public constructor taking Object throws here, so
					// control reaches the catch block and then the default view.
					if (cons != null)
						return (VertexView) cons.newInstance(args);
				}
			}
			catch (Exception e){
				System.err.println("GraphJ.createVertexView.Error : "+e);
				e.printStackTrace();
			}
		}
		return super.createVertexView(cell);
	}

	/**
	 * Null classes are ignored; a later call for the same cell class replaces its view.
	 */
	public void putVertexView(Class clazz, Class view){
		if (clazz != null && view != null)
			vertexviewMap.put(clazz, view);
	}

	public Object getVertexView(Class c){
		if (vertexviewMap != null)
			return vertexviewMap.get(c);
		return null;
	}
}
