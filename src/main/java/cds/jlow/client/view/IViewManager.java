/*
 * Declares producing a view for a given key.
 */
package cds.jlow.client.view;

public interface IViewManager {
  public IViewJ returnView(Object title);
}
