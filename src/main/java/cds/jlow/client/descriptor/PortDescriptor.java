package cds.jlow.client.descriptor;

import java.util.Hashtable;

/**
 * Cette classe contient les methodes minimales que devrait possedé une classe pour etre un descripteur de serveur.
 */
public class PortDescriptor extends AbstractDescriptor implements IPortDescriptor {
	
//////////////////////  Attributs d'instances ///////////////////////
	    
	/**
	 * Nom du port
	 */
	private String name;
	
	/**
	 * Un commentaire optionel sur la port.
	 */
	private String comment;
		
	/**
	 * Une liste de Keyword pour pouvoir récuperer ses propriété atributs
	 */
	private String idAtts;

//////////////////////  Attributs d'instances ///////////////////////

	/**
	 * Toutes les propriété des atributs associé au composant représanté par cette classe.
	 */
	private Hashtable attable;

//////////////////////  Constructeur ///////////////////////

	/**
	 * Construction d'un descripteur de port.
	 * @param name le nom associé au port.
	 * @param comment si non null contient un commentaire sur le port.
	 */
	public PortDescriptor(String name, String comment, String idAtts){
		// The type defaults to UNKNOW.
		this(name,comment,idAtts,UNKNOW);
	}
	
	/**
	 * Construction d'un descripteur de port.
	 * @param name le nom du port.
	 * @param comment si non null contient un commentaire sur le port.
	 */
	public PortDescriptor(String name, String comment, String idAtts, String type){
		this.name = name;
		this.comment = comment;
		this.idAtts = idAtts;
		// This private table hides the inherited attable, and getAtt and putAtt below are
		// overridden to use it, so the inherited table stays null. It must be created before
		// setType, which writes into it.
		attable=new Hashtable();
		// Hashtable rejects null, so a null type throws NullPointerException. Every port therefore
		// has a TYPE entry.
		setType(type);
	}

////////////////////// Accesseurs ///////////////////////
	    
	/**
	 * Retourne le nom du port.
	 * @return le nom du port.
	 */
	public String getName(){
		return name;
	}
	    
	/**
	 * Retourne le commentaire associé au port.
	 * @return le commentaire du port, null si aucun.
	 */
	public String getComment(){
		return comment;
	}
	
	/**
	 * Retourne les clés pour pouvoir récuperer ses propriétés atributs
	 * @return une chaine de caractères contenant les IDs.
	 */
	public String getIDAtts(){
	    // idAtts here hides the inherited field, and both its accessors are overridden to use this
	    // one.
	    return idAtts;
	}
	
	public String getType(){
		return (String)getAtt(TYPE);
	}

//////////////////////  Mutateurs de donnes ///////////////////////

	/**
	 * MAJ du nom du port.
	 * @param name le nouveau nom du port.
	 */
	public void setName(String name){
		this.name=name;
	}
	   
	/**
	 * MAJ du commentaire lie au port.
	 * @param comment le nouveau commentaire
	 */
	public void setComment(String comment){
		this.comment = comment;
	}
	    
	/**
	 * MAJ des ats (key).
	 * @param clé des ats.
	 */
	public void setIDAtts(String idAtts){
		this.idAtts=idAtts;
	}
	
	/**
	 * Change le type du Descripteur
	 * @param le nouveau type du descripteur
	 */
	public void setType(String type){ putAtt(TYPE,type);}

//////////////////////  Mutateurs de donnes ///////////////////////


	/**
	 * Cherche l'attribut demandé dans la table des attributs du port.
	 * @param key un mot clé permettant d'identifier l'atribut voulu.
	 * @return retourne l'attribut associé à la clé, null si aucun.
	 * @see #putAtt
	 */
	public Object getAtt(Object key){
		return attable.get(key);
	}

	/**
	 * Modifie (ajoute) un attribut dans la table des attributs.
	 * @param key un mot clé permettant d'identifier l'atribut.
	 * @param value l'atribut à ajouter
	 * @see #getAtt
	 */
	public void putAtt(Object key,Object value){
		attable.put(key,value);
	}

////////////////////// Méthodes d'instances ///////////////////////

	public String toString(){
		// Returns the port type code, such as OUTPUT, INPUT or UNKNOW, not the name.
		String att = (String)getAtt(TYPE);
		if (att!=null) return att; else return null;
	}
	    
	public String toHtml(){
		String html = "<html>";
		String color = "green";
		if (name!=null)	html +="<font color='"+color+"'>Name</font> : "+name;
		// A blank or whitespace-only comment is left out of the tooltip.
		if (comment!=null && !comment.trim().equals("")) html += "<br><font color='"+color+"'>Comment</font> : <p align='justify'>"+comment+"</p>";
		html +="</html>";
		return html;
	}

	/**
	 * Donne un commentaire sur l'objet particulier
	 */
	public String getToolTipText(){
		return toHtml();
	}
	/**
	 * Retourne un clone du descripteur de port.
	 * @return Object de type PortDescriptor.
	 */
	public Object clone(){
		// The copy gets the same name, comment, idAtts and type, and the attribute values are
		// shared, not copied.
		PortDescriptor desc = new PortDescriptor(getName(),getComment(),getIDAtts(),getType());
		// copie dans la table propre au port, celle lue par getAtt
		desc.attable = new Hashtable(attable);
		return desc;
	}
}
