package cds.jlow.client.view;

import java.awt.Component;

public interface IViewJ{
  public Component createView(String[] values);
  public Object getValue(); //renvoie la premiére object important de la vue
  public Object getValue(int n); //renvoie la n éme object important de la vue
  /**
   * In the shown views the panel comes first, matching get(0).
   */
  public Component[] get();
  public Component get(int n);
  public void fill(String[] values);
  public int nbView();
}
