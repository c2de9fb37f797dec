package cds.jlow.client.descriptor;

import cds.jlow.client.view.IViewJ;
import cds.jlow.client.view.IntegerViewJ;
import cds.jlow.client.view.StringViewJ;
import cds.jlow.client.view.Viewable;

import java.util.Hashtable;

/**
 *  Implémentation d'un descripteur d'une donnée
 */

public class DataDescriptor extends AbstractDataDescriptor implements Viewable {

	/**
	 * The attribute table starts empty and the data null.
	 */
	public DataDescriptor(String idAtts){
		setIDAtts(idAtts);
		super.attable = new Hashtable();
	}

	/**
	 * Retourne la vue d'édition de la donnée, remplie avec la donnée courante.
	 * Un champ entier si l'attribut TYPE vaut Attributs.INTEGER, sinon un champ texte.
	 */
	public IViewJ getView(){
		StringViewJ view;
		if (new Character(Attributs.INTEGER).equals(getAtt(TYPE))) view = new IntegerViewJ();
		else view = new StringViewJ();
		view.fill(new String[]{"Data : ", (data == null) ? "" : data.toString()});
		return view;
	}

	/**
	 * Same idAtts and data, with its own copy of the attribute table and no listeners.
	 */
	public Object clone(){
		DataDescriptor desc = new DataDescriptor(getIDAtts());
		desc.attable = new Hashtable(attable);
		desc.data = data;
		return desc;
	}
}
