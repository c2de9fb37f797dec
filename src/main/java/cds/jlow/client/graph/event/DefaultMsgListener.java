package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.graph.GraphJ;

import java.awt.Color;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphCell;

/**
 * Listener par defaut associe a un message. On peut activer un ecouteur du message s'il correspond a un cellule.
 * Exemple  : Pour des cellules "Data" sans donnee associe
 *  on les colore avec la couleur d'erreur
 * @see cds.jlow.client.descriptor.Attributs
 *
 */
public class DefaultMsgListener implements MsgListener {

    /**
     * Colours a cell according to its descriptor's data: the fill colour (white by default) when
     * data is present, the error colour otherwise.
     */
    public void msgReceived(MsgEvent e) {
      GraphCell cell = e.getCell();
      // The event source must be a GraphJ.
      GraphJ graph = (GraphJ) e.getSource();
      IDataDescriptor dd = null;
      if (cell != null && cell instanceof DefaultGraphCell )
      {
       // Only cells whose descriptor is an IDataDescriptor may be sent here, or this cast throws.
       dd = (IDataDescriptor)graph.getIDescriptor((DefaultGraphCell)cell);
      }
      
      if (dd != null)
      { 
        Object data = dd.getData();
        Attributs att= graph.getRegister().getAtt(dd.getIDAtts());
      
        Color couleur= null;
        if (data != null )
        { 
            // The flag is set only when data is present; it is not changed when data is missing.
            dd.setFlag(IDataDescriptor.NORECEIVE);
            // couleur de remplissage, blanche par defaut
            couleur = ((Color)att.getAtt(Attributs.FILLDATACOLOR));
            if (couleur == null) couleur = Color.WHITE;
        }
        else
        { 
            couleur = (((Color)att.getAtt(Attributs.ERRORDATACOLOR)));
            if (couleur == null) couleur = Attributs.DEFAULTEDC;
        }
        
        if (cell != null) graph.changeAtt(cell, Attributs.DRAWCOLOR, couleur);
      }
    }

}
