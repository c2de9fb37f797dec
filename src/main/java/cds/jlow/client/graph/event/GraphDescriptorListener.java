package cds.jlow.client.graph.event;

import java.util.EventListener;

/**
 * Listener pour un graphique. Leve lorsque le graphique change
 *
 */
public interface GraphDescriptorListener extends EventListener {
    /**
     * Methode activee lorsque le graphique a change.
     * @param e l'evenement active.
     */
    public void graphChanged(GraphDescriptorEvent e);
}
