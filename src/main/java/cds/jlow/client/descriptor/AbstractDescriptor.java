package cds.jlow.client.descriptor;

import cds.jlow.client.descriptor.event.DescriptorEvent;
import cds.jlow.client.descriptor.event.DescriptorListener;

import java.util.Hashtable;

import javax.swing.event.EventListenerList;

/**
 * Classe spécifique à tout les descripteurs.
 */
public abstract class AbstractDescriptor implements IDescriptor {

//////////////////////  Attributs d'instances ///////////////////////

    /**
     * Une liste de Keyword pour pouvoir récuperer ses proporiété atributs
     */
    protected String idAtts;
    
    /**
     * Toutes les propriété atributs associé au composant représanté par cette classe.
     */
    protected Hashtable attable;

    /**
     * Liste d'écoutant des evenement du descripteur èmit.
     */
    protected EventListenerList listenerList = new EventListenerList();

////////////////////// Accesseurs ///////////////////////
    
    /**
     * Retourne les clé () pour pouvoir récuperer ses proriété atributs
     * @return une chaine de caractères contenant les IDs.
     */
    public String getIDAtts(){
        return idAtts;
    }

    public Object getAtt(Object pKey){
        // attable stays null until setAttable is called, and getAtt and putAtt throw
        // NullPointerException before that. Hashtable also rejects null keys and values.
        return attable.get(pKey);
    }
    
    public void putAtt(Object key,Object value){
        attable.put(key,value);
    }

//////////////////////  Mutateurs de données ///////////////////////

    protected void setAttable(Hashtable attribut){
        // The table is stored as given, not copied, so the caller and this descriptor share it.
        this.attable = attribut;
    }

    /**
     * MAJ des ats (id).
     * @param idAtts id des ats.
     */
    public void setIDAtts(String idAtts){
        this.idAtts=idAtts;
    }
    

////////////////////// Méthodes d'instances ///////////////////////

    public String toString(){return null;}
    

    /**
     * Donne un commentaire sur l'objet particulier
     */
    public String getToolTipText(){return null;}
  
    public Object clone(){
    	// Returns null unless a subclass overrides it, as PortDescriptor does.
    	return null;
    }

//////////////////////  Mutateurs d'evenement ///////////////////////
    
    public void addDescriptorListener(DescriptorListener dl) {
        listenerList.add(DescriptorListener.class,dl);
    }

    public void removeDescriptorListener(DescriptorListener dl) {
        // A null listener is ignored.
        if (dl != null)  
            listenerList.remove(DescriptorListener.class, dl);
    }

    public DescriptorListener[] getDescriptorListener() {
        return (DescriptorListener[])(listenerList.getListeners(
                DescriptorListener.class));
    }
    
    /**
     * Préviens tout les ecouteur de l'objet cible.
     * @param evenement.
     */
    protected void fireValueChanged(DescriptorEvent e){
        // Guaranteed to return a non-null array 
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying 
        // those that are interested in this event 
        if (e==null) e = new DescriptorEvent(this);
        // The array holds [class, listener] pairs, so i steps by 2 from the last pair. With two
        // listeners the length is 4 and i is 2 then 0. Every listener gets the same event object.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == DescriptorListener.class) 
                ((DescriptorListener)listeners[i+1]).valueChanged(e); 
        }
    }
}
