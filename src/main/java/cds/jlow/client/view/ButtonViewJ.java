/*
 * A view made of one button in a horizontally laid-out panel. fill may set the button text from
 * values[0], and createView puts the button in the panel. It yields no value: both getValue forms
 * return null, and get(0) and get(1) give the panel and the button.
 */
package cds.jlow.client.view;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonViewJ extends PanelViewJ{
  public JButton button;

  public ButtonViewJ(){
    this("");
  }

  public ButtonViewJ(String text){
    button = new JButton(text);
    panel=new JPanel();
    setLayoutHorizontal();
  }

  /**
   * A null array, an empty array or a null first entry leaves the current text unchanged.
   */
  public void fill(String[] values){
    if(values==null) return;
    int size=values.length;
    if(size>0 && values[0]!=null)
      button.setText(values[0]);
  }


  /**
   * The values are ignored; calling this again adds the same button, which Swing moves rather than
   * duplicates.
   */
  public Component createView(String[] values){
    panel.add(button);
    return panel;
  }

  public Object getValue(int n){
    return null;
  }

  public Object getValue(){
    return null;
  }

  public Component[] get() {
    return new Component[]{panel,button};
  }

  public Component get(int n) {
    if (n == 0) {
      return panel;
    } else if(n==1){
      return button;
    }
    return null;
  }

}
