/*
 * Implements both marker interfaces; its constructor takes one of each and keeps neither.
 */
package di.binding;

import di.api.ApiMarker;
import di.prefs.PrefsStoreContract;

public class ApiPrefsBinding implements ApiMarker, PrefsStoreContract {
    public ApiPrefsBinding(ApiMarker apiRepository, PrefsStoreContract prefsRepository) {

    }
}
