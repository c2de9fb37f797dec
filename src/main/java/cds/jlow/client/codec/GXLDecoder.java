package cds.jlow.client.codec;

import cds.jlow.client.graph.GraphJ;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jgraph.graph.DefaultGraphCell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Décodage d'un fichier GXL écrit par GXLEncoder dans un graphe.
 * Le graphe est reconstruit par ses propres méthodes, comme à la main : les
 * tâches par insert, les données par insertData, les connexions par connect.
 * @see GXLEncoder
 */
public class GXLDecoder {

	/**
	 * The whole file is read before the graph changes, so a file that is not GXL throws and leaves
	 * the graph as it was. Nodes whose key the registerer does not hold are left out, and so are
	 * the connections to them.
	 */
	public static void decode(InputStream in, GraphJ graph) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		Element root = doc.getDocumentElement();
		NodeList graphs = root.getElementsByTagName("graph");
		if (!root.getTagName().equals("gxl") || graphs.getLength() == 0)
			throw new IOException("GXLDecoder.decode.Error : not a GXL file");
		Element g = (Element) graphs.item(0);

		// Lecture des noeuds : identifiant -> attributs
		NodeList nodes = g.getElementsByTagName("node");
		Hashtable[] atts = new Hashtable[nodes.getLength()];
		Point[] points = new Point[atts.length];
		for (int i = 0; i < atts.length; i++) {
			atts[i] = new Hashtable();
			NodeList list = ((Element) nodes.item(i)).getElementsByTagName("attr");
			for (int j = 0; j < list.getLength(); j++) {
				Element att = (Element) list.item(j);
				Element value = (Element) att.getElementsByTagName("*").item(0);
				atts[i].put(att.getAttribute("name"), value.getTextContent());
			}
			points[i] = new Point(Integer.parseInt((String) atts[i].get("x")),
					Integer.parseInt((String) atts[i].get("y")));
		}
		NodeList edges = g.getElementsByTagName("edge");

		// Le graphe affiché est remplacé.
		graph.getGraphLayoutCache().remove(graph.getRoots(), true, true);
		graph.setName(g.getAttribute("id"));

		// identifiant du noeud -> groupe inséré, puis cellule
		Hashtable groups = new Hashtable();
		Hashtable cells = new Hashtable();
		for (int i = 0; i < atts.length; i++) {
			String id = ((Element) nodes.item(i)).getAttribute("id");
			Object type = atts[i].get("type");
			Object key = atts[i].get("key");
			DefaultGraphCell group = null;
			Object cell = null;
			if ("task".equals(type)) {
				group = graph.insert(points[i], key);
				if (group != null) cell = GraphJ.getCellForId(graph, key, new Object[] { group });
			} else if ("data".equals(type)) {
				group = graph.insertData(points[i], key, atts[i].get("data"));
				if (group != null) cell = graph.getModel().getChild(group, 0);
			}
			if (cell != null) {
				groups.put(id, group);
				cells.put(id, cell);
			}
		}
		// un port est celui de même clé dans le nouveau groupe de sa tâche
		for (int i = 0; i < atts.length; i++) {
			Object task = atts[i].get("task");
			Object group = (task == null) ? null : groups.get(task);
			if (!"port".equals(atts[i].get("type")) || group == null) continue;
			Object cell = GraphJ.getCellForId(graph, atts[i].get("key"), new Object[] { group });
			if (cell != null) cells.put(((Element) nodes.item(i)).getAttribute("id"), cell);
		}

		for (int i = 0; i < edges.getLength(); i++) {
			Object from = cells.get(((Element) edges.item(i)).getAttribute("from"));
			Object to = cells.get(((Element) edges.item(i)).getAttribute("to"));
			if (from != null && to != null)
				graph.connect(graph.getPortForCell(from), graph.getPortForCell(to));
		}
	}
}
