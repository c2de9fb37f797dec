/*
 * Declares a single load operation that reports its success as a boolean.
 */
package cds.jlow.client.net.service;

public interface IListService {
  public boolean load() ;
}
