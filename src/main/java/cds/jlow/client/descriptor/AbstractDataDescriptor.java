package cds.jlow.client.descriptor;

/**
 * Classe spécifique à tout les descripteurs données.
 */
public abstract class AbstractDataDescriptor extends AbstractDescriptor implements IDataDescriptor {

//////////////////////  Attributs d'instances ///////////////////////

    /** L'objet java connu implicitement par le descripteur */
    protected Object data;

//////////////////////  Accesseurs ///////////////////////

    /**
     * Retourne l'objet particulier.
     * @return l'objet particulier.
     */
    public Object getData(){ return data; }
    
    /**
     * Donne le drapeau de reception de non (par défaut ne recoit rien).
     * @return retourne 'r' si doit recevoir sinon 'n'
     */
    public char getFlag(){
    	// Needs attable set, as setFlag does too. A missing flag, or one not stored as a
    	// Character, reads as NORECEIVE, so a descriptor receives nothing by default.
    	Object flag = attable.get(FLAG);
    	if (flag!=null && flag instanceof Character) return ((Character)flag).charValue();
    	return NORECEIVE;
    }


//////////////////////  Mutateurs de données ///////////////////////

    /**
     * MAJ de l'objet particulier.
     * Evenement levé.
     * @param anObject le nouvel objet
     */
    public void setData(Object anObject) {
        this.data = anObject;
        // A null event makes fireValueChanged build one with this descriptor as source. Listeners
        // run before setData returns.
        fireValueChanged(null);
    }
    
    /**
     * Le descripteur devra recevoir ou non des données
     * @param flag 'r' si doit recevoir en entrée sinon 'n'
     */
    public void setFlag(char flag){ putAtt(FLAG,new Character(flag));}
    

////////////////////// Méthodes d'instances ///////////////////////

    public String toString(){return "";}
    
    public String toHtml(){
    	String html = "<html>";
    	String color = "green";
    	// A null data shows as the text "null".
    	if (data!=null)	html +="<font color='"+color+"'>Objet</font> : "+data.toString();
    	else html +="<font color='"+color+"'>Objet</font> : "+data;
    	html +="</html>";
    	return html;
    }
    /**
     * Donne un commentaire sur l'objet particulier
     */
    public String getToolTipText(){
    	return toHtml();
    }

    public Object clone(){
    	// Cloning is not provided here, so callers get null.
    	return null;
    }
}
