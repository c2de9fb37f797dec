/*
 * Base for views built on one JPanel, which a subclass must create before any layout setter is
 * called, since those setters act on the panel; every such view reports a count of one.
 */
package cds.jlow.client.view;

import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class PanelViewJ implements IViewJ{
  protected JPanel panel;

  public void setLayout(LayoutManager layout){
    panel.setLayout(layout);
  }

  public void setLayoutHorizontal(){
    // The BoxLayout is bound to this panel object, so it has to be set again if the panel is
    // replaced.
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
  }

  public void setLayoutVertical(){
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
  }

  public int nbView(){
    return 1;
  }
  
}
