package cds.jlow.client.descriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Classe spécifique à tout les descripteurs des tâches.
 */
public abstract class AbstractTaskDescriptor extends AbstractDescriptor implements ITaskDescriptor {

//////////////////////  Attributs d'instances ///////////////////////

    /**
     * Nom de la tâches
     */
    private String name;

    /**
     * Un commentaire optionel sur la tâches.
     */
    private String comment;
        
    /**
     * Une liste de Keyword pour pouvoir récuperer ses proporiété atributs
     */
    private String idAtts;

    /**
     * Entrées/sorties de la tâches
     */
    protected ArrayList inputPort ,outputPort;


////////////////////// Accesseurs ///////////////////////
    /**
     * Retourne le nom optionel de la tâche.
     * @return le nom optionel de la tâche.
     */
    public String getName(){
        return name;
    }

    /**
     * Retourne le commentaire optionel sur la tâche.
     * @return le commentaire optionel sur la tâche.
     */
    public String getComment(){
        return comment;
    }

    public List getInputPort(){
        // Returns the live list, not a copy. inputPort and outputPort are never created here, so
        // they stay null until a subclass assigns them, and addInputPort or addOutputPort throw
        // before that.
        return inputPort;
    }

    public List getOutputPort(){
        return outputPort;
    }

    /**
     * Retourne un descripteur de serveur de données d'entrée
     * @param index contien le numéro de serveur entre 0 et <code>getInputPort().size()-1</code>
     * @return le descripteur d'entrée asoocier au port
     */
    public Object getInputPort(int index){
        // An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return inputPort.get(index);
    }

    /**
     * Retourne un descripteur de serveur de données de sortie
     * @param index contien le numéro de serveur entre 0 et <code>getOutputPort().size()-1</code>
     * @return le descripteur de sortie associé au port
     */
     public Object getOutputPort(int index){
        return outputPort.get(index);
    }


//////////////////////  Mutateurs de données ///////////////////////

    /**
     * Ajoute un serveur d'entrée aux descripteurs de gestion.
     * @param server le nouveau descripteur de serveur délégué.
     */
    public void addInputPort(Object server){
        // Duplicates and null entries are accepted as given.
        inputPort.add(server);
    }

    /**
     * Ajoute un serveur de sortie aux descripteurs de gestion.
     * @param server le nouveau descripteur de serveur délégué.
     */
    public void addOutputPort(Object server){
        outputPort.add(server);
    }

    /**
     * MAJ du nom de la tâche.
     * @param nouveau nom à donner à la tâche.
     */
    public void setName(String pName){
        this.name=pName;
    }

    /**
     * MAJ du commentaire éventuel de la tâche.
     * @param nouveau commentaire à donner à le tâche.
     */
    public void setComment(String pComment){
        this.comment = pComment;
    }

////////////////////// Méthodes d'instances ///////////////////////
    public String toString(){return name;}
    
    public String toHtml(){
    	String html = "<html>";
    	String color = "green";
    	// Name and comment are inserted unchanged, and null ones are left out.
    	if (name!=null)	html +="<font color='"+color+"'>Name</font> : "+name;
    	if (comment!=null) html += "<br><font color='"+color+"'>Comment</font> : <p align='justify'>"+comment+"</p>";
    	// Each attribute follows on its own line, in Hashtable enumeration order, which is not
    	// insertion order. Needs attable set.
    	Enumeration i = attable.keys();
    	while (i.hasMoreElements()){
    		Object att = i.nextElement();
    		html +="<br><font color='"+color+"'>" + att+"</font> : "+attable.get(att);
    	}
    	html +="</html>";
    	return html;
    }
    /**
     * Donne un commentaire sur l'objet particulier
     */
    public String getToolTipText(){
    	// The tooltip is the HTML form, so Swing renders it as markup.
    	return toHtml();
    }

}
