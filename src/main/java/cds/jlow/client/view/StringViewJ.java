/*
 * Shows a label followed by a text field in a horizontal panel. fill sets the label from values[0]
 * and the field from values[1], skipping missing or null entries. createView fills and then adds
 * both parts to the panel. getValue returns the field's current text, and get(n) gives the panel,
 * the label and the field for 0, 1 and 2.
 */
package cds.jlow.client.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StringViewJ extends PanelViewJ{
  private JLabel label;
  private JTextField textfield;

  public StringViewJ(){
    this("","");
  }

  public StringViewJ(String label,String text){
    this.label=new JLabel(label);
    this.textfield=new JTextField(text);
    panel=new JPanel();
    setLayoutHorizontal();
  }
  
  public void fill(String[] values){
    if(values==null) return;
    int size=values.length;
    if(size>0 && values[0]!=null)
      this.label.setText(values[0]);
    if(size>1 && values[1]!=null)
      this.textfield.setText(values[1]);
  }

  /**
   * Calling this again re-adds the same label and field, which Swing moves instead of duplicating.
   */
  public Component createView(String[] values){
    fill(values);
    panel.add(label);
    panel.add(textfield);
    return panel;
  }

  public Object getValue(){
    return textfield.getText();
  }


  public Object getValue(int n){
    // Index 0 returns the component array rather than text; every other index gives null.
    if ( n==0 ) return get();
    else return null;
  }

  public Component[] get(){
    return new Component[]{panel,label,textfield};
  }

  public Component get(int n){
    if (n==0){
      return panel;
    }else if(n==1){
      return label;
    }else if(n==2){
      return textfield;
    }
    return null;
  }

}
