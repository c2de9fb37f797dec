/*
 * Declares a registry that maps keys to descriptors and, separately, to Attributs sets. It also
 * answers which kind of descriptor a key holds. Only signatures are given, so results for absent
 * keys depend on the implementing class.
 */
package cds.jlow.client.descriptor;

import java.util.Enumeration;

/**
 * Cette interface contient le socle d'organisation des descripteurs et leurs
 * membres edt donnees complementaire.
 */
public interface IRegisterer {
    
    public IDescriptor putDescriptor(Object key,IDescriptor desc);
    public IDescriptor getDescriptor(Object key);
    /**
     * This is the reverse lookup: it takes a descriptor and returns the key it is stored under.
     */
    public Object getDescriptorKey(Object desc);
    public Enumeration descriptors();
    public Enumeration descriptorkeys();
    
    public Attributs putAtt(Object key,Attributs atts);
    public Attributs getAtt(Object key);
    public boolean containsAtt(Object key);
    public Object cloneAtt(Object oldKey, Object key);

    public boolean isTaskDescriptor(Object key);
    public boolean isDataDescriptor(Object key);
    public boolean isPortDescriptor(Object key);

    public IDescriptor putInstance(Object key, Object o);
    
    public Object getRoot(Object key);
    
    public Object removeDescriptor(Object key);
    public Attributs removeAtt(Object key);
}
