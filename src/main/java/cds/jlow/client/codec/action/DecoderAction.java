/*
 * Loads a GXL file into a graph when the action fires. The graph comes from the "graph" value that
 * the constructor stores, and the path comes from a "filename" value that a caller such as
 * LoadAction must put before calling actionPerformed.
 */
package cds.jlow.client.codec.action;

import cds.jlow.client.codec.GXLDecoder;
import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jgraph.JGraph;

public class DecoderAction extends AbstractAction {
    
	/**
	 * Construit une nouvelle action
	 * @param aGraph le graphe auqu'elle se rapporte l'action
	 */
    public DecoderAction(JGraph aGraph) {
        super("decoder");
        putValue(Action.NAME,"decoder");
        putValue("graph",aGraph);
    }

    public void actionPerformed(ActionEvent e){

        GraphJ graph = (GraphJ)getValue("graph");
        String filename = (String)getValue("filename");
        // If either value is missing, the action returns silently, so the caller gets no sign that
        // nothing was loaded.
        if (graph==null || filename==null) return;

        BufferedInputStream in = null;
        try {
             in = new BufferedInputStream(new FileInputStream(new File(filename)));
            GXLDecoder.decode(in,graph);
        } catch (IOException ioe) {
            System.err.println("DecoderAction:actionPerformed:error : "+ioe);
            ioe.printStackTrace();
        } catch (Exception e2) {
            // Any failure, including runtime exceptions from the decoder, is only printed to
            // standard error and is never rethrown.
            System.err.println("DecoderAction:actionPerformed:error : "+e2);
            e2.printStackTrace();
        } finally {
            // The file is closed whether or not the decoder failed.
            if (in != null) try { in.close(); } catch (IOException ioe) {}
        }
    }
}
