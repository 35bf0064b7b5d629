package app.news.settings;

/**
 * App-wide settings. enabled is the intelligent clean, under which the process killer leaves
 * every process running; it is off.
 */
public class SettingsHolder {
    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    public static final SettingsHolder instance = new SettingsHolder();

    /**
     * Never assigned in the code shown, so it stays false.
     */
    public boolean enabled;

    public static SettingsHolder getInstance() {
        return instance;
    }
}
