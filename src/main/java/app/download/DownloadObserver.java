package app.download;

/**
 * A class can be implemented by the classes which want to observe observable
 * things.
 */

public interface DownloadObserver {

    /**
     *  This method is called whenever the observed object is changed. An
     * application calls an <tt>Observable</tt> object's
     * <code>notifyObservers</code> method to have all the object's
     * observers notified of the change.
     * @param o the <tt>Observable</tt> object.
     * @param arg an argument passed to the <code>notifyObservers</code>
     *                 method.
     */
    void update(WeakObservable o, Object arg);

}
