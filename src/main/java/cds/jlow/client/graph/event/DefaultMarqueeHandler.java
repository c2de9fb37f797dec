package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.graph.CheckGraph;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.ICheckGraph;
import cds.jlow.client.graph.IManagerPopupMenu;
import cds.jlow.client.graph.UserObject;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.Port;
import org.jgraph.graph.PortView;

/**
 * Gere les evenement de connection d'un element par ses "Ports".
 * Permet aussi d'afficher le menu context sur la RightMousePressed
 *
 */

public class DefaultMarqueeHandler extends BasicMarqueeHandler {
   
    /** curseur par defaut. */
    public static final int DEFAULTCURSOR = Cursor.HAND_CURSOR;

    /** curseur courant */
    private int cursor;

    /** Point de depart d'une connection */
    protected Point start;
    /** Point courant d'une connection */
    protected Point current;

    /** Graph associe. */
    private GraphJ graph;
    
    private ICheckGraph checkgraph;

    /**
     *  le Port courant
     */
    protected PortView port;

    /**
     *  le premier port selectionne pour une connection
     */
    protected PortView firstPort;

    /**
     * Constructeur
     * @param gr le Graph associe.
     */
    public DefaultMarqueeHandler(GraphJ gr) {
        super();
        this.graph = gr;
        this.checkgraph = new CheckGraph(graph);
        this.cursor = DEFAULTCURSOR;
    }

    public ICheckGraph getCheckGraph(){
        return this.checkgraph;
    }
    
    /**
     * Retourne le curseur courant.
     * @return Le curseur courant.
     */
    public int getCursor() {
        return cursor;
    }
    
    public void setCheckGraph(ICheckGraph checkgraph){
        this.checkgraph = checkgraph;
    }
    /**
     * Initialise le curseur.
     * @param cursor le curseur a initialiser.
     */
    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * detecte sur un double click pour rendre selectionnable les feuilles de l'arbre
     */
    public boolean isForceMarqueeEvent(MouseEvent event) {
        // mousePressed reuses this cached port to start a connection instead of looking it up
        // again, so it only starts one after this check has run for the same press.
        port = getSourcePortAt(event.getPoint());
        // A double click makes children selectable before the press is handled, so a cell inside a
        // group can be picked.
        if (event.getClickCount() == 2)
            graph.getSelectionModel().setChildrenSelectable(true);
        // Returning true takes the event away from the default selection and move handling
        // whenever a port is under the mouse.
        if (port != null && graph.isPortsVisible())
            return true;
        if (isPopupTrigger(event))
            return true;
        return super.isForceMarqueeEvent(event);
    }
    /**
     * Retourne true, si l'evenement active le menu popup.
     * 
     * @param event
     *            l'evenement.
     * @return true si l'evenement est un trigger
     */
    protected boolean isPopupTrigger(MouseEvent event) {
        // Null is allowed because mouseReleased calls this even when the event is null.
        if (event == null)
            return false;
        else
            return SwingUtilities.isRightMouseButton(event) && !event.isShiftDown();
    }

    /**
     * evenement appelant sur un clic de la souris
     * @param event l'evenement intervenant
     */
    public void mousePressed(MouseEvent event) {
        // on recupere le point d'interaction
        Point point = new Point((int) graph.snap(event.getPoint()).getX(), (int) graph.snap(event.getPoint()).getY());
        // get the agent underneath
        Point point1 = (Point) graph.fromScreen(new Point(point));
        // cell is looked up with the snapped screen point, while point1 is the same point in graph
        // coordinates for the near-cell search.
        Object cell = graph.getFirstCellForLocation(point.getX(), point.getY());
        
       
        Object[] cells = graph.getNearCell(point1);
        Object nearCell = null;
        // nearCell is non-null only when a descendant of the near cells lies at the point.
        if (cells != null)
          nearCell = graph.getNearCell(point1, graph.getDescendants(cells));
      
        // recherche une cellule qui n'a pas de parent
        Object nextCell = graph.getNextCell(point);
        
       
        // nextCell is a cell without a parent; when it is null the popup manager is asked for the
        // background menu.
        if (isPopupTrigger(event)) { 
               setCurrentPoint(point);
              
                IManagerPopupMenu popupmenu= graph.getPopupMenus();
                // Without a popup manager no menu is shown.
                if (popupmenu==null) return;
                JPopupMenu jpm= popupmenu.returnPopup(nextCell);
            
           
                if (jpm!=null) jpm.show(graph,point.x,point.y); 
                
                
         
         }
        // si un port est sous la souris, que les ports sont visibles et que l'evenement n'a pas ete consomme
        else if (port != null && !event.isConsumed() && graph.isPortsVisible()) {
            // start is kept in screen coordinates because paintConnector draws directly on the
            // component.
            start = new Point((int) graph.toScreen(port.getLocation()).getX(), (int) graph.toScreen(port.getLocation()).getY());
            firstPort = port;
            // Consumed so the base handler does not start a marquee selection from a port press.
            event.consume();
        
        } else if (event.getClickCount() == 1) {
          // A near child takes precedence on a single click: cells[0] is selected and no marquee
          // starts.
          if ( nearCell != null)
             graph.setSelectionCell(cells[0]);
          else {
            // Resets the child selectability a previous double click may have turned on.
            graph.getSelectionModel().setChildrenSelectable(false);
            super.mousePressed(event);
          }
        }
        else if (event.getClickCount() == 2) {
          
          
          
          Object clip = graph.getUserDesc();
          
      
          
          // A double click on a group makes its children selectable for the next click.
          if  (GraphJ.isGroup(graph,cell)) graph.getSelectionModel().setChildrenSelectable(true);
        
      
          // A double click on empty space inserts the descriptor from getUserDesc at the point in
          // graph coordinates.
          if (cell== null && clip != null)
          { 
               
                graph.insert(new Point(point1),clip);
                
           }
          
        
        }
        else super.mousePressed(event);

    }
    /**
     * evenement appeler sur un drag souris.
     * 
     * @param event l'evenement.
     */
    public void mouseDragged(MouseEvent event) {
        // Drawing only happens while a connection started from a port is being dragged.
        if (start != null && !event.isConsumed()) {
            Graphics g = graph.getGraphics();
            // affiche une connexion noire
            this.paintConnector(Color.black, graph.getBackground(), g);
            //recupere le port le plus proche.
            port = getTargetPortAt(event.getPoint());

            // The end snaps to an accepted target port, otherwise to the snapped mouse point.
            if (port != null) {
                current = new Point((int) graph.toScreen(port.getLocation()).getX(), (int) graph.toScreen(port.getLocation()).getY());
            }
            else
                current = new Point((int) graph.snap(event.getPoint()).getX(), (int) graph.snap(event.getPoint()).getY());
            // affiche la connexion en couleur de fond (blanc).
            this.paintConnector(graph.getBackground(), Color.black, g);
            g.dispose();
            // on efface l'evenement.
            event.consume();
        }
        // The base handler is always called, even when the event was consumed above.
        super.mouseDragged(event);
    }
    /**
     * evenement actives lorsque l'on relache le clic de la souris.
     * @param event l'evenement
     */
    public void mouseReleased(MouseEvent event) {
        //Si un evenement a eu lieu.
        if (event != null && !event.isConsumed() && port != null && firstPort != null && firstPort != port) {
          // On recupere les "cellules" destinations et sources.
          Port p1 = (Port) firstPort.getCell();
          Port p2 = (Port) port.getCell();
          Object n1 = ((firstPort.getParentView()).getCell());
          Object n2 = ((port.getParentView()).getCell());
          
          // Both parent cells must be DefaultGraphCell instances holding a UserObject, or these
          // casts throw.
          Object o1= ((DefaultGraphCell)n1).getUserObject();
          Object o2= ((DefaultGraphCell)n2).getUserObject();
          IDescriptor d1= ((UserObject)o1).getDescriptor();
          IDescriptor d2= ((UserObject)o2).getDescriptor();
    
          
              
          // An edge is created only when the descriptor types are compatible; otherwise only a
          // warning is printed.
          if (checkgraph.checkType(d1,d2))
          { graph.connect(p1, p2);
          }
          else System.out.println("**WARNING : incompatible type.");
          
          event.consume();
           graph.repaint();
        }
        else graph.repaint();
        // Drag state is cleared on every release so the next press cannot reuse a stale port.
        start = current = null;
        port = firstPort = null;
        // A popup release is not passed to the base handler.
        if (!isPopupTrigger(event)) {
            super.mouseReleased(event);   
        }
    }
   
    /**
     * evenement actives lorsque l'on bouge la souris.
     * @param event l'evenement
     */
    public void mouseMoved(MouseEvent event) {
        if (event != null && getSourcePortAt(event.getPoint()) != null && !event.isConsumed() && graph.isPortsVisible()) {
            // The cursor changes only over a port that the check rules accept as a source.
            this.graph.setCursor(new Cursor(cursor));
            event.consume();
        }
        super.mouseMoved(event);
    }

    /**
     * Retourne le point d'ancrage le plus proche du source.
     * @param point le point a chercher.
     * @return le point d'ancrage le plus proche du source.
     */
    public PortView getSourcePortAt(Point point) {
        PortView result = null;
        // Find a Port View at this location
       
        result = graph.getPortViewAt(point.x, point.y);
        if (result != null)
        { 
           // A port refused by checkSourcePort is treated as no port at all.
           if (!checkgraph.checkSourcePort(result)) return null;
           else return result;
     
        }
        return null;
    }
    
    /**
     * Retourne le point d'ancrage le plus proche (dans le cas de plusieurs sinks) du source.
     * @param point le point a chercher.
     * @return le point d'ancrage le plus proche du source.
     */
    protected PortView getTargetPortAt(Point point) {
        // Find the second port
        // Find Vertex Near Point (x, y)
        Point p = (Point) graph.fromScreen(point);
        // The target is the nearest vertex among the descendants of the near cells; null when
        // nothing is near.
        Object[] cells = graph.getNearCell(p);
        Object nearVertex = null;
        if (cells != null)
          nearVertex = graph.getNearVertex(p, graph.getDescendants(cells));
      
      if (!GraphJ.isVertex(graph, nearVertex))
        return null;
      // Get Port from Cell
      PortView port = graph.getDefaultPortForCell(nearVertex);
      // Rejects the starting port itself. firstPort must be set before this point, so callers only
      // reach here during a drag started from a port.
      if (!(port instanceof PortView) || port == firstPort)
        return null;
      
      CellView n1 = firstPort.getParentView();
      CellView n2 = port.getParentView();
      
      Object o1 = n1.getCell();
      Object o2 = n2.getCell();
      
      Object oo1= ((DefaultGraphCell)o1).getUserObject();
      Object oo2= ((DefaultGraphCell)o2).getUserObject();
      IDescriptor d1 = ((UserObject)oo1).getDescriptor();
      IDescriptor d2 = ((UserObject)oo2).getDescriptor();
      
      // refuse la connexion entre deux cellules de meme parent
      if (n1.getParentView() != null && n2.getParentView() != null && n1.getParentView().equals(n2.getParentView()))
        return null;
      
            
      // The port check runs after the same-parent check and before the descriptor edge check; any
      // refusal returns null.
      if (!checkgraph.checkTargetPort(port)) return null;
      
      if (!checkgraph.checkEdge(d1,d2)) return null;
     
      // Return Port
      return port;
    }


        
    /**
     * Affiche la connexion a la position courante avec la premier port selectionne.
     *
     * @param fg
     *            la couleur d'avant plan.
     * @param bg
     *            la couleur d'arriere plan.
     * @param g
     *            l'objet graphics.
     */
    protected void paintConnector(Color fg, Color bg, Graphics g) {
        g.setColor(fg);
        g.setXORMode(bg);
        // The outline is painted on a new Graphics context, not on g, so it is not XOR-drawn.
        Graphics pg = graph.getGraphics();
        paintPort(pg);
        pg.dispose();
        if (firstPort != null && start != null && current != null) {
            g.drawLine(start.x, start.y, current.x, current.y);
        }

    }

    /**
     * Affiche un contour autour du port courant.
     * @param g l'objet graphics.
     */
    protected void paintPort(Graphics g) {
        if (port != null) {
            Rectangle2D r = null;
            // A port with an offset is outlined by its own bounds; otherwise its parent cell is
            // outlined.
            boolean offset = (GraphConstants.getOffset(port.getAllAttributes()) != null);
            if (offset) {
                r = port.getBounds();
            } else {
                r = port.getParentView().getBounds();
            }

           Rectangle2D rr = graph.toScreen(new Rectangle(r.getBounds()));
            
            
            // The outline grows by n pixels on each side. For example, 10x10 at (5,5) becomes
            // 16x16 at (2,2).
            int n = 3;
            ((Rectangle) rr).translate(-n, -n);
            rr.setRect((int) (rr.getX()), (int) (rr.getY()), (int) (rr.getWidth() + 2 * n), (int) (rr.getHeight() + 2 * n));
            // Repainting the graph first wipes the previous outline before the new one is drawn.
            graph.update(g);
            graph.getUI().paintCell(g, port, rr, true);
        }
    }

}
