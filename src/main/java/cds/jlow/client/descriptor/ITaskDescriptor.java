package cds.jlow.client.descriptor;

import java.util.List;

/**
 * Cette interface contient les methodes minimales que devrait possedé une classe pour etre un descripteur de tâche.
 */
public interface ITaskDescriptor extends IDescriptor {

	/**
	 * Retourne le nom de la tâche.
	 * @return le nom de la tâche.
	 */
	public String getName();

	/**
	 * Retourne le commentaire éventuel sur la tâche.
	 * @return le commentaire éventuel sur la tâche.
	 */
	public String getComment();

	/**
	 * Retourne la liste des descripteur des entrées ou, si inexistant, null.
	 * @return une liste de descripteur, ou null
	 */
	public List getInputPort();

	/**
	 * Retourne la liste des descripteur des sorties ou, si inexistant, null.
	 * @return une liste de descripteur, ou null
	 */
	public List getOutputPort();

	/**
	 * Retourne un descripteur de serveur de données d'entrée
	 * @param index contien le numéro de serveur entre 0 et <code>getInputPort().size()-1</code>
	 * @return le descripteur d'entrée asoocier au port
	 */
	public Object getInputPort(int index);

	/**
	 * Retourne un descripteur de serveur de données de sortie
	 * @param index contien le numéro de serveur entre 0 et <code>getOutputPort().size()-1</code>
	 * @return le descripteur de sortie associé au port
	 */
	 public Object getOutputPort(int index);
	
	/**
	 * Ajoute un serveur d'entrée aux descripteurs de gestion.
	 * @param server le nouveau descripteur de serveur délégué.
	 */
	public void addInputPort(Object server);
	
	/**
	 * Ajoute un serveur de sortie aux descripteurs de gestion.
	 * @param server le nouveau descripteur de serveur délégué.
	 */
	public void addOutputPort(Object server);
}
