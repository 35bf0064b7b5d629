package app.clean.service;

import common.service.BaseBackgroundService;

import com.weltenex.sd.jy.service.BackgroundDoSomethingService;

public class BackgroundWorker extends BaseBackgroundService {

    public BackgroundWorker(BackgroundDoSomethingService s) {
        super();
    }
}
