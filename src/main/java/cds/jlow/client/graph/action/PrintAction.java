package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Print action. This class simply calls GraphJ print methods.
 **/
public class PrintAction extends AbstractAction {
  
  // To hold print dialog
  private JFrame frame;

  public PrintAction(GraphJ graph) {
    super();
    putValue(AbstractAction.NAME,"Print");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('P'));
    putValue("graph", graph);
    // Created once and hidden on close, so setVisibleFrame can show it again; printing itself does
    // not use it.
    frame = new JFrame("Print your graph");
    frame.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
  }
    
    
  /**
   * Action wanted on event.
   * A dialog box is created for printing the sheet
   * 
   * @param e holds event´s informations
   */
  public void actionPerformed(ActionEvent e) {

    // retrieve the contener sheet
    GraphJ graph = (GraphJ)getValue("graph");
	   
    // Get printable job
    PrinterJob printerJob = PrinterJob.getPrinterJob();
		
    // Set the object to print
    printerJob.setPrintable(graph,printerJob.defaultPage());
		
    // Show print dialog box
    if ( printerJob.printDialog() ) {
      // Reached only when the user confirms the print dialog; cancelling prints nothing.
      try {
	// The grid is switched off only while the job prints, so it does not appear on paper.
	graph.setGridVisible(false);
	printerJob.print();    
	graph.setGridVisible(true);
      } catch (PrinterException e1) {
	graph.setGridVisible(true);
	// Print failures are only reported on the console.
	System.out.println("PrintAction.actionPerformed : "+e1);
	e1.printStackTrace();
      }
    }
  }
	
  public void setVisibleFrame(boolean visible) {
    frame.setVisible(visible);
  }
}
