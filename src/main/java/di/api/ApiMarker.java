/*
 * Empty marker interface implemented by ApiRepository and ApiPrefsBinding.
 */
package di.api;

public interface ApiMarker {
}
