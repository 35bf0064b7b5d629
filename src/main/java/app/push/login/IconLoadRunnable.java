/*
 * Runnable that passes its IconLoader to the static IconLoader.loadIcon when run.
 */
package app.push.login;

public class IconLoadRunnable implements Runnable {
    public final IconLoader loader;

    @Override
    public void run() {
    	IconLoader.loadIcon(this.loader);
	}
    public IconLoadRunnable(IconLoader iconLoader) {
        this.loader = iconLoader;
    }
}
