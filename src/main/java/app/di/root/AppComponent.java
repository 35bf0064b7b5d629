package app.di.root;

import di.binding.ApiPrefsBinding;

/**
 * The application-wide component: provides what the activity and fragment components inject.
 */
public interface AppComponent {
    ApiPrefsBinding apiPrefsBinding();
}
