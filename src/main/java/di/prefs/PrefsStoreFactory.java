package di.prefs;

public final class PrefsStoreFactory implements O00000oo.O000000o.O00000Oo_2 {
    public static final PrefsStoreFactory INSTANCE = new PrefsStoreFactory();

    @Override
    public Object get() {
        return new PrefsStore();
    }
}
