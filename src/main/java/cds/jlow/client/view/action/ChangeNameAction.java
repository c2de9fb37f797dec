/*
 * Menu action that opens a small window asking for a new graph name, placed at the current marquee
 * point. The window is built once in the constructor; each invocation clears it and stacks a
 * StringViewJ filled with the graph's name above a ButtonViewJ. Clicking the button hides the
 * window and renames the graph with the field's text. Closing the window only hides it, so the
 * same frame serves every invocation.
 */
package cds.jlow.client.view.action;

import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.view.ButtonViewJ;
import cds.jlow.client.view.IViewJ;
import cds.jlow.client.view.StringViewJ;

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

public class ChangeNameAction extends AbstractAction{
  private JFrame frame;

  public ChangeNameAction(GraphJ graph) {
    super();
    frame=new JFrame("Change the name");
    frame.addWindowListener(new WindowAdapter() {
	public void windowClosing(WindowEvent e) {
	  setVisibleFrame(false);
	}
      });

    putValue(NAME,"Change name...");
    putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
    // The graph is kept as an action property and read back on each invocation.
    putValue("graph",graph);
  }

  public void actionPerformed(ActionEvent e) {
    GraphJ graph=(GraphJ)getValue("graph");
    // The point is relative to the graph and is moved to screen coordinates further down.
    Point location=(Point) graph.getMarqueeHandler().getCurrentPoint();

    // The label and field text come from these constructor arguments; the empty array passed to
    // createView changes neither.
    final IViewJ view=new StringViewJ("The new name : ",graph.getName());
    Component viewPanel=view.createView(new String[0]);
    IViewJ buttonView=new ButtonViewJ("Valider");
    // Index 1 of ButtonViewJ is the button itself, so the listener sits on the button and not on
    // its panel.
    Component button=buttonView.get(1);
    button.addMouseListener(new MouseAdapter() {
	public void mouseClicked(MouseEvent e) {
	  setVisibleFrame(false);
	  Object name=view.getValue();
	  // StringViewJ returns the field's text, which becomes the new name through toString.
	  if (name!=null) changeName(name);
	}
      });
    Component buttonPanel=buttonView.createView(new String[0]);
    Container content=frame.getContentPane();	 
    // Removing the previous panel keeps repeated invocations from stacking several forms in the
    // window.
    content.removeAll();
    JPanel panel=new JPanel();
    content.add(panel);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(viewPanel);
    panel.add(buttonPanel);
    frame.setSize(200,100);
    Point gp=graph.getLocationOnScreen();
    // translate changes this Point in place: a point at (10,20) on a graph shown at (100,200) on
    // screen puts the frame at (110,220).
    location.translate(gp.x,gp.y);
    frame.setLocation((int)location.getX(),(int)location.getY());
    frame.setVisible(true);
    
  }

  public void setVisibleFrame(boolean val){
    frame.setVisible(val);
  }

  public void changeName(Object name){
    ((GraphJ)getValue("graph")).setName(name.toString());
  }

}
