/*
 * Declares two operations that each report success as a boolean: executing a command by its
 * identifier, and receiving.
 */
package cds.jlow.client.net.service;

public interface IExecuterService {
  public boolean execute(String idcommand) ;
  public boolean receive();

}
