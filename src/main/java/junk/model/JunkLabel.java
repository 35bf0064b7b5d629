/*
 * Holder for a single text string with no behaviour.
 */
package junk.model;

public class JunkLabel {
    public String text;
}
