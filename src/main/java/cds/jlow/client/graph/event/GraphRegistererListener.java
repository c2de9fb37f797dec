package cds.jlow.client.graph.event;

import java.util.EventListener;

/**
 * Listener pour un graphique. Leve lorsque le graphique change (un descripteur a ete ajoute, modifie
 * ou supprime).
 *
 */
public interface GraphRegistererListener extends EventListener {
    /**
     * Methode activee lorsque le graphique a change.
     * @param e l'evenement active.
     */
    public void graphChanged(GraphRegistererEvent e);
}
