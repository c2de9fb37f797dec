/*
 * Runs a line-based text exchange over a SocketConnexion. connect opens the socket, init wraps its
 * streams in a reader and a writer, and the given command is then sent at once. send writes one
 * line and flushes it; receive reads one line, blocking up to the socket's read timeout. Until
 * init has run, send returns false and receive returns null, so connect or init must come before
 * any exchange.
 */
package cds.jlow.client.net.socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class SocketProtocol {
  private SocketConnexion connexion;
  private PrintWriter out;
  private BufferedReader in;


  public SocketProtocol(){
    this(new SocketConnexion());
  }

  public SocketProtocol(SocketConnexion connexion){
    this.connexion=connexion;
    out=null;
    in=null;
  }

  public SocketConnexion getConnexion(){
    return this.connexion;
  }

  public PrintWriter getWriter(){
    return this.out;
  }

  public BufferedReader getReader(){
    return this.in;
  }

  public void setConnexion(SocketConnexion connexion){
    this.connexion=connexion;
  }

  /**
   * Both streams use the platform default charset; running init again replaces the reader and
   * writer with new wrappers on the same socket.
   */
  public boolean init() throws IOException {
    if(this.connexion==null){
      return false;
    }
    in = new BufferedReader(new InputStreamReader(getConnexion().getInputStream()));
    out = new PrintWriter(connexion.getOutputStream());
    return true;
  }

  public boolean connect(String hostname,int port,String command) throws IOException{
    if(this.connexion==null) {
      System.err.println("Socket not initialize.");
      return false;
    }

    if(this.connexion.connect(hostname,port)){
      if(!init()) return false;
      // The first command goes out right after the streams exist, so the caller's result reflects
      // whether it was written.
      return send(command);
    }else{
      System.err.println("Connexion failed.");
      return false;
    }
  }

  public boolean send(String command){
    if (out == null) {
      return false;
    }

    out.println(command);
    // Without flush the line could stay in the PrintWriter buffer and never reach the server.
    out.flush();
    return true;
  }

  /**
   * Null comes back both before init and at end of stream, so a null alone does not tell these
   * apart.
   */
  public String receive() throws IOException{
    if (in == null) {
      return null;
    }
    return in.readLine();
  }

  public boolean stop() throws IOException{
    if(this.connexion!=null){
      this.connexion.stop();
    }
    return true;
  }

  /**
   * True as soon as either direction is shut; a connexion holding no socket counts as shut.
   */
  public boolean isShutdown(){
    return  (this.connexion.isInputShutdown() || this.connexion.isOutputShutdown());
  }

  public boolean isStopped(){
    return this.connexion.isClosed();
  }
}
