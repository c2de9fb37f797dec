package cds.jlow.client.view;

public class IntegerViewJ extends StringViewJ{

  public IntegerViewJ(){
    this("","");
  }

  public IntegerViewJ(String label,String text) {
    super(label,text);
  }

  /**
   * Blank text yields null. Only the check trims, so " 42" reaches Integer and throws
   * NumberFormatException.
   */
  public Object getValue(){
    String value=(String)super.getValue();
    if (value.trim().equals("")) return null;
    return new Integer(value);
  }

  public Object getValue(int n){
    String value=(String)super.getValue(n);
    if (value.trim().equals("")) return null;
    return new Integer(value);
  }
}
