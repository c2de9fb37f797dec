package cds.jlow.client.descriptor;

import cds.jlow.client.descriptor.event.DescriptorEvent;
import cds.jlow.client.descriptor.event.DescriptorListener;
import cds.jlow.client.descriptor.event.RegistererEvent;
import cds.jlow.client.descriptor.event.RegistererListener;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.event.EventListenerList;

/** 
 * <p>Registre des descripteurs et de leurs attributs.
 */

public class Registerer implements IRegisterer {

	/**
	 * Attribute sets keyed by their own id, kept apart from descriptorMap. Removing a descriptor
	 * leaves its attributes in place.
	 */
	private Hashtable attributsMap; 
	/**
	 * Maps each key to a RegisteryNode that holds the descriptor and the key it was copied from.
	 * That root key is null for an original.
	 */
	private Hashtable descriptorMap;

	public Registerer(){
		super();
		this.attributsMap = new Hashtable();
		this.descriptorMap = new Hashtable();
	}

	/**
	 * Ajoute dans le registre, un descripteur identifié par une clé.
	 * Si une valeur est déjà associée à la clé,
	 * l'ancien descripteur est remplacé par le nouveau descripteur.
	 * Null n'est pas autorisé que ce soit pour la clé ou le descripteur.
	 * 
	 * @param key La clé, ne peut pas être null.
	 * @param desc objet descripteur, pas de null autorisé.
	 * @return l'objet descripteur ajouter sinon renvoie null.
	 */
	public IDescriptor putDescriptor(Object key, IDescriptor desc){
		return putDescriptor(key, desc, null);
	}

	/**
	 * A null key or descriptor returns null and changes nothing: no listener is attached and no
	 * event fires. Otherwise any entry already under key is replaced.
	 */
	public IDescriptor putDescriptor(Object key, IDescriptor desc, Object root){
		RegisteryNode node = null;

		if (key == null || desc == null){
			return null;
		}

		// Only AbstractDataDescriptor instances get a forwarding listener, so only their changes
		// reach registerer listeners. Each call attaches a new one, so putting the same descriptor
		// twice forwards its changes twice.
		if (desc instanceof AbstractDataDescriptor)
			((AbstractDataDescriptor)desc).addDescriptorListener(createDescriptorListener());

		node = new RegisteryNode(desc, root);

		// Listeners are notified before the map changes, so a listener reading the registry during
		// the event still sees the previous entry.
		fireRegistererChanged(null);

		descriptorMap.put(key, node);

		return node.getDescriptor();
	}

	/**
	 * Ajoute dans le registre, un descripteur identifié par une clé.
	 * Le descripteur est obtenu en faisant une recopie du descripteur désigné
	 * par la valeur du contenu de la clé <code>root</code>.
	 * Si une valeur est déjà associée à la clé,
	 * l'ancien descripteur est remplacé par le nouveau descripteur.
	 * Null n'est pas autorisé que ce soit pour la clé ou le descripteur.
	 * 
	 * @param key La clé, ne peut pas être null.
	 * @param root La clé du descripteur à recopier.
	 * @return l'objet descripteur ajouter sinon renvoie null.
	 */
	public IDescriptor putInstance(Object key, Object root){
		IDescriptor desc = null;

		// Root must name a registered descriptor. The copy is stored with root recorded, so
		// getRoot leads back to the original. A null root leaves desc null, and nothing is stored.
		if (root != null){
			desc = (IDescriptor)getDescriptor(root).clone();
		}
		return putDescriptor(key, desc, root);
	}

	/**
	 * Retourne le descripteur associé au contenu de la clé.
	 * 
	 * @param key identificateur du descripteur dans le registre,
	 * peut être null.
	 * @return le descripteur associé au contenu de la clé.
	 * Peut retourner null si aucun descripteur n'est associé à cette clé
	 * ou si la clé est null.
	 */
	public IDescriptor getDescriptor(Object key){
		Object desc = null;
		if (key == null)
			return null;

		desc = descriptorMap.get(key);

		if (desc != null)
			return ((RegisteryNode)desc).getDescriptor();

		return null;
	}

	/**
	 * Linear scan over every key. putDescriptor rejects null, so equals is never called on null.
	 * If several keys hold equal descriptors, the one returned depends on Hashtable enumeration
	 * order.
	 */
	public Object getDescriptorKey(Object desc){

		Object key = null;

		Enumeration e = descriptorMap.keys();
		while (e.hasMoreElements()){
			key = e.nextElement();
			if (getDescriptor(key).equals(desc))
				return key;
		}
		return null;
	}

	/**
	 * Gives the key a copy was made from, the key itself for an original, and null for an unknown
	 * key. After putInstance("b", "a"), both getRoot("b") and getRoot("a") return "a".
	 */
	public Object getRoot(Object key){

		RegisteryNode node = (RegisteryNode)descriptorMap.get(key);

		if (node != null && node.getRoot() != null)
			return node.getRoot();

		if (node != null)
			return key;

		return null;
	}

	/**
	 * Supprime le descripteur du registre.
	 * 
	 * @param key La clé du descripteur à supprimer.
	 * @return l'objet supprimé, sinon null.
	 */
	public Object removeDescriptor(Object key){
		// Listeners fire even when key is absent, and before the removal, so they still see the
		// entry. The attribute map is not touched.
		fireRegistererChanged(null);
		return descriptorMap.remove(key);
	}

	/**
	 * Retourne un objet Enumeration qui représente l'ensemble des noeuds (RegisteryNode) du registre.
	 * 
	 * @return Enumeration ensemble des noeuds.
	 */
	public Enumeration descriptors(){
		// Yields RegisteryNode objects, not descriptors; call getDescriptor() on each.
		return descriptorMap.elements();
	}

	/**
	 * Retourne un objet Enumeration qui représente l'ensemble des clés du registre.
	 * 
	 * @return Enumeration ensemble des clés.
	 */
	public Enumeration descriptorkeys(){
		return descriptorMap.keys();
	}

	/**
	 * Retourne un booléen <code>true</code>, si le descripteur est une tache, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est une tache, sinon <code>false</code>.
	 */
	public boolean isTaskDescriptor(Object key){
		return (getDescriptor(key) instanceof ITaskDescriptor);
	}

	/**
	 * Retourne un booléen <code>true</code>, si le descripteur est une donnée, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est une donnée, sinon <code>false</code>.
	 */
	public boolean isDataDescriptor(Object key){
		return (getDescriptor(key) instanceof IDataDescriptor);
	}

	/**
	 * Retourne un booléen <code>true</code>, si le descripteur est un port, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est un port, sinon <code>false</code>.
	 */
	public boolean isPortDescriptor(Object key){
		return (getDescriptor(key) instanceof IPortDescriptor);
	}

	/**
	 * Méthode statique.
	 * Retourne un booléen <code>true</code>, si le descripteur est une tache, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est une tache, sinon <code>false</code>.
	 */
	public static boolean isTaskDescriptor(Object key, IRegisterer r){
		return (r.getDescriptor(key) instanceof ITaskDescriptor);
	}

	/**
	 * Méthode statique.
	 * Retourne un booléen <code>true</code>, si le descripteur est une donnée, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est une donnée, sinon <code>false</code>.
	 */
	public static boolean isDataDescriptor(Object key, IRegisterer r){
		return (r.getDescriptor(key) instanceof IDataDescriptor);
	}

	/**
	 * Méthode statique.
	 * Retourne un booléen <code>true</code>, si le descripteur est un port, sinon <code>false</code>.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est un port, sinon <code>false</code>.
	 */
	public static boolean isPortDescriptor(Object key, IRegisterer r){
		return (r.getDescriptor(key) instanceof IPortDescriptor);
	}

	/**
	 * Méthode de classe.
	 * 
	 * Retourne un booléen <code>true</code>, si le descripteur est une instance de la classe du nom concaténé passé en paramètre,
	 * lève une ClassNotFoundException si la classe n'existe pas.
	 * 
	 * @return un booléen <code>true</code>, si le descripteur est une instance de la classe du nom concaténé.
	 */
	public static boolean isDescriptorForName(Object key,String className,IRegisterer r) throws ClassNotFoundException {
		// When key has no descriptor, the left operand is false and forName is skipped. An unknown
		// class name therefore raises ClassNotFoundException only for a registered key.
		return ((r.getDescriptor(key) instanceof IDescriptor) && Class.forName(className).isInstance(r.getDescriptor(key)));
	}

	/**
	 * Returns the attribute set previously under key, or null. Listeners fire before the put.
	 */
	public Attributs putAtt(Object key, Attributs att){
		fireRegistererChanged(null);
		return (Attributs)attributsMap.put(key, att);
	}

	public Attributs getAtt(Object key){
		return (Attributs)attributsMap.get(key);
	}

	/**
	 * Supprime un attribut du registre identifié par une clé.
	 * 
	 * @param key La clé.
	 */
	public Attributs removeAtt(Object key){
		fireRegistererChanged(null);
		return (Attributs)attributsMap.remove(key);
	}

	/**
	 * Teste si le registre contient la clé.
	 * 
	 * @param key La clé.
	 * @return <code>true</code> si le registre contient la clé, sinon <code>false</code>.
	 */
	public boolean containsAtt(Object key){
		return attributsMap.containsKey(key);
	}

	/**
	 * Clone les attributs (Objet Attribut) associé(s) au(x) descripteur(s) repéré(s)
	 * par les clés.
	 * @param cloneContent La clé du(es) contenu(s) à cloner
	 * @param cloneKey La nouvelle clé.
	 * @return L'ancienne valeur associée à la nouvelle clé si le contenu a été cloné, sinon <code>null</code>.
	 */
	public Object cloneAtt(Object cloneContent, Object cloneKey){
		// When cloneContent has no attributes, nothing is stored and no event fires. Otherwise the
		// result is the old value under cloneKey, which is also null on a first copy.
		Attributs att = getAtt(cloneContent);

		if (att != null)
			return putAtt(cloneKey, (Attributs)att.clone());

		return null;
	}

	// ****************************************************************
	// Méthode RegistererListener

	/**
	 * Adds a listener for events which change the state of
	 * this registerer.
	 *
	 * @param listener a listener for registerer events.
	 */
	public void addRegistererListener(RegistererListener listener) {
		// Listeners are registered under the RegistererListener class object, which
		// fireRegistererChanged matches.
		listenerList.add(RegistererListener.class, listener);
	}

	/**
	 * Removes a listener for events which change the state of
	 * this registerer.
	 *
	 * @param listener a listener for registerer events.
	 */
	public void removeRegistererListener(RegistererListener listener) {
		// Guard for null
		if (listener != null) {
			listenerList.remove(RegistererListener.class, listener);
		}
	}

	/**
	 * returns an array of all the registerer listeners
	 * registered on this registerer.
	 *
	 * @return all of this registerer's <code>RegistererListener</code>s
	 *         or an empty
	 *         array if no
	 *         listeners are currently registered
	 */
	public RegistererListener[] getRegistererListener() {
		return (RegistererListener[])(listenerList.getListeners(
				RegistererListener.class));
	}

	/**
	 * Notify all listeners that have registered interest for
	 * notification on this event type.
	 *
	 */
	 protected void fireRegistererChanged(RegistererEvent re) {
		 // Guaranteed to return a non-null array
		 Object[] listeners = listenerList.getListenerList();
		 // Process the listeners last to first, notifying
		 // those that are interested in this event
		 if (re == null)
			 re = new RegistererEvent(this);
		 // The listener list holds pairs of class then listener, so the loop steps by two from the
		 // last pair, and later listeners are told first. With two listeners the array has 4
		 // entries, and indexes 2 then 0 are read.
		 for (int i = listeners.length-2; i>=0; i-=2) {
			 if (listeners[i]==RegistererListener.class) {
				 ((RegistererListener)listeners[i+1]).registererChanged(re);
			 }          
		 }
	 }    

	 /**
	  * Turns a descriptor change into a registerer event whose element is the descriptor that
	  * changed.
	  */
	 private void fireDescriptorChanged(DescriptorEvent re) {
		 fireRegistererChanged(new RegistererEvent(this, re.getSource()));
	 }

	 // ***************************************************************
	 // Gestion des événements (DescriptorEvent)

	 protected DescriptorListener createDescriptorListener() {
		 return new ForwardDescriptorEvents();
	 }

	 /**
	  * One instance per stored data descriptor, each holding a reference to this registerer.
	  */
	 private class ForwardDescriptorEvents implements DescriptorListener {
		 public void valueChanged(DescriptorEvent re) {
			 fireDescriptorChanged(re);
		 }
	 }

	 // --------------------------------------------
	 // Gestion des évènements (RegistererEvent)
	 protected EventListenerList listenerList = new EventListenerList();
}
