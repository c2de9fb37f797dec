package cds.jlow.client.descriptor;

/**
 * Registry entry pairing a descriptor with the key it was copied from. Root is null for an
 * original.
 */
public class RegisteryNode {
	
	private IDescriptor desc = null;
	private Object root = null;
	
	public RegisteryNode(IDescriptor desc, Object root){
		this.desc = desc;
		this.root = root;
	}
	
	/**
	 * Retourne le descripteur de ce noeud.
	 * 
	 * @return le descripteur, peut être null.
	 */
	public IDescriptor getDescriptor(){
		return desc;
	}
	
	public Object getRoot(){
		return root;
	}
	
	public void setDescriptor(IDescriptor desc){
		this.desc = desc;
	}
	
	public void setRoot(Object root){
		this.root = root;
	}
}
