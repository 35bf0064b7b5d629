/*
 * Stateless Dagger factory shared as INSTANCE; each get returns a new PrefsStore.
 */
package di.prefs;

public final class PrefsStoreFactory implements dagger.internal.Factory {
    public static final PrefsStoreFactory INSTANCE = new PrefsStoreFactory();

    @Override
    public Object get() {
        return new PrefsStore();
    }
}
