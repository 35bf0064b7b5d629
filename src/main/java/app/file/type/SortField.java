/*
 * Lists the four keys by which files can be sorted.
 */
package app.file.type;

public enum SortField {
	name, size, date, type
}
