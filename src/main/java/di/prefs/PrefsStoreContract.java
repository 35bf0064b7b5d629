/*
 * Empty marker interface implemented by PrefsStore and ApiPrefsBinding.
 */
package di.prefs;

public interface PrefsStoreContract {
}
