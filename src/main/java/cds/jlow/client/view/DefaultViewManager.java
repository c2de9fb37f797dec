/*
 * Builds a new view for a key by looking up its class in the registerer and calling the
 * no-argument constructor. An unknown key, a class that is not an IViewJ, or a failed construction
 * all yield null; on failure the error is printed.
 */
package cds.jlow.client.view;

public class DefaultViewManager implements IViewManager{

  private IClassRegisterer register;

  public DefaultViewManager(IClassRegisterer register){
    this.register=register;
  }

  public IViewJ returnView(Object title){
    Class cl=register.getCl(title);
    Object obj;
    try{
      if (cl==null) return null;
      else obj=cl.newInstance();
      if(!(obj instanceof IViewJ)) return null;
      
    }catch(Exception e){
      System.err.println("DefaultViewManager:returnView:error : "+e);
      return null;
    }
    return (IViewJ) obj;
  }

}
