/*
 * Declares an interface with no methods, so implementing it adds only the type.
 */
package app.parcel.model;

public interface Tagged {

}
