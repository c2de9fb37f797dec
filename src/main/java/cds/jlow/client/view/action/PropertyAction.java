/*
 * Menu action that edits the data of the graph cell nearest the current marquee point. It looks up
 * that cell, its descriptor and the descriptor's attribute set. Only a descriptor that is both an
 * IDataDescriptor and Viewable gets a window, showing its own view above a validate button. On
 * validation the view's value goes to changeData, together with the fill or the empty color from
 * the attributes, chosen by whether the value is null.
 */
package cds.jlow.client.view.action;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.view.ButtonViewJ;
import cds.jlow.client.view.IViewJ;
import cds.jlow.client.view.Viewable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphCell;

public class PropertyAction extends AbstractAction{
  private JFrame frame;

  public PropertyAction(GraphJ graph) {
    super();
    frame=new JFrame("Fill the data");
    frame.addWindowListener(new WindowAdapter() {
	public void windowClosing(WindowEvent e) {
	  setVisibleFrame(false);
	}
      });
    putValue(NAME,"Propriete");
    putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
    // The graph is kept as an action property and read back on each invocation.
    putValue("graph",graph);
  }

  public void actionPerformed(ActionEvent e) {

    GraphJ graph=(GraphJ)getValue("graph");
    Point location=(Point) graph.getMarqueeHandler().getCurrentPoint();

    // These are final so the click listener can use them after this method returns.
    final Object obj=graph.getNextCell(location);
    final IDescriptor desc =graph.getIDescriptor((DefaultGraphCell)obj);
    final String idatts=desc.getIDAtts();
    // The attribute set is found in the graph's register through the descriptor's attribute id.
    final Attributs atts = graph.getRegister().getAtt(idatts);
    
    if ((desc instanceof IDataDescriptor ) && (desc instanceof Viewable)){
      final IViewJ view =((Viewable)desc).getView();
      // A viewable descriptor that supplies no view opens no window.
      if (view==null) return;

      // With an empty array StringViewJ's fill changes nothing, so the view keeps the label and
      // text it already has.
      Component viewPanel=view.createView(new String[0]);
      IViewJ buttonView=new ButtonViewJ("Valider");
      Component button=buttonView.get(1);
      button.addMouseListener(new MouseAdapter() {
	  public void mouseClicked(MouseEvent e) {
	    setVisibleFrame(false);
	    Object data=view.getValue();
	    // With an IntegerViewJ, blank or non-integer text gives null here, which selects the empty
	    // color.
	    if (data!=null) {
	      Color fillColor = (Color)atts.getAtt(Attributs.FILLDATACOLOR);
	      changeData((IDataDescriptor)desc,data,(GraphCell)obj,fillColor);
	    }else{
	      Color emptyColor = (Color)atts.getAtt(Attributs.EMPTYDATACOLOR);
	      changeData((IDataDescriptor)desc,data,(GraphCell)obj,emptyColor);
	    }
	  }
	});
      Component buttonPanel=buttonView.createView(new String[0]);
      Container content=frame.getContentPane();	 
      // Removing the previous content keeps the forms from earlier invocations out of this window.
      content.removeAll();
      JPanel panel=new JPanel();
      content.add(panel);
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(viewPanel);
      panel.add(buttonPanel);
      // pack sizes the window to the view's preferred size, so views of different sizes fit.
      frame.pack();
      Point gp=graph.getLocationOnScreen();
      // Moves the graph-relative point to screen coordinates by adding the graph's on-screen
      // position.
      location.translate(gp.x,gp.y);
      frame.setLocation((int)location.getX(),(int)location.getY());
      frame.setVisible(true);
      
    }

  }

  public void setVisibleFrame(boolean val){
    frame.setVisible(val);
  }

  /**
   * Stores the value, which may be null, in the descriptor.
   */
  public void changeData(IDataDescriptor dataD,Object data,GraphCell cell,Color fillColor){
    dataD.setData(data);
  }
}
