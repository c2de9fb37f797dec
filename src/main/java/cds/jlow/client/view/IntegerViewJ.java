package cds.jlow.client.view;

public class IntegerViewJ extends StringViewJ{

  public IntegerViewJ(){
    this("","");
  }

  public IntegerViewJ(String label,String text) {
    super(label,text);
  }

  /**
   * Blank text, or text that is not an integer, yields null. The text is trimmed, so " 42" gives 42.
   */
  public Object getValue(){
    String value=(String)super.getValue();
    if (value.trim().equals("")) return null;
    try { return new Integer(value.trim()); } catch (NumberFormatException e) { return null; }
  }

  public Object getValue(int n){
    // Only text is read as an integer; the component array at 0, or null, is given as it is.
    Object text=super.getValue(n);
    if (!(text instanceof String)) return text;
    String value=(String)text;
    if (value.trim().equals("")) return null;
    return new Integer(value);
  }
}
