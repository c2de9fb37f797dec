package cds.jlow.client.codec;

import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.IRegisterer;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.UserObject;

import java.awt.geom.Rectangle2D;
import java.io.StringWriter;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Codage d'un graphe au format GXL (Graph eXchange Language).
 * Chaque tâche, donnée et port devient un noeud, chaque connexion tracée par
 * l'utilisateur (un arc hors des groupes des tâches) un arc.
 * @see GXLDecoder
 */
public class GXLEncoder {

	/**
	 * Returns the whole file. It is declared US-ASCII, so any other character is written as a
	 * character reference and the file reads the same whatever charset writes it.
	 */
	public static String encode(GraphJ graph) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element gxl = doc.createElement("gxl");
			doc.appendChild(gxl);
			Element g = doc.createElement("graph");
			g.setAttribute("id", graph.getName());
			g.setAttribute("edgemode", "directed");
			gxl.appendChild(g);

			IRegisterer register = graph.getRegister();
			GraphModel model = graph.getModel();
			Object[] cells = graph.getDescendants(graph.getRoots());
			// cellule -> identifiant du noeud
			Hashtable ids = new Hashtable();

			// Chaque tâche, donnée et port de tâche devient un noeud.
			for (int i = 0; i < cells.length; i++) {
				if (!(cells[i] instanceof DefaultGraphCell)) continue;
				DefaultGraphCell cell = (DefaultGraphCell) cells[i];
				IDescriptor desc = graph.getIDescriptor(cell);
				if (desc == null) continue;
				Object key = ((UserObject) cell.getUserObject()).getId();
				Element node = doc.createElement("node");
				if (desc instanceof ITaskDescriptor) {
					addAtt(doc, node, "type", "task");
				} else if (desc instanceof IDataDescriptor) {
					addAtt(doc, node, "type", "data");
					// la clé d'origine, en remontant les copies de copies
					while (!register.getRoot(key).equals(key)) key = register.getRoot(key);
					Object data = ((IDataDescriptor) desc).getData();
					if (data != null) addAtt(doc, node, "data", data.toString());
				} else if (desc instanceof IPortDescriptor) {
					Object task = getTaskCell(graph, model.getParent(cell));
					if (task == null) continue;
					addAtt(doc, node, "type", "port");
					addAtt(doc, node, "task", getId(ids, task));
				} else continue;
				node.setAttribute("id", getId(ids, cell));
				addAtt(doc, node, "key", key.toString());
				Rectangle2D b = GraphConstants.getBounds(cell.getAttributes());
				addAtt(doc, node, "x", "int", "" + (int) b.getX());
				addAtt(doc, node, "y", "int", "" + (int) b.getY());
				g.appendChild(node);
			}

			// Les connexions de l'utilisateur : les arcs sans parent.
			for (int i = 0; i < cells.length; i++) {
				if (!model.isEdge(cells[i]) || model.getParent(cells[i]) != null) continue;
				Object from = ids.get(model.getParent(model.getSource(cells[i])));
				Object to = ids.get(model.getParent(model.getTarget(cells[i])));
				if (from == null || to == null) continue;
				Element edge = doc.createElement("edge");
				edge.setAttribute("from", from.toString());
				edge.setAttribute("to", to.toString());
				g.appendChild(edge);
			}

			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "US-ASCII");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new RuntimeException("GXLEncoder.encode.Error : " + e);
		}
	}

	/**
	 * Renvoie l'identifiant du noeud d'une cellule, en le créant au premier appel.
	 */
	private static String getId(Hashtable ids, Object cell) {
		if (!ids.containsKey(cell)) ids.put(cell, "n" + ids.size());
		return (String) ids.get(cell);
	}

	/**
	 * Renvoie la cellule tâche d'un groupe, null si aucune.
	 */
	private static Object getTaskCell(GraphJ graph, Object group) {
		GraphModel model = graph.getModel();
		for (int i = 0; i < model.getChildCount(group); i++) {
			Object child = model.getChild(group, i);
			if (child instanceof DefaultGraphCell
					&& graph.getIDescriptor((DefaultGraphCell) child) instanceof ITaskDescriptor)
				return child;
		}
		return null;
	}

	private static void addAtt(Document doc, Element node, String name, String value) {
		addAtt(doc, node, name, "string", value);
	}

	private static void addAtt(Document doc, Element node, String name, String type, String value) {
		Element att = doc.createElement("attr");
		att.setAttribute("name", name);
		Element val = doc.createElement(type);
		val.appendChild(doc.createTextNode(value));
		att.appendChild(val);
		node.appendChild(att);
	}
}
