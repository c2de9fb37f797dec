package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.graph.GraphJ;

import java.util.EventObject;

/**
 * Classe affectee aux evenements modifiant un descripteur.
 *
 */
public class GraphDescriptorEvent extends EventObject {
   // le graphe associe.
    private GraphJ graph;

    /**
     * Constructeur
     * @param desc le descripteur.
     */
    public GraphDescriptorEvent(IDescriptor desc) {
        // With this constructor getGraph returns null.
        this(desc, null);
    }

    /**
     * Constructeur
     * @param desc le descripteur.
     * @param graph le graphique.
     */
    public GraphDescriptorEvent(IDescriptor desc, GraphJ graph) {
        // The descriptor is the event source, read back with getSource().
        super(desc);
        this.graph = graph;
    }

    /**
     * Retourne le graphique associe.
     * @return le graphique.
     */
    public GraphJ getGraph() {
        return graph;
    }

}
