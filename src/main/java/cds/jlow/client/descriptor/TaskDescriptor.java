package cds.jlow.client.descriptor;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *  Implémentation d'un descripteur d'une tache
 */

public class TaskDescriptor extends AbstractTaskDescriptor{

	private Hashtable optable;

	/**
	 * Operand, attribute and port collections all start empty here.
	 */
	public TaskDescriptor(String name, String idAtts){
		
		setName(name);
		setIDAtts(idAtts);
		this.optable = new Hashtable();
		super.attable = new Hashtable();
		super.inputPort = new ArrayList();
		super.outputPort = new ArrayList();
	}

	/**
	 * Retourne la valeur d'une opérande,
	 * renvoie null si l'opérande n'a pas été définie.
	 * 
	 * @param key L'identificateur du nom de l'opérande.
	 * @return La valeur.
	 */
	public Object getOpt(Object key){
		return optable.get(key);
	}

	/**
	 * Affecte une valeur à un opérande du descripteur.
	 * 
	 * @param key L'identificateur de l'opérande.
	 * @param opt La valeur de l'opérande.
	 */
	public void putOpt(Object key, Object opt){
		// Hashtable rejects a null key or value with NullPointerException, so an operand cannot be
		// cleared by putting null.
		optable.put(key, opt);
	}
}
