/*
 * Empty interface implemented by ProcessCleaner; it declares no methods.
 */
package app.clean.process.impl;

public interface Cleaner {
}
