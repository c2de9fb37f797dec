package cds.jlow.client.codec.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Action d'enregistrement sous un autre nom
 * @see LoadAction
 */
public class SaveAsAction extends AbstractAction {

    private JFileChooser selection;
    
    /**
     * Crée une action cliquable du menu général.
     * @param aGraph le graph à enregistrer.
     */
    public SaveAsAction(GraphJ aGraph) {
        super();
        // As in LoadAction, the chooser is kept so the last directory is remembered. Filters added
        // by addFilter stay for later dialogs.
        selection = new JFileChooser(".");
        putValue(Action.NAME, "Save As...");
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        putValue("graph",aGraph);
    }

    /**
     * Execution initiée par un clicMenu
     * @param e l'event utilisé pour execution.
     */
   public void actionPerformed(ActionEvent e) {
       saveAs((GraphJ)getValue("graph"));
   }

   /**
    * Ajoute un filtre au gestionaire de fichier.
    * @param filter le filtre d'extension de fichiers.
    */
   public void addFilter(FileFilter filter) {
       selection.addChoosableFileFilter(filter);
   }

	/**
     * Enregistrement sous un autre nom le fichier graphe associé au graph.
     * @param aGraph le graphe à sauvergarder.
     */
    protected int saveAs(GraphJ aGraph) {
    	// The save dialog does not ask before replacing an existing file, so a chosen file is
    	// overwritten.
    	int state = selection.showSaveDialog(aGraph);
        if (state == JFileChooser.APPROVE_OPTION)
            save(selection.getSelectedFile(),aGraph);
        return state;
    }

    /**
     * Writes through a new EncoderAction given the absolute path. The event id is the file's hash
     * code and carries no other meaning.
     */
    protected void save(File file,GraphJ aGraph) {
        ActionEvent ev = new ActionEvent(aGraph,file.hashCode(),"encoder");
        EncoderAction eact = new EncoderAction(aGraph);
        eact.putValue("filename",file.getAbsolutePath());
        eact.actionPerformed(ev);
    }

}
