package cds.jlow.client.descriptor;

/**
 * Cette interface contient les methodes minimales que devrait possedé une classe pour etre un descripteur de port.
 */
public interface IPortDescriptor extends IDescriptor {

	/**
     * Constante de nom d'atributs :
     * <li> IO
     */
    public static final String  TYPE="IO";
    
    /**
     * Constante de type de port :
     * <li> OUTPUT
     * <li> INPUT
     * <li> UNKNOW
     */
    public static final String  OUTPUT="o",INPUT="i", UNKNOW="u";

    /**
     * Retourne le nom du descripteur.
     * @return le nom de la tâche.
     */
    public String getName();

    /**
     * Retourne le commentaire du descripteur.
     * @return le commentaire de la tâche.
     */
    public String getComment();

}
