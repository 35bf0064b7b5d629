package app.clean.view;

import android.util.Property;

import com.weltenex.sd.jy.widget.customview.CircularProgress;

public class GlobalAngleProperty extends Property {
    /**
     * @param type Encompassing class of the Property used in calling
     *             {link #get(Object)} and {link #set(Object,Object)}
     * @param name The name to be used by Animators to look up this Property
     */
    public GlobalAngleProperty(CircularProgress circularProgress, Class type, String name) {
        super(type, name);
    }

    /**
     * Get returns a boxed Float, and set needs exactly a Float. A Double or Integer throws
     * ClassCastException. The target must be a CircularProgress.
     */
    @Override
    public Object get(Object object) {
        return ((CircularProgress) object).getCurrentGlobalAngle();
    }

    @Override
    public void set(Object object, Object value) {
        ((CircularProgress) object).setCurrentGlobalAngle(((float) value));
    }
}
