package common.service;

/**
 * The worker thread a service runs its job on.
 */
public class BaseBackgroundService extends Thread {
}
