package cds.jlow.client.descriptor;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Map;

/**
 * Classe définissant tout les atributs des graphes.
 */

public class Attributs {

///////////////////// Liste des constantes ///////////////////////

    /**
     * Constante de type d'atributs :
     * <li> tache
     * <li> donnée
     * <li> port
     * <li> connecteur
     */
    public static final char TASK='t', DATA='d', PORT='p', CONNECTOR='c';
    /**
     * SPMERGE and STRING share 's', so a stored type of 's' alone does not tell them apart.
     */
    public static final char EXCHOICE='x', SPMERGE='s';
    /**
     * UNKNOW is the type given by the name-only and name-and-color constructors.
     */
    public static final char STRING='s', INTEGER='i', BOOLEAN='b', NOTYPE='n', UNKNOW='u';
    
    /**
     * Constante de nom d'atributs :
     * <li> nom
     * <li> java.awt.Color background
     * <li> dimension
     */
    public static final String  NAME="name",
    							BGCOLOR="backgroundColor",
    							GRADIENTCOLOR="gradientPaint",
    							EMPTYDATACOLOR="emptyDataColor",
    							FILLDATACOLOR="fillDataColor",
            					ERRORDATACOLOR="errorDataColor",
    							DRAWCOLOR="drawcolor",
    							TYPE="type",
    							SIZE="size";
    
    /**
     * Valeurs constantes par défaut
     */
    public static final Color DEFAULTBGC = Color.WHITE;
    public static final Color DEFAULTEDC = new Color(159,9,45);
    /**
     * Constructors using these defaults store the same Dimension object in every instance.
     * Changing getSize().width in place would alter the default for all of them.
     */
    public static final Dimension DEFAULTSIZE=new Dimension(50,50);
    public static final Dimension DEFAULTPORTSIZE=new Dimension(15,20);

//////////////////////  Attributs d'instances ///////////////////////

    /**
     * Toutes les propriété des atributs associé au composant représanté par cette classe.
     */
    private Hashtable attable;

////////////////////// Accesseurs ///////////////////////
    
    /**
     * Constructeur bas niveau, positionne juste les champs obligatoires.
     * @param name nom de la tâche.
     */
    public Attributs(String name) {
    	// Each shorter constructor fills the next argument with a default: DEFAULTBGC, then
    	// UNKNOW, then DEFAULTSIZE.
    	this(name,DEFAULTBGC);
    }
    
    /**
     * Constructeur bas niveau, positionne juste les champs obligatoires.
     * @param name nom de la tâche
     * @param color la couleurs de la tâche
     */
    public Attributs(String name,Color color) {
    	this(name,color,UNKNOW);
    }

	/**
	 * Constructeur bas niveau, positionne juste les champs obligatoires.
	 * @param name nom de la tâche
	 * @param color la couleurs de la tâche
	 * @param type le type de la tâche
	 */
    public Attributs(String name,Color color,char type) {
    	this(name,color,type,DEFAULTSIZE);
    }
    
    /**
     * Constructeur bas niveau, positionne juste les champs obligatoires.
     * @param name nom de la tâche
     * @param color la couleurs de la tâche
     * @param type le type de la tâche
     * @param size la taille de la tâche
     */
    public Attributs(String name,Color color,char type,Dimension size) {
    	// The table is a Hashtable, so a null name, color or size throws NullPointerException
    	// here. Every instance therefore holds all four keys.
    	this.attable = new Hashtable();
    	setName(name);
        setBGColor(color);
    	setType(type);
    	setSize(size);
    }

    /**
     * Retourne le nom de la tâche.
     * @return le nom de la tâche courrante.
     */
    public String getName() {
        return (String)getAtt(NAME);
    }

    /**
     * Retourne la couluer de fond associé à la tâche courrante.
     * @return la couleur de fond de la tâche courrante.
     */
    public Color getBGColor(){
        return (Color)getAtt(BGCOLOR);
    }
    
    
    /**
     * Retourn le type de cet atribut
     * @return le type de ses atibuts
     */
    public char getType(){
    	// Fails if TYPE was removed through getMap, or was replaced through putAtt by something
    	// other than a Character.
    	return ((Character)getAtt(TYPE)).charValue();
    }
    
    
    /**
     * Retourne la taille associé aux atributs
     */
    public Dimension getSize(){
    	return (Dimension)getAtt(SIZE);
    }
    
    /**
     * Retourn la largeur du descripteur
     */
    public int getWidth(){
    	return getSize().width;
    }
    
    /**
     * Retourn la hauteur du descripteur
     */
    public int getHeight(){
    	return getSize().height;
    }


//////////////////////  Mutateurs de données ///////////////////////
    
    /**
     * Positionne le nom associé aux atributs.
     * @param name le nouveau nom de la tâche
     */
    public void setName(String name){
    	putAtt(NAME,name);
    }
    
    /**
     * Positionne la couleur associé au graphes.
     * @param color la couleur de la tâche
     */
    public void setBGColor(Color color){
    	putAtt(BGCOLOR,color);
    }
         
    /**
     * Positionne le type associé aux atributs.
     * @param type le type de la tâche
     */
    public void setType(char type){
    	putAtt(TYPE,new Character(type));
    }
    
    /**
     * Positionne la nouvelle taille associé aux atributs.
     * @param width la nouvelle largeur de la tâche
     * @param height la nouvelle hauteur de la tâche
     */
    public void setSize(int width, int height){    	
    	setSize(new Dimension(width,height));
    }
    
    public void setSize(Dimension size)
    {
    	putAtt(SIZE,size);
    }

////////////////////// Méthodes d'instances ///////////////////////

    public Map getMap(){return attable;}
    
    public Object getAtt(Object pKey){
        return attable.get(pKey);
    }
    
    public void putAtt(Object name,Object value){
        attable.put(name,value);
    }
    
    public String toString(){return getName();}

    public Object clone(){
    	Attributs task = new Attributs(new String(getName()));
    	// Hashtable.clone is shallow: the copy has its own table but shares the Color and
    	// Dimension values, so resizing one in place resizes both. The copied table also
    	// overwrites the name passed above.
    	task.attable = (Hashtable)this.attable.clone();
    	return task;
    }

}
