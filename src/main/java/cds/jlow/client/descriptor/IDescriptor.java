package cds.jlow.client.descriptor;

/**
 * Cette interface contient les methodes minimales que devrait possedé une classe pour etre un descripteur.
 */
public interface IDescriptor {
	
//////////////////////  Accesseur ///////////////////////
    /**
     * Retourne les clé () pour pouvoir récuperer ses proriété atributs
     * @return une chaine de caractères contenant les IDs.
     */
    public String getIDAtts();

    /**
     * In the descriptors of this package the lookup is a Hashtable get, which returns null for an
     * absent key and throws NullPointerException for a null key.
     */
    public Object getAtt(Object key);

    /**
     * Modifie (ajoute) un attribut.
     * @param key la clé de l'attribut.
     * @param val la valeur de l'attribut.
     */
    public void putAtt(Object key,Object val);
    
    
////////////////////// Méthodes d'instances ///////////////////////

    /**
     * Retourne une chaine de caractère représentant ce descripteur.
     * @return une chaine de carractère significative.
     */
    public String toString();

    /**
     * Donne un commentaire sur l'objet particulier, en l'ocurance ici la tâche.
     * @return commentaire éventuel sur la tâche, null si aucun.
     */
    public String getToolTipText();
  
    /**
     * Clonage du composant.
     */
    public Object clone();  

}
