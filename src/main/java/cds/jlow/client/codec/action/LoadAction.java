package cds.jlow.client.codec.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;

/**
 * Action de chargement de fichier.
 * Elle lance un action de decoder qui charge le graphe sous-jacent.
 */
public class LoadAction extends AbstractAction {

    private JFileChooser selection;

    /**
     * Crée une action cliquable du menu général.
     * @param aGraph le graph à charger
     */
    public LoadAction(GraphJ aGraph) {
        super();
    	// The chooser is kept across calls so it reopens in the last directory. It starts in the
    	// working directory.
    	selection = new JFileChooser(".");
        putValue(Action.NAME, "Open...");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
        putValue("graph",aGraph);
    }
    
	/**
     * Execution initiée par un clicMenu
     * @param e l'event utilisé pour execution.
     */
   public void actionPerformed(ActionEvent e) {
       load((GraphJ)getValue("graph"));
   }

	/**
	 * Charge dans un graphe existant un fichier graphe.
	 * @param aGraph le graph dans lequel il est charger
	 */
   public int load(GraphJ aGraph) {
	   // Returns the chooser state (APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION). The file is
	   // loaded only on approval.
	   int state = selection.showOpenDialog(aGraph);
	   if (state == JFileChooser.APPROVE_OPTION)
		   load(selection.getSelectedFile(), aGraph);
	   return state;
   }


    /**
     * Each file gets a fresh DecoderAction, so no filename lingers between loads. The event id is
     * just the file's hash code, and decoding runs on the calling thread.
     */
    protected void load(File file,GraphJ aGraph) {
        ActionEvent ev = new ActionEvent(aGraph,file.hashCode(),"decoder");
        DecoderAction dact = new DecoderAction(aGraph);
        dact.putValue("filename",file.getAbsolutePath());
        dact.actionPerformed(ev);
    }


}
