package cds.jlow.client.descriptor;

/**
 * Cette interface contient les methodes minimales que devrait possedé une classe pour etre un descripteur de données.
 */
public interface IDataDescriptor extends IDescriptor {

    /**
     * Constante de nom d'atributs :
     * <li> type
     * <li> flag
     */
    public static final String  TYPE="type", FLAG="flag";

    /**
     * Constante de flag :
     */
    public static final char RECEIVE='r', NORECEIVE='n';
	
	/**
	 * Retourne l'objet particulier.
	 * @return l'objet particulier.
	 */
	public Object getData();

	/**
	 * MAJ de l'objet particulier.
	 * Evenement levé.
	 * @param object le nouvel objet
	 */
	public void setData(Object object);
	
	/**
	 * Donne le drapeau de reception de non.
	 * @return retourne 'r' si doit recevoir sinon 'n'
	 */
	public char getFlag();

	/**
	 * Le descripteur devra recevoir ou non des données.
	 * @param flag 'r' si doit recevoir en entrée sinon 'n'
	 */
	public void setFlag(char flag);
}
