package app.report.wifi;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.jpush.android.collector.LocationCollector;

/** Hands location updates to the collector. */
public class GpsLocationListener implements LocationListener {
    public final LocationCollector collector;

    public GpsLocationListener(LocationCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationCollector.forwardLocation(collector, location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
