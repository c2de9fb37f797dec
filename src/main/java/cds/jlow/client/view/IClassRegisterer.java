/*
 * Declares storing a class under a key and getting it back.
 */
package cds.jlow.client.view;

public interface IClassRegisterer {
  public Class putCl(Object title,Class cl);
  public Class getCl(Object title);
}
