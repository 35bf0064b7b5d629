/*
 * Holds observers through weak references and notifies every one still reachable, dropping cleared
 * references as it walks the list.
 */
package app.download;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 用于表示对象是观察者模式中可观察的对象。
 * <p/>
 * 被观察者的状态有变化时，需要调用{@code notifyObservers(Object arg)}
 */
public class WeakObservable {
    public final static String TAG = "WeakObservable";

    public LinkedList<WeakReference<DownloadObserver>> observers = new LinkedList<>();

    /**
     * The whole pass runs under this object's lock, so each update call runs while it is held.
     * Cleared references are removed through the iterator, which avoids
     * ConcurrentModificationException on the list.
     */
    public  void notifyObservers(Object arg) {
        synchronized (this) {
            Iterator<WeakReference<DownloadObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<DownloadObserver> r = it.next();
                DownloadObserver o = r.get();

                if (o == null) {
                    Log.i(TAG, "remove because of GC");
                    it.remove();
                } else {
                    o.update(this, arg);
                }
            }
        }
    }
}
