package cds.jlow.client.graph.event;

import java.util.EventObject;

import org.jgraph.graph.GraphCell;

/**
 * Classe relative a un message associe a une cellule (attendu)
 * 
 */
public class MsgEvent extends EventObject {
    // la cellule associee.
    private GraphCell cell;

    /**
     * Contruteur
     * @param source le source du message.
     * @param cell la cellule associee.
     */
    public MsgEvent(Object source, GraphCell cell) {
        // DefaultMsgListener casts the source to GraphJ.
        super(source);
        // The cell may be null; DefaultMsgListener then does nothing.
        this.cell = cell;
    }

    /**
     * Retourne la cellule liee.
     * @return Retourne la cellule liee.
     */
    public GraphCell getCell() {
        return cell;
    }

}
