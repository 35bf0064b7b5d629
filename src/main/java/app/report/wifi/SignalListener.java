package app.report.wifi;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import cn.jpush.android.collector.CellInfoCollector;

/** Keeps the serving cell's signal (GSM asu, as the neighbour cells') in the collector. */
public class SignalListener extends PhoneStateListener {
    public final CellInfoCollector collector;

    public SignalListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        CellInfoCollector.setRssi(collector, signalStrength.getGsmSignalStrength());
    }
}
