package cds.jlow.client.graph.event;

import java.util.EventListener;

/**
 * Listener pour un message associe a une cellule
 * 
 */
public interface MsgListener extends EventListener {
    /**
     * Methode activee lorsque un message concernant une cellule a ete recu.
     * @param e l'evenement lie.
     */
    public void msgReceived(MsgEvent e);
}
