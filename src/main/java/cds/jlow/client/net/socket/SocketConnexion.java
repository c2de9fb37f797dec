/*
 * Wraps one client TCP socket together with a stored timeout, creating the socket on demand in
 * connect and exposing its streams and shutdown state. The accessors work when no socket is held:
 * the stream getters return null and the three state checks report true, as if the socket were
 * already closed. stop relies on those checks, so it shuts down or closes only what is still open
 * and does nothing without a socket.
 */
package cds.jlow.client.net.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConnexion {
  /**
   * Timeout given by the no-argument and one-argument constructors; it is public and not final, so
   * assigning it changes the value given to later instances.
   */
  public static int DEFAULTTIMEOUT=50000;
  private Socket clientSocket;
  private int timeout;

  public SocketConnexion(){
    this(null);
  }

  public SocketConnexion(Socket clientSocket){
    this(clientSocket,DEFAULTTIMEOUT);
  }

  public SocketConnexion(Socket clientSocket,int timeout){
    this.clientSocket=clientSocket;
    this.timeout=timeout;
  }

  public Socket getSocket(){
    return this.clientSocket;
  }

  public void setSocket(Socket clientSocket){
    this.clientSocket=clientSocket;
  }

  public OutputStream getOutputStream() throws IOException{
    if(this.clientSocket!=null)
      return this.clientSocket.getOutputStream();
    else return null;
  }

  public InputStream getInputStream() throws IOException{
    if(this.clientSocket!=null)
      return this.clientSocket.getInputStream();
    else return null;
  }


  public int getTimeout(){
    return this.timeout;
  }

  protected void setTimeout(int timeout){
    this.timeout=timeout;
  }

  public boolean connect(String hostname,int port) throws IOException{

    // Any socket already held, even a closed one, counts as connected and is reused.
    if (clientSocket!=null) return true;
    setSocket(new Socket(hostname,port));

    // Reads on the new socket block for at most 30000 ms before throwing SocketTimeoutException,
    // whatever value the timeout field holds.
    if (clientSocket!=null) clientSocket.setSoTimeout(30000);
    else return false;
    return true;
  }

  /**
   * Input is shut, then output, then the socket is closed; true is returned whenever no
   * IOException escapes.
   */
  public boolean stop() throws IOException{
    if (!isInputShutdown())
      clientSocket.shutdownInput();
    if (!isOutputShutdown())
      clientSocket.shutdownOutput();
    if (!isClosed())
      clientSocket.close();
    return true;
  }

  public  boolean isInputShutdown(){
    if(this.clientSocket==null) return true;
    return this.clientSocket.isInputShutdown();
  }

  public  boolean isOutputShutdown(){
    if(this.clientSocket==null) return true;
    return this.clientSocket.isOutputShutdown();
  }

  public boolean isClosed(){
    if(this.clientSocket==null) return true;
    return this.clientSocket.isClosed();
  }

  
}
