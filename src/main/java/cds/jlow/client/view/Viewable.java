package cds.jlow.client.view;

/**
 * PropertyAction treats a null view as nothing to edit.
 */
public interface Viewable {
  public IViewJ getView();
}
