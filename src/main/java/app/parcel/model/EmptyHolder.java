/*
 * Declares a class with no fields, constructors beyond the default, or methods.
 */
package app.parcel.model;

public class EmptyHolder {

}
