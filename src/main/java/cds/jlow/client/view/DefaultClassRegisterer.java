/*
 * Maps keys to Class objects in a Hashtable, which throws NullPointerException on a null key or
 * class.
 */
package cds.jlow.client.view;

import java.util.Hashtable;

public class DefaultClassRegisterer implements IClassRegisterer{

  private Hashtable classMap;

  public DefaultClassRegisterer(){
    classMap=new Hashtable();
  }

  /**
   * Returns the class stored earlier under this key, or null if there was none.
   */
  public Class putCl(Object title,Class cl){
    return (Class) this.classMap.put(title,cl);
  }

  public Class getCl(Object title){
    return (Class) this.classMap.get(title);
  }
}
