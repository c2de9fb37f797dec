package cds.jlow.client.graph;

import cds.jlow.client.descriptor.AbstractDataDescriptor;
import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.IRegisterer;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.descriptor.Registerer;
import cds.jlow.client.descriptor.event.DescriptorEvent;
import cds.jlow.client.descriptor.event.DescriptorListener;
import cds.jlow.client.descriptor.event.RegistererEvent;
import cds.jlow.client.descriptor.event.RegistererListener;
import cds.jlow.client.graph.event.DefaultGDListener;
import cds.jlow.client.graph.event.DefaultGMListener;
import cds.jlow.client.graph.event.DefaultKeyAdapter;
import cds.jlow.client.graph.event.DefaultMarqueeHandler;
import cds.jlow.client.graph.event.GraphDescriptorEvent;
import cds.jlow.client.graph.event.GraphDescriptorListener;
import cds.jlow.client.graph.event.GraphRegistererEvent;
import cds.jlow.client.graph.event.GraphRegistererListener;
import cds.jlow.client.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.ToolTipManager;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.GraphUndoManager;
import org.jgraph.graph.ParentMap;
import org.jgraph.graph.Port;
import org.jgraph.graph.PortView;

/**
 * Classe créant un graphe.
 */
public class GraphJ extends JGraph implements IGraphJ, Printable {

	private String name = "GraphJ";
	private IRegisterer register;
	private Object userDesc;
	
	protected Hashtable cellMap;
	protected IManagerPopupMenu popupmenus;
	protected GraphUndoManager undoManager;

	public GraphJ() {
		this(new Registerer());
	}

	public GraphJ(IRegisterer newregister) {
		register = newregister;
		userDesc = null;
		popupmenus = null;

		// Mise en place du modèle
		cellMap = new Hashtable();
		// The model shares this graph's register, so the model and the graph look up the same
		// descriptors.
		setModel(new DefaultGModel(register));

		// Use the default layout cache factory
		getGraphLayoutCache().setFactory(new DefaultCVF());

		getModel().addGraphModelListener(new DefaultGMListener(this));
		addGraphDescriptorListener(new DefaultGDListener());
		// Les changements du registre sont transmis aux GraphRegistererListener du graphe.
		if (register instanceof Registerer)
			((Registerer) register).addRegistererListener(createRegistererListener());

		// Mise en place du gestionnaire de sélection à la souris
		setMarqueeHandler(new DefaultMarqueeHandler(this));
		// Mise en place du KeyListener
		addKeyListener(new DefaultKeyAdapter(this));

		// Ajoute d'un NewTooltip.
		ToolTipManager.sharedInstance().registerComponent(this);

		setAntiAliased(true);

		// Selectionne les cellules nouvellement insérées
		getGraphLayoutCache().setSelectsAllInsertedCells(true);

		// Draw the ports into the given graph
		setPortsVisible(true);

		// Grille visible mais sans magnétisme
		setGridEnabled(false);
		setGridColor(new Color(126, 126, 145));
		setGridVisible(true);
		setGridMode(1);
		setGridSize(6);

		// Impossible d'editer un titre
		setEditable(false);

		// Ne permet pas de deconnecter en draguant les arcs
		setDisconnectable(false);

		// Ne selectionne pas les cellules fils
		getSelectionModel().setChildrenSelectable(false);

		setTolerance(1);

		// Empeche le redimensionement
		setSizeable(false);

		// Mise en place de l'UndoManager
		undoManager = new DefaultGUndoManager(this);
		// The undo manager records every undoable edit the model reports from this point on.
		this.getModel().addUndoableEditListener(undoManager);

		// Mise en place des cellules
		try {
			// Celle du modèle tache
			registerCell(Attributs.TASK, Class.forName("cds.jlow.client.graph.NewCell"));
			// Celle du modèle d'embranchement exclusif
			registerCell(Attributs.EXCHOICE, Class.forName("cds.jlow.client.graph.ExChoiceCell"));
			// Celle du modèle de convénience simple
			registerCell(Attributs.SPMERGE, Class.forName("cds.jlow.client.graph.SimpleMergeCell"));
			// Celle du modele de la data.
			registerCell(Attributs.DATA, Class.forName("cds.jlow.client.graph.DataCell"));
			// Celle du modele de la task avec PortDesc.
			registerCell(Attributs.PORT, Class.forName("cds.jlow.client.graph.PortCell"));
			// Celle de l'unknow.
			registerCell(Attributs.UNKNOW, Class.forName("cds.jlow.client.graph.UnknowCell"));

		} catch (Exception e) {
			// Registrations run in a fixed order. A class that fails to load stops the ones after
			// it, so their characters map to no class and createCell returns null for them.
			System.err.println("GraphJ.Constructor.Error : " + e);
			e.printStackTrace();
		}
	}

	// Méthodes

	public String getName() {
		return name;
	}

	public void setName(String str) {
		name = str;
	}

	public IRegisterer getRegister() {
		return register;
	}

	public GraphUndoManager getUndoManager() {
		return undoManager;
	}

	public void setUndoManager(GraphUndoManager undoMan) {
		this.getModel().removeUndoableEditListener(undoManager);
		undoManager = undoMan;
		this.getModel().addUndoableEditListener(undoManager);
	}

	public Object getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(Object ud) {
		userDesc = ud;
	}

	/**
	 * Associe le graphe à un DropTargetListener.
	 * @param listener le DropTargetListener.
	 */
	public void setDropTargetListener(DropTargetListener listener) {
		// The DropTarget attaches itself to this component when it is constructed, so it does not
		// need to be stored.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, listener);
	}
	
	//
	// GRAPH REGISTERER LISTENER
	// 
	
	/**
	 * Ajoute un GraphRegistererListener.
	 * @param listener le GraphRegistererListener.
	 */
	public void addGraphRegistererListener(GraphRegistererListener listener) {
		// Add, remove, get and fire all use the GraphRegistererListener class object as the key.
		listenerList.add(GraphRegistererListener.class, listener);
	}
	
	/**
	 * Supprime un GraphRegistererListener.
	 * @param listener le GraphRegistererListener.
	 */
	public void removeGraphRegistererListener(GraphRegistererListener listener) {
		if (listener == null) return;
		listenerList.remove(GraphRegistererListener.class, listener);
	}
	
	/**
	 * Renvoie les differents GraphRegistererListener associé au graphe.
	 */
	public GraphRegistererListener[] getGraphRegistererListener() {
		return (GraphRegistererListener[])listenerList.getListeners(
										GraphRegistererListener.class);
	}
	
	/**
	 * Déclenche la notification d'un évènement de type GraphRegistererEvent.
	 * @param e le GraphRegistererEvent.
	 */
	protected void fireGraphRegistererChanged(GraphRegistererEvent e) {
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores pairs laid out as class then listener, so the loop steps by two
		// from the last pair back to the first. Listeners are therefore notified in reverse order
		// of registration, and only pairs whose class is GraphRegistererListener are called.
		for (int i = listeners.length-2; i>=0; i-=2) {
			// Each listener receives a new event that keeps the original source and adds this
			// graph, so the event passed in only contributes its source.
			if (listeners[i]==GraphRegistererListener.class) {
				((GraphRegistererListener)listeners[i+1]).graphChanged(
						new GraphRegistererEvent((IRegisterer)e.getSource(),this));
			}
		}
	}
	
	//
	// GRAPH DESCRIPTOR LISTENER
	//
	
	/**
	 * Ajoute un GraphDescriptorListener.
	 * @param listener le GraphDescriptorListener.
	 */
	public void addGraphDescriptorListener(GraphDescriptorListener listener) {
		listenerList.add(GraphDescriptorListener.class, listener);
	}
	
	/**
	 * Supprime un GraphDescriptorListener.
	 * @param listener le GraphDescriptorListener.
	 */
	public void removeGraphDescriptorListener(GraphDescriptorListener listener) {
		if (listener == null) return;
		listenerList.remove(GraphDescriptorListener.class, listener);
	}
	
	/**
	 * Renvoie les differents GraphDescriptorListener associé au graphe.
	 */
	public GraphDescriptorListener[] getGraphDescriptorListener() {
		return (GraphDescriptorListener[])listenerList.getListeners(
										GraphDescriptorListener.class);
	}

	/**
	 * Déclenche la notification d'un évènement de type GraphDescriptorEvent.
	 * @param e le GraphDescriptorEvent.
	 */
	protected void fireGraphDescriptorChanged(GraphDescriptorEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			// This uses the same reverse pair walk as fireGraphRegistererChanged, matching only
			// GraphDescriptorListener entries and rewrapping the source with this graph.
			if (listeners[i]==GraphDescriptorListener.class) {
				((GraphDescriptorListener)listeners[i+1]).graphChanged(
						new GraphDescriptorEvent((IDescriptor)e.getSource(),this));
			}
		}
	}
	
	//
	// REGISTERER LISTENER
	//

	/**
     * Crée le listener qui transmet les évènements des descripteurs aux GraphDescriptorListener du graphe.
     */
    protected DescriptorListener createDescriptorListener() {
    	return new ForwardDescriptorEvents();
    }
    
	private class ForwardDescriptorEvents implements DescriptorListener {
		
		public void valueChanged(DescriptorEvent e) {
			fireGraphDescriptorChanged(new GraphDescriptorEvent((IDescriptor)e.getSource()));
		}
	}

	/**
     * Crée le listener qui transmet les évènements du registre aux GraphRegistererListener du graphe.
     */
    protected RegistererListener createRegistererListener() {
    	return new ForwardRegistererEvents();
    }
    
	private class ForwardRegistererEvents implements RegistererListener {
		
		public void registererChanged(RegistererEvent e) {
			fireGraphRegistererChanged(new GraphRegistererEvent((IRegisterer)e.getSource()));
		}
	}

	//
	// ACCESSEURS
	//
	
	public IManagerPopupMenu getPopupMenus() {
		return popupmenus;
	}

	public void setPopupMenus(IManagerPopupMenu mpm) {
		popupmenus = mpm;
	}

	//
	// REDEFINITION DES FONCTIONS DU TOOLTIP
	//
	
	public String getToolTipText(MouseEvent event) {
		// fromScreen converts the mouse point to model coordinates, which are used to test the
		// child bounds. The hit test itself uses the raw screen point.
		Point p = new Point((Point) fromScreen(event.getPoint()));

		// Vérifie si une task est en dessous de la souris
		Object cell = getFirstCellForLocation(event.getPoint().getX(), event.getPoint()
				.getY());
		// This descends one level into the hit cell's children, so a vertex inside a group
		// supplies the tooltip instead of the group.
		cell = getNextCell(cell, p);

		// si le tooltip doit apparaître
		if (event != null && cell != null && isVertex(this, cell)) {
			// Récupère le Ito et le nom pour les ajouter
			IDescriptor desc = getIDescriptor((DefaultGraphCell) cell);
			if (desc != null) return desc.getToolTipText();
		}
		return null;
	}

	//
	// IMPLEMENTATION DE PRINTABLE
	//
	
  	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
  		// The graph is one page: later pages do not exist.
  		if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
  		Graphics2D g2d = (Graphics2D)g;
  		// The origin moves to the printable area of the page before the whole graph is painted at
  		// its current scale.
  		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
  		this.paint(g);
  		return Printable.PAGE_EXISTS;
  	}

	//
	// FONCTIONS DE CELLS
	//

	/**
	 * Permet d'enregistrer une classe particulière pour la gestion des cellules.
	 * Attention, la cellule déclarée doit être originale et donc un fille de
	 * DefaultGraphCell.
	 * @param carac le caractere représentant la cellule.
	 * @param cellClass la classe de la cellule.
	 */
	public void registerCell(char carac, Class cellClass) {
		// Registering the same character again replaces the class stored before.
		cellMap.put(new Character(carac), cellClass);
	}

	/**
	 * Renvoie la classe associée au caractere.
	 */
	public Class getCell(char carac) {
		return (Class) cellMap.get(new Character(carac));
	}

	/**
	 * Cree une cellule dont le type est donne par l'Attributs et dont le
	 * descripteur est celui enregistre pour l'identifiant.
	 * @param id l'identifiant du descripteur.
	 * @param aid l'Attributs donnant le type de la cellule.
	 */
	public DefaultGraphCell createCell(Object id, Attributs aid) {
		// The type character in the Attributs chooses which registered cell class is built, for
		// example 't', 'd' or 'p'.
		char carac = aid.getType();
		IDescriptor desc = register.getDescriptor(id);
		return createCell(id, desc, carac);
	}

	/**
	 * Cree une cellule de type carac.
	 * @param id l'identifiant de la cellule.
	 * @param desc le descripteur associé à la cellule.
	 * @param carac le caractere représentant la cellule.
	 */
	public DefaultGraphCell createCell(Object id, IDescriptor desc, char carac) {
		DefaultGraphCell cell = null;
		try {
			Class[] typeParams = { Object.class };

			Class cellClass = getCell(carac);
			if (cellClass == null) {
				return null;
			}

			// Only data descriptors get a forwarding listener, and each call adds a new one. Their
			// changes reach this graph's GraphDescriptorListeners through
			// fireGraphDescriptorChanged.
			if (desc instanceof AbstractDataDescriptor) {
				((AbstractDataDescriptor) desc).addDescriptorListener(createDescriptorListener());
			}

			// A class with no public constructor taking a single Object makes getConstructor
			// throw. The catch below then leaves the cell null, so every registered cell class
			// must provide that constructor.
			Constructor constructorParam = cellClass.getConstructor(typeParams);
			if (constructorParam == null) {
				return null;
			}
			// The descriptor's toString becomes the label. With a null desc this throws, the catch
			// runs, and null is returned.
			cell = (DefaultGraphCell) constructorParam.newInstance(new Object[] { new UserObject(
																									id,
																									desc,
																									desc.toString()) });
		} catch (Exception e) {
			System.err.println("GraphJ.createCell.Error : " + e);
			e.printStackTrace();
		}
		return cell;
	}

	public DefaultGraphCell insert(Point point, Object id) {
		DefaultGraphCell res = null;
		IDescriptor desc = register.getDescriptor(id);
		if (desc != null) {
			// Only task and data descriptors are inserted. Any other known id, or an unknown one,
			// returns null.
			if (register.isTaskDescriptor(id)) res = insertTask(point, id);
			else if (register.isDataDescriptor(id)) res = insertData(point, id);
		}
		return res;
	}

	public DefaultGraphCell createVertex(Point point, Attributs aid, DefaultGraphCell cell,
			DefaultPort port) {
		if (cell == null) return null;

		// Create vertex with the given id at the given location
		Dimension size = (Dimension) aid.getAtt(Attributs.SIZE);
		Rectangle rect = new Rectangle(point, size);

		// Set bounds
		GraphConstants.setBounds(cell.getAttributes(), rect);
		// This map is applied after the bounds, so any entries in the Attributs map, including
		// bounds, take precedence over the rectangle computed above.
		cell.getAttributes().applyMap(aid.getMap());

		// Add a Floating Port
		cell.add(port);
		// The port is linked to the cell in both directions: as a child and through its parent.
		port.setParent(cell);

		return cell;
	}
	
	/**
	 * @param point le Point ou l'Attribut.size est placé dans le rectangle.
	 * @param aid l'Attribut de la cell.
	 * @param cell la cell à placer.
	 * @return la cellule placé dans le rectangle.
	 */
	public DefaultGraphCell createVertex(Point point, Attributs aid, DefaultGraphCell cell) {
		return createVertex(point, aid, cell, new SimplePort());
	}

	/**
	 * Create a Vertex at the given point with the given identifier and aid.
	 * @param point la destination du clic.
	 * @param id l'identifiant descripteur.
	 * @param aid l'Attributs associé.
	 */
	public DefaultGraphCell createVertex(Point point, Object id, Attributs aid) {
		DefaultGraphCell cell = createCell(id, aid);
		return createVertex(point, aid, cell);
	}
	
	/**
	 * Crée une vertex avec les attributs par défaut de l'idDesc.
	 * @param point l'emplacement de la cellule.
	 * @param id l'id du descipteur.
	 * @return la cellule.
	 */
	public DefaultGraphCell createVertex(Point point, Object id) {
		IDescriptor desc = register.getDescriptor(id);
		if (desc == null) return null;
		String atts = desc.getIDAtts();
		Attributs aid = register.getAtt(atts);
		return createVertex(point, id, aid);
	}
	
	public DefaultGraphCell createPortTask(Point point, Object idPort) {
		IDescriptor desc = register.getDescriptor(idPort);
		DefaultGraphCell portCell = createCell(idPort, desc, Attributs.PORT);
		String atts  = desc.getIDAtts();
		Attributs aid = register.getAtt(atts);
		return createVertex(point, aid, portCell);
	}
	
	protected List createPortsTask(List idPorts, Point[] points) {
		int size = idPorts.size();
		ArrayList ports = new ArrayList(size);
		// When the counts of ids and points differ, no port is created and an empty list is
		// returned.
		if (size != points.length) return ports;
		// On crée les ports de la task.
		for (int i = 0; i < size; i++) {
			DefaultGraphCell cell = createPortTask(points[i], idPorts.get(i));
			ports.add(cell);
		}
		return ports;
	}
	protected List createPortsTask(List idPorts, Point point, int height) {
		// Considerant que tous les ports ont la meme taille.
		int width = Attributs.DEFAULTPORTSIZE.width;
		// The width is taken from the first port's attributes and used for all ports. It stays 15
		// if that port has no usable Attributs.
		if (idPorts != null && !idPorts.isEmpty()) {
			Object id = idPorts.get(0);
			IDescriptor desc = null;
			if (id != null) desc = register.getDescriptor(id);
			if (desc != null && desc instanceof IPortDescriptor) {
				String atts = desc.getIDAtts();
				if (atts != null) {
					Attributs aid = register.getAtt(atts);
					if (aid != null) width = aid.getSize().width;
				}
			}
		}

		// on récupère le nombre de ports en entrée.
		int nbPorts = idPorts.size();

		// On répartit les ports sur la hauteur de la task.
		int cut = height/(nbPorts+1);
		Point[] points = new Point[nbPorts];
		for(int i = 0; i<nbPorts; i++) {
			// Subtracting half the port width centres each port on the task's edge and on its
			// slot. With width 15, x becomes x-7.
			int posx = point.x - width/2 ;
			int posy = point.y + cut*(i+1) - width/2 ;
			points[i] = new Point(posx, posy);
		}
		return createPortsTask(idPorts, points);
	}
	
	// Fonction de création d'une tâche
	public DefaultGraphCell createTask(Point point, Object idTask) {
		// On crée la task
		DefaultGraphCell cell = createVertex(point, idTask);
		Rectangle2D bounds = GraphConstants.getBounds(cell.getAttributes());
		
		// On récupère la task dans le descripteur.
		IDescriptor desc = register.getDescriptor(idTask);
		// The idTask must refer to a task descriptor, since its input and output port lists lay
		// out the ports.
		List idInputs = ((ITaskDescriptor)desc).getInputPort();
		List idOutputs = ((ITaskDescriptor)desc).getOutputPort();
		
		// On crée les points associés aux ports.
		List inputs = createPortsTask(idInputs, point, (int) bounds.getHeight());
		// Output ports go on the right edge, at x plus the task width. Input ports go on the left
		// edge, at x.
		List outputs = createPortsTask(idOutputs, new Point(
					point.x + (int) bounds.getWidth(), point.y), (int) bounds.getHeight());
		
		return createTask(cell, inputs, outputs);
	}

	// Connecte une task à un groupe de ports.
	public DefaultGraphCell createTask(DefaultGraphCell cell, List targets) {
		// on global les edges avec les ports par défaut.
		ArrayList list = new ArrayList(1);
		list.add(cell);
		ArrayList pdefault = getDefaultPortsForCells(list);
		ArrayList target_pdefault = getDefaultPortsForCells (targets);
		// Each input port cell is linked to the task's first port, so the arrows point into the
		// task.
		ArrayList edges = createEdges(target_pdefault, pdefault);
		
		// on global tous les ensembles edges, ports et cell
		int size = targets.size() + 1;
		ArrayList cells = new ArrayList(size);
		cells.addAll(targets);
		cells.add(cell);
		cells.addAll(edges);	
		
		// on retourne le group crée.
		return this.createGroup(cells.toArray(),"");
	}
	
	// Connecte une task à un groupe de ports donnés en entrée et un groupe
	// de ports donnés en sortie.
	public DefaultGraphCell createTask(DefaultGraphCell cell, List targets, List sources) {
		// on global les edges avec les ports par défaut.
		ArrayList list = new ArrayList(1);
		list.add(cell);
		ArrayList pdefault = getDefaultPortsForCells(list);
		ArrayList target_pdefault = getDefaultPortsForCells (targets);
		ArrayList source_pdefault = getDefaultPortsForCells (sources);
		
		// Création d'edges.
		ArrayList targetEdges = createEdges (target_pdefault, pdefault);
		// The reverse direction is used here: from the task's first port to each output port cell.
		ArrayList sourceEdges = createEdges (pdefault, source_pdefault);
		
		// on global tous les ensembles edges, ports et cell
		int size = targets.size() + sources.size() + 1;
		ArrayList cells = new ArrayList(size);
		cells.addAll(targets);
		cells.addAll(sources);
		cells.add(cell);
		cells.addAll(targetEdges);
		cells.addAll(sourceEdges);	
		
		// on retourne le group crée.
		return this.createGroup(cells.toArray(),"");
	}
	
	public DefaultGraphCell insertTask(Point point, Object idTask) {
		// Création de la tâche.
		DefaultGraphCell task = createTask(point, idTask);
		
		// On l'insère dans le graphe.
		this.getGraphLayoutCache().insert(task);

		// On la renvoie.
		return task;
	}
	
	/**
	 * Insere la task dans le graphe.
	 * @param cell la cellule à insérer.
	 * @param targets les ports à connecter en entrée de la cellule.
	 * @return la tâche cree.
	 */
	public DefaultGraphCell insertTask(DefaultGraphCell cell, List targets) {
		// Création de la tâche.
		DefaultGraphCell task = createTask(cell, targets);
		
		// On l'insère dans le graphe.
		this.getGraphLayoutCache().insert(task);

		// On la renvoie.
		return task;
	}
	
	/**
	 * Création d'une cellule de type data.
	 * @param point le point de placement de la cellule.
	 * @param idDesc l'identifiant du descripteur de la data.
	 * @return la cellule creé.
	 */
	public DefaultGraphCell createData(Point point, Object idDesc) {
		return createData(point, idDesc, null);
	}
	
	/**
	 * Création d'une cellule de type data.
	 * @param point le point de placement de la cellule.
	 * @param idDesc l'identifiant du descripteur de la data.
	 * @param data le contenu de la data.
	 * @return la cellule creé.
	 */
	public DefaultGraphCell createData(Point point, Object idDesc, Object data) {
		DefaultGraphCell cell = null;
		
		// On verifie si la description est crée.
        if (register.getDescriptor(idDesc) != null) {
        	
        	// On vérifie si c'est des donnees
        	if (!register.isDataDescriptor(idDesc)) {
        		// An id that is registered but does not describe data yields no cell.
        		return null;
        	}

			// on crée un identifiant unique.
			String aid = Utils.getIdUnique();

			// on recupere la description et les attributs.
			IDescriptor desc = register.getDescriptor(idDesc);
						
			// Cree vertex with the given id at the given location
			String atts = desc.getIDAtts();
			Attributs attr = register.getAtt(atts);
			
			// On crée un nouveau descripteur de data clone de celui donne.
			IDescriptor newDesc = register.putInstance(aid, idDesc);
			
			// On cree la cellule associee.
			cell = createCell(aid, newDesc, Attributs.DATA);

    		// The returned cell is not needed because createVertex sets bounds and the port on the
    		// same cell object.
    		createVertex(point, attr, cell);
    		
    		// On ajoute les data.
    		if (newDesc != null) ((IDataDescriptor)newDesc).setData(data);		
		} 
		return cell;
	}
	

	/**
	 * Création d'une cellule de type data.
	 * @param point le point de placement de la cellule.
	 * @param idDesc l'identifiant du descripteur de la data.
	 * @return la cellule creé.
	 */
	public DefaultGraphCell insertData(Point point, Object idDesc) {
		return insertData(point, idDesc, null);
	}
	
	/**
	 * Création d'une cellule de description de la donnee.
	 * @param point le point de placement de la cellule.
	 * @param idDesc l'identifiant du descripteur de la data.
	 * @param data le contenu de la data.
	 */
	public DefaultGraphCell insertData(Point point, Object idDesc, Object data) {
		DefaultGraphCell cell = null;

		// On crée le noeud.
		cell = createData(point, idDesc, data);
		if (cell == null) return null;

		// on l'insère.
		ArrayList list = new ArrayList(1);
		list.add(cell);
		// group inserts the new data cell into the layout cache, wrapped in its own group cell.
		return group(list.toArray(),"");
	}
	
	protected ArrayList createEdges(ArrayList source_pdefault, ArrayList pdefault) {
		int nbSource = source_pdefault.size();
		int nbCible = pdefault.size();
		// Every source port is joined to every target port. For example, 2 sources and 3 targets
		// give 6 edges, all with a classic arrow end.
		ArrayList listEdge = new ArrayList(nbSource * nbCible);
		
		// on crée les edges.
		AttributeMap map = new AttributeMap();
		map.applyValue(GraphConstants.LINEEND, new Integer(GraphConstants.ARROW_CLASSIC));
		for (int i = 0; i < nbSource; i++) { 
			Port source = (Port) source_pdefault.get(i);
			for (int j = 0; j < nbCible; j++) {
				Port cible = (Port) pdefault.get(j);
				// Each edge gets its own copy of the map, so changing one edge leaves the others.
				listEdge.add(createEdge (source, cible, (AttributeMap) map.clone()));
			}
		}
		return listEdge;
	}

	/**
	 * Creates a new Edge using specified Source and Target Port.
	 */
	public Edge createEdge(Port source, Port target) {
		AttributeMap map = new AttributeMap();
		GraphConstants.setLineEnd(map, GraphConstants.ARROW_CLASSIC);
		GraphConstants.setEndFill(map, true);
		GraphConstants.setRouting(map, GraphConstants.ROUTING_SIMPLE);
		GraphConstants.setLineWidth(map, 2f);

		return createEdge(source, target, map);
	}

	/**
	 * Creates a new Edge using specified Source and Target Port and AttributeMap.
	 */
	public Edge createEdge(Port source, Port target, AttributeMap map) {
		// Create Edge
		DefaultEdge edge = new DefaultEdge();
		// Set AttributeMap
		edge.setAttributes(map);
		// the edge is only created if the model accepts both ports
		if (getModel().acceptsSource(edge, source)
				&& getModel().acceptsTarget(edge, target)) {

			// Source and target are set only after the model accepts both ports. Otherwise the
			// edge is dropped and null is returned.
			edge.setSource(source);

			edge.setTarget(target);

			// The ports record the edge as well, so lookups that start from a port can find it.
			source.addEdge(edge);
			target.addEdge(edge);
		} else return null;
		return edge;
	}

	/**
	 * Connects the specified Source port with the specified target port.
	 */
	public Edge connect(Port source, Port target) {
		Edge edge = createEdge(source, target);
		getGraphLayoutCache().insert(edge);
		return edge;
	}

	/**
	 * Connects the specified Source port with the specified target port.
	 */
	public Edge connect(Port source, Port target, AttributeMap map) {
		Edge edge = createEdge(source, target, map);
		getGraphLayoutCache().insert(edge);
		return edge;
	}

	public DefaultGraphCell createGroup(Object[] cells, Object name) {
		GroupCell group = null;
		// Cells are sorted as groups, unknown, ports, vertices, edges. The loop below adds them in
		// reverse, so edges become the group's first children and groups its last.
		cells = order(cells, this);
		Object[] insert = new Object[cells.length + 1];
		int cpt = 0;
		// With an empty array no group is built and null is returned.
		if (cells != null && cells.length > 0) {

			// Add a Group Cll
			group = new GroupCell(new UserObject(name, null, ""));
			// The group's user object has a name, a null descriptor and an empty label, so
			// descriptor lookups skip the group itself.
			insert[cpt++] = group;

			ParentMap parentMap = new ParentMap();
			for (int i = cells.length - 1; i >= 0; i--)
				group.add((DefaultGraphCell) cells[i]);

			GraphConstants.setLineColor(group.getAttributes(), Color.RED);
		}
		return group;
	}

	/**
	 * Cree un groupe contenant les cellules et l'insere dans le graphe.
	 */
	public DefaultGraphCell group(Object[] cells, Object name) {
		DefaultGraphCell group = createGroup(cells, name);
		getGraphLayoutCache().insert(group);
		return group;
	}

	/**
	 * Cette fonction retourne les liens (Edges) associé à une liste de cellules.
	 * @param cells la liste de cellules.
	 */
	public Object[] getEdges(Object[] cells) {
		return DefaultGraphModel.getEdges(getModel(), cells).toArray();
	}

	/**
	 * Supprime l'edge de la cellule.
	 * @param cell la cellule.
	 */
	public void removeEdges(Object cell) {
		removeEdges(new Object[] { cell
		});
	}

	/**
	 * Supprime les edges des cellules
	 * @param cells les cellules.
	 */
	public void removeEdges(Object[] cells) {
		Object[] edges = getEdges(cells);
		getModel().remove(edges);
	}

	/**
	 * Cette fonction permet de retourner La cellule de fond d'un point
	 * <br><b>Note:</b> Les bords comptent pour la taille de la forme.
	 * @param point le point de placement de la cellule.
	 */
	public Object getNextCell(Point point) {
		Object hit = null;
		hit = getFirstCellForLocation(point.getX(), point.getY());
		// The hit test uses the screen point, while child bounds are compared in model
		// coordinates. Only direct children are checked, and the first one containing the point
		// wins.
		Point transPoint = (Point) fromScreen(new Point(point));
		// on cherche dans les fils au cas où ils seraient + profonds.
		if (hit != null) {
			GraphModel model = this.getModel();
			for (int i = 0; i < model.getChildCount(hit); i++) {
				Object cell = getModel().getChild(hit, i);
				Rectangle2D rect = getCellBounds(cell);
				if (rect.contains(transPoint.getX(), transPoint.getY())) {
					return cell;
				}
			}
		}
		return hit;
	}

	/**
	 * Cette fonction permet de retourner La cellule de fond d'un point
	 * <br><b>Note:</b> Les bords comptent pour la taille de la forme.
	 * @param point le point de placement de la cellule.
	 */
	public Object getNextCell(Object hit, Point point) {
		// on cherche dans les fils au cas où ils seraient + profonds.
		if (hit != null) {
			GraphModel model = this.getModel();
			for (int i = 0; i < model.getChildCount(hit); i++) {
				Object cell = getModel().getChild(hit, i);
				Rectangle2D rect = getCellBounds(cell);
				if (rect.contains(point.getX(), point.getY())) return cell;
			}
		}
		return hit;
	}

	/**
	 * Cette fonction permet de retourner les cellules proches d'un point avec
	 * la distance par defaut.
	 * @param point le point de recherche des cellules.
	 */
	public Object[] getNearCell(Point point) {
		// The default search distance is 20 on each side of the point.
		return getNearCell(point, 20);
	}

	/**
	 * Cette fonction permet de retourner les cellules proches d'un point.
	 * @param point le point de recherche des cellules.
	 */
	public Object[] getNearCell(Point point, int dist) {
		int dist2 = dist * 2;
		// The search area is a square of side 2*dist centred on the point. For example, (100,50)
		// with dist 20 gives (80,30,40,40).
		Rectangle boundRect = new Rectangle(point.x - dist, point.y - dist, dist2, dist2);
		Object[] roots = getRoots(boundRect);
		// When nothing is found the result is null rather than an empty array.
		if (roots.length > 0) return roots;
		return null;
	}

	/**
	 * Cette fonction permet de retourner les cellules proches d'un point.
	 * @param point le point de recherche des cellules.
	 */
	public Object getNearCell(Point point, Object[] nearCell) {
		Object result = null;
		double minDist = Double.MAX_VALUE;
		if (nearCell == null) return null;
		for (int i = 0; i < nearCell.length; i++) {
			Rectangle2D rect = getCellBounds(nearCell[i]);
			// Distance is measured to the centre of each cell's bounds. On a tie the earlier cell
			// is kept.
			double dist = point.distance(rect.getCenterX(), rect.getCenterY());
			if (dist < minDist) {
				minDist = dist;
				result = nearCell[i];
			}
		}
		return result;
	}

	/**
	 * Cette fonction renvoie la cellule la plus proche qui est un noeud (vertex).
	 * @param point le point de recherche des cellules.
	 */
	public Object getNearVertex(Point point, Object[] nearCell) {
		Object result = null;
		double minDist = Double.MAX_VALUE;
		if (nearCell == null) return null;
		for (int i = 0; i < nearCell.length; i++) {
			Rectangle2D rect = getCellBounds(nearCell[i]);
			double dist = point.distance(rect.getCenterX(), rect.getCenterY());
			// Non-vertices are skipped, so the result is null when no vertex is in the array.
			if (dist < minDist && isVertex(this, nearCell[i])) {
				minDist = dist;
				result = nearCell[i];
			}
		}
		return result;
	}

	/**
	 * Renvoie la vue du premier port de la cellule.
	 * @param cell la cellule à trouver l'ancre.
	 */
	public PortView getDefaultPortForCell(Object cell) {
		GraphModel model = this.getModel();
		for (int i = 0; i < model.getChildCount(cell); i++) {
			Object obj = getModel().getChild(cell, i);
			// The false argument looks up an existing view without creating one. Children that
			// have no view are skipped.
			CellView view = this.getGraphLayoutCache().getMapping(obj, false);
			if (view instanceof PortView) return (PortView) view;
		}
		return null;
	}
    
	/**
	 * Renvoie le port de la cellule.
	 * @param cell la cellule à trouver l'ancre.
	 */
	public Port getPortForCell(Object cell) {
		GraphModel model = this.getModel();
		for (int i = 0; i < model.getChildCount(cell); i++) {
			Object obj = getModel().getChild(cell, i);
			// This returns the first child the model reports as a port, or null when the cell has
			// none.
			if (getModel().isPort(obj)) return (Port) obj;
		}
		return null;
	}

	/**
	 * Fonction qui renvoie la liste des ports de chaque cellule.
	 * @param cells les cellules.
	 */
	public ArrayList getDefaultPortsForCells(List cells) {
		int size = cells.size();
		ArrayList ports = new ArrayList(size);
		// on récupère le port de chaque cellule
		for (int i = 0; i < size; i++) {
			Object obj = cells.get(i);
			// The list keeps one entry per cell, in the same order. A cell without a port
			// contributes null.
			Port port = getPortForCell(obj);
			ports.add(port);
		}
		return ports;
	}

	public static Object getCellForGroup(JGraph g, Object root) {
		GraphModel model = g.getModel();
		for (int i = 0; i < model.getChildCount(root); i++) {
			Object obj = model.getChild(root, i);
			CellView cv = g.getGraphLayoutCache().getMapping(obj, false);
			// The view is returned, not the cell, and only data or task views match.
			if (cv instanceof DataView || cv instanceof NewView) return cv;
		}
		return null;
	}

	/**
	 * Récuperer la première cellule ayant pour UserObject obj
	 * @return la cellule.
	 */
	public static Object getCellForObject(GraphJ g, Object obj) {
		return getCellForObject(g, obj, g.getRoots());
	}

	/**
	 * Récuperer la première cellule ayant pour UserObject obj
	 * @return la cellule.
	 */
	public static Object getCellForObject(GraphJ g, Object obj, Object[] roots) {
		// The search covers the given roots and all their descendants, taken in the order
		// getDescendants returns them.
		roots = g.getDescendants(roots);
		for (int i = 0; i < roots.length; i++) {
			if (isVertex(g, roots[i])) { // le noeud n'est pas une cellule
				Object usObj = ((DefaultGraphCell) (roots[i])).getUserObject();
				if (!(usObj instanceof UserObject)) continue;
				else if (((UserObject) usObj).getDescriptor().equals(obj)) return roots[i];
			}
		}
		return null;
	}

	/**
	 * Récuperer la première cellule ayant pour descripteur cet idDesc.
	 * @return la cellule.
	 */
	public static DefaultGraphCell getCellForDescriptor(GraphJ graph, IDescriptor desc) {
		return getCellForDescriptor(graph, desc, graph.getRoots());
	}

	/**
	 * Récuperer la première cellule ayant pour descripteur cet idDesc.
	 * @return la cellule.
	 */
	public static DefaultGraphCell getCellForDescriptor(GraphJ graph, IDescriptor desc, Object[] roots) {
		roots = graph.getDescendants(roots);
		for (int i = 0; i < roots.length; i++) {
			if (isVertex(graph, roots[i])) { // le noeud n'est pas une cellule
				Object usObj = ((DefaultGraphCell) roots[i]).getUserObject();
				if (!(usObj instanceof UserObject)) continue;
				IDescriptor descS = ((UserObject) usObj).getDescriptor();
				if (descS == null) continue;
				if (descS.equals(desc) && (roots[i] instanceof DefaultGraphCell)) return (DefaultGraphCell) (roots[i]);
			}
		}
		return null;
	}

	/**
	 * Récuperer la première cellule ayant pour id identifiant.
	 * @return la cellule.
	 */
	public static DefaultGraphCell getCellForId(GraphJ graph, Object id) {
		return getCellForId(graph, id, graph.getRoots());
	}
	
	/**
	 * Récuperer la première cellule ayant pour id identifiant.
	 * @return la cellule.
	 */
	public static DefaultGraphCell getCellForId(GraphJ graph, Object id, Object[] roots) {
		roots = graph.getDescendants(roots);
		for (int i = 0; i < roots.length; i++) {
			Object obj = roots[i];
			if (obj instanceof  DefaultGraphCell)
			{
				Object uo = ((DefaultGraphCell) obj).getUserObject();
				// Any DefaultGraphCell is checked here, not just vertices. The stored id's equals
				// is compared against the given id.
				if (uo instanceof UserObject && ((UserObject) uo).getId().equals(id)) return (DefaultGraphCell) obj;
			}
		}
		return null;
	}

	// Méthodes Graphique et descripteur

	public IDescriptor getIDescriptor(DefaultGraphCell cell) {
		if (cell != null) {
			Object obj = cell.getUserObject();
			if (obj instanceof UserObject) return ((UserObject) obj).getDescriptor();
		}
		return null;
	}

	/**
	 * Cette fonction renvoie la liste des descripteurs des cellules cibles des
	 * arcs sortant de la cellule du descripteur donne en parametre.
	 * @param desc le descripteur de task.
	 * @return la liste des descripteurs.
	 */
	public List getTargetDescriptors (IDescriptor desc) {
		DefaultGraphCell target = getCellForDescriptor(this, desc);
		ArrayList list = new ArrayList();
		// Récupere toutes les edges sortantes de la task.
		Object[] portOut = this.getGraphLayoutCache().getOutgoingEdges(target, null, false, false).toArray();
		
		Object portIn = null;
		IDescriptor targetDesc = null;
		
		// Récuperer le port d'entree connecte a l'arc
		for (int i=0; i<portOut.length; i++)
		{
			if (portOut[i] == null) continue;
			if (portOut[i] instanceof DefaultEdge)
			{
				// The parent of the edge's target port is the cell that owns that port, and its
				// descriptor is collected.
				portIn = getModel().getParent(((DefaultEdge)portOut[i]).getTarget());
				// les cellules descendantes sont soit des vertex ou des groups.
				if (portIn instanceof DefaultGraphCell) 
				{
					targetDesc = getIDescriptor((DefaultGraphCell) portIn);
					if (targetDesc != null) list.add(targetDesc);
				}
			}
		}
		return list;
	}
	
	public List getSourceDescriptors (IDescriptor desc) {
		DefaultGraphCell target = getCellForDescriptor(this, desc);
		ArrayList list = new ArrayList();
		// Récupere toutes les edges entrantes de la task.
		Object[] portOut = this.getGraphLayoutCache().getIncomingEdges(target, null, false, false).toArray();
		
		Object portIn = null;
		IDescriptor targetDesc = null;
		
		// Récuperer le port source connecte a l'arc
		for (int i=0; i<portOut.length; i++)
		{
			if (portOut[i] == null) continue;
			if (portOut[i] instanceof DefaultEdge)
			{
				// The parent of the edge's source port is the cell feeding into this descriptor's
				// cell.
				portIn = getModel().getParent(((DefaultEdge)portOut[i]).getSource());
				// les cellules descendantes sont soit des vertex ou des groups.
				if (portIn instanceof DefaultGraphCell) 
				{
					targetDesc = getIDescriptor((DefaultGraphCell) portIn);
					if (targetDesc != null) list.add(targetDesc);
				}
			}
		}
		return list;
	}

	/**
	 * Cette fonction déplace tous les blocks contenus dans blocks (récupéré depuis
	 * l'arbre) par la quantité (dx,dy) 
	 * @param blocks les cellules concernées.
	 * @param dx la quantitee en x.
	 * @param dy la quantitee en y.
	 */
	public static void move(JGraph graph, Object[] blocks, double dx, double dy) {
		Map change = new Hashtable();
		
		for (int i = 0; i < blocks.length; i++) {
			GraphCell cell = (GraphCell)blocks[i];
			if (isVertex (graph, blocks[i])) { // le noeud n'est pas une cellule
				// A copy is changed, so the edit keeps the old bounds for undo.
				AttributeMap map = (AttributeMap) cell.getAttributes().clone();
	
				Rectangle2D bounds = GraphConstants.getBounds(map);
				// The bounds read from the map are shifted by (dx, dy) while keeping their size.
				// For example, (10,20,50,30) moved by (5,-5) becomes (15,15,50,30).
				bounds.setFrame( bounds.getX()+dx, bounds.getY()+dy, 
						bounds.getWidth(), bounds.getHeight());
				GraphConstants.setBounds(map,bounds);
				change.put(cell, map);
			}
				
		}
		// All moves are sent in one model edit, so they form a single undoable step. Only vertices
		// are moved. Edges, ports and groups are left for the model and views to follow.
		graph.getModel().edit(change,null,null,null);
	}
	
	/**
	 * Cette fonction permet de dire si une cellule est un noeud, c'est-à-dire
	 * ni un arc, ni un port, ni un groupe.
	 * @param cell la cellule.
	 * @return vrai si c'est un noeud.
	 */
	public static boolean isVertex(JGraph graph, Object cell) {
		// A cell with no view mapped counts as not a group, so it is treated as a vertex unless
		// the model says it is an edge or a port.
		return ( !graph.getModel().isEdge(cell) 
				&& !graph.getModel().isPort(cell)
				&& !isGroup(graph, cell));
	}
	
	public static boolean isGroup(JGraph graph, Object cell) {
		CellView cv = graph.getGraphLayoutCache().getMapping(cell, false);
        // A view that is not a leaf has children and is taken to be a group.
        if(cv != null)
            return (!cv.isLeaf());
        return false;
    }

	/**
	 * Cette fonction permet de concaténer et ordonner un ensemble de cellules.
	 * Ce tableau sera utilisé dans le cas d'un déplacement, d'une désalocation
	 * et d'une suppression.
	 * @param objs les cellules.
	 * @return le tableau des cellules ordonnées. (groupes, inconnus, ports, noeuds, arcs)
	 */
	public static Object[] order(Object[] objs, GraphJ graph) {
		int i;
		IDescriptor desc;
		// Création des ensembles.
		ArrayList edges = new ArrayList();
		ArrayList groups = new ArrayList();
		ArrayList ports = new ArrayList();
		ArrayList vertex = new ArrayList();
		ArrayList unknown = new ArrayList();

		// on prend chaque cellule et on regarde les enfants.
		for (i = 0; i < objs.length; i++) {
			Object obj = objs[i];
			if (graph.getModel().isEdge(obj)) edges.add(obj);
			else if (isGroup(graph, obj)) groups.add(obj);
			else if (isVertex(graph, obj)) { // le noeud n'est pas une cellule
				// A vertex is assumed to carry a UserObject. Vertices whose descriptor is a task
				// or data go with the vertices and port descriptors go with the ports. Any other
				// descriptor ends up in no list and is left out of the result.
				desc = ((UserObject) ((DefaultGraphCell) (obj)).getUserObject()).getDescriptor();
				// En fonction du type de descripteur, on place dans un ensemble.
				if (desc instanceof ITaskDescriptor) vertex.add(obj);
				else if (desc instanceof IDataDescriptor) vertex.add(obj);
				else if (desc instanceof IPortDescriptor) ports.add(obj);
			} else unknown.add(obj);
		}
		
		ArrayList cells = new ArrayList();
		cells.addAll(groups);
		cells.addAll(unknown);
		cells.addAll(ports);
		cells.addAll(vertex);
		cells.addAll(edges);
		return cells.toArray();
	}

	/**
	 * Applique l'attribut à la cell.
	 * @param cell la cell à modifier
	 * @param attribut le nom de l'attributs.
	 * @param objChange le nouvel objet correspondant.
	 */
	public void changeAtt(GraphCell cell, Object attribut, Object objChange) {
		cell.getAttributes().applyValue(attribut, objChange);
		// The cell's view is refreshed so the new attribute is drawn. Clearing the selection drops
		// any handles drawn for the old state.
		getGraphLayoutCache().refresh(getGraphLayoutCache().getMapping(cell, false), false);
		clearSelection();
	}
    
}
