/*
 * Adapts a BackgroundDoSomethingService into a BaseBackgroundService task whose run calls the
 * service's clean method.
 */
package app.clean.service;

import common.service.BaseBackgroundService;

import com.weltenex.sd.jy.service.BackgroundDoSomethingService;

public class BackgroundWorker extends BaseBackgroundService {
    public final BackgroundDoSomethingService service;

    public BackgroundWorker(BackgroundDoSomethingService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        service.clean();
    }
}
