package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.IRegisterer;
import cds.jlow.client.graph.GraphJ;

import java.util.EventObject;

/**
 * Classe affectee aux evenements modifiant un registre.
 *
 * 
 */
public class GraphRegistererEvent extends EventObject {
   // le graphe associe.
    private GraphJ graph;

    /**
     * Constructeur
     * @param reg le registre.
     */
    public GraphRegistererEvent(IRegisterer reg) {
        // With this constructor getGraph returns null.
        this(reg, null);
    }

    /**
     * Constructeur
     * @param reg le registre.
     * @param graph le graphique.
     */
    public GraphRegistererEvent(IRegisterer reg, GraphJ graph) {
        // The registry is the event source, read back with getSource().
        super(reg);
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
