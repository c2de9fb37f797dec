/*
 * Bundles what a graph cell carries: an id, a descriptor and a title, all replaceable through
 * setters. toString returns the title, so the object's string form is its title.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.IDescriptor;

// ==========================================================================================================================
//                                         class : UserObject
// ==========================================================================================================================
public class UserObject {
  private IDescriptor desc;
  private Object id;
  private String title;

  public UserObject() {
    // Defaults to a null id and descriptor with an empty title, so toString gives "" rather than
    // null for objects built this way.
    this(null, null, "");
  }
  public UserObject(Object id, IDescriptor desc, String title) {
    this.id = id;
    this.desc = desc;
    this.title = title;
  }
  public Object getId() {
    return id;
  }
  public IDescriptor getDescriptor() {
    return desc;
  }
  public String getTitle() {
    return title;
  }

  // setters
  public void setDescriptor(IDescriptor desc) {
    this.desc = desc;
  }
  public void setId(Object id) {
    this.id = id;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  // ---------------- Display ---------------
  public String toString() {
    // Returns null if a null title was passed to the constructor or to setTitle.
    return title;
  }
}
