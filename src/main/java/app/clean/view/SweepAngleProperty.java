package app.clean.view;

import android.util.Property;

import com.weltenex.sd.jy.widget.customview.CircularProgress;

public class SweepAngleProperty extends Property {
    /**
     * @param type Encompassing class of the Property used in calling
     *             {link #get(Object)} and {link #set(Object,Object)}
     * @param name The name to be used by Animators to look up this Property
     */
    public SweepAngleProperty(CircularProgress circularProgress, Class type, String name) {
        super(type, name);
    }

    /**
     * Same contract as the global angle property: the target must be a CircularProgress, and
     * values must be Float.
     */
    @Override
    public Object get(Object object) {
        return ((CircularProgress) object).getCurrentSweepAngle();
    }

    @Override
    public void set(Object object, Object value) {
        ((CircularProgress) object).setCurrentSweepAngle(((float) value));
    }
}
