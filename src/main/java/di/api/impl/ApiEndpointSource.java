/*
 * BaseBean subclass carrying one mutable endpoint string.
 */
package di.api.impl;

import app.ui.base.BaseBean;

public class ApiEndpointSource extends BaseBean {
    public String endpoint;
}
