package cds.jlow.client.codec.action;

import cds.jlow.client.codec.GXLEncoder;
import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Action de codage d'un fichier.
 */
public class EncoderAction extends AbstractAction {
    
	/**
	 * Construit une nouvelle action
	 * @param aGraph le graph à enregistrer
	 */
    public EncoderAction(GraphJ aGraph) {
        super("encoder");
        putValue(Action.NAME,"encoder");
        putValue("graph",aGraph);
    }

    public void actionPerformed(ActionEvent e){

        GraphJ graph = (GraphJ)getValue("graph");
        String filename = (String)getValue("filename");
        if (graph==null || filename==null) return;

        // The graph is encoded before the file is opened, so an encode that throws leaves an
        // existing file untouched.
        String gxl = GXLEncoder.encode(graph);

        PrintWriter out;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(filename)));
            // A null result still creates or truncates the file, leaving it empty.
            if (gxl != null)
                out.print(gxl);
            out.close();
            // PrintWriter keeps its write errors to itself, so a short write is reported here.
            if (out.checkError()) throw new IOException("write failed: "+filename);
        } catch (IOException ioe) {
            System.err.println("EncoderAction:actionPerformed:error: "+ioe);
        }
    }
}
