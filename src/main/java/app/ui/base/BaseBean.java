/*
 * Serializable base for data objects, with a fixed serialVersionUID.
 */
package app.ui.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public static final long serialVersionUID = -2579386368620865598L;

}
