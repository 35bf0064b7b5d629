/*
 * Marker interface with no methods; CheckBoxToggleListener casts implementations to
 * UninstallListener.
 */
package app.clean.list.adapter;

public interface SelectionListener{}
