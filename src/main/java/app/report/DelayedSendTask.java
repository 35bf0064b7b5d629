/*
 * Runnable that sends the arrival report using the shared application context.
 */
package app.report;

public final class DelayedSendTask implements Runnable {
	@Override
	public void run() {
		StatisSdkHelper.reportBoxArriveInformation(StatisSdkHelper.appContext);
	}
}
