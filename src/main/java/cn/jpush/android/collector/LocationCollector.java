/*
 * Tracks the device position through LocationManager and keeps the latest fix as latitude,
 * longitude, timestamp and a formatted text line. The constructor obtains the LocationManager.
 * startLocating picks the best enabled provider, seeds the fields from that provider's last known
 * location, and registers locationListener, a GpsLocationListener built around this instance.
 * updateLocation, also reachable through the static forwardLocation, writes the shared fields, and
 * stopLocating removes the listener registration.
 */
package cn.jpush.android.collector;

import app.report.wifi.GpsLocationListener;
import app.device.AppLog;

import app.util.MessageFormatter;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * 定位相关信息采集
 */
public final class LocationCollector {
    public LocationManager locationManager;
    /**
     * Built from the pattern in locationStrings[0] using latitude, longitude, altitude, bearing
     * and accuracy. It is set to an empty string when a null location is passed or formatting
     * fails.
     */
    public String locationText;
    public double latitude;
    public double longitude;
    public Location lastLocation;
    /**
     * Wall-clock milliseconds of the last accepted location. It stays 0 until the first update.
     */
    public long updateTime;
    public Context context;

    /**
     * Location Listener
     */
    public final LocationListener locationListener = new GpsLocationListener(this);

    public LocationCollector(Context context) {

        this.context = context;
        // Obtains the service named by locationStrings[4], so every later call goes through this
        // manager.
        this.locationManager = (LocationManager) this.context.getSystemService(locationStrings[4]);
    }

    /**
     * Update latitude and longitude.
     */
    public final void updateLocation(Location location) {
        // A null location skips straight to clearing locationText. If formatting throws, latitude,
        // longitude and updateTime have already been overwritten while locationText is still
        // cleared.
        if (location != null) {
            try {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                this.updateTime = System.currentTimeMillis();
                this.locationText = String.format(locationStrings[0], this.latitude,
                        this.longitude, location.getAltitude(), location.getBearing(),
                        location.getAccuracy());
                // Returning here skips the clearing step below, which runs only for a null
                // location or a failed update.
                return;
            } catch (Exception e) {
                e.getMessage();
                AppLog.reserved5();
            }
        }
        this.locationText = "";
    }

    public final boolean isLocationEnabled() {
        try {
            if(this.locationManager != null){
                // Returns true if any one of the three providers named in locationStrings is
                // enabled, checked in order with short-circuiting. A null manager or a Security or
                // IllegalArgument exception gives false.
                return this.locationManager
                        .isProviderEnabled(locationStrings[3]) || this.locationManager
                        .isProviderEnabled(locationStrings[2])
                        || this.locationManager.isProviderEnabled(locationStrings[1]);
            }
        } catch (SecurityException e) {
            AppLog.reserved3();
        } catch (IllegalArgumentException e) {
            AppLog.reserved3();
        }
        return false;
    }

    public final void startLocating() {

        try {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // With the second argument true, only enabled providers are considered. A null result
            // means nothing is read or registered.
            String provider = this.locationManager.getBestProvider(criteria, true);

            if (provider != null) {
                this.lastLocation = this.locationManager.getLastKnownLocation(provider);
                if( this.lastLocation != null){
                    // Seeds the fields right away from the cached fix, so getLocationText has a
                    // value before the first callback arrives.
                    this.updateLocation(this.lastLocation);
                }
                // Asks for updates at most every 2000 ms, and only after a move of at least 10
                // metres.
                this.locationManager.requestLocationUpdates(provider, 2000, 10, this.locationListener);
            }

        } catch (SecurityException e) {
            AppLog.reserved3();
        } catch (Exception e) {
            AppLog.reserved3();
        }
    }

    public final String getLocationText() {
        return this.locationText;
    }

    /**
     * Static route into updateLocation for code that holds a LocationCollector reference.
     */
    public static void forwardLocation(LocationCollector inst, Location location) {
        inst.updateLocation(location);
    }

    public final void stopLocating() {
    	try {
    		if(this.locationListener == null) {
    			AppLog.reserved3();
    			return;
    		}
	        // Removes every update registered for locationListener with this manager. Any
	        // exception is printed and not rethrown.
	        this.locationManager.removeUpdates(this.locationListener);
        } catch (Exception e) {
	        e.printStackTrace();
        }
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Five strings filled by the static initializer. Index 0 is the text format, indexes 1 to 3
     * are the provider names checked in isLocationEnabled, and index 4 is the service name.
     */
    public static final String[] locationStrings;

    static {
        // Fills the five slots in order. Each piece of text is XORed character by character with a
        // mask cycling on position modulo 5, then interned; case 3 stores the last slot and
        // publishes the array.
        String[] __strings = new String[5];
        String __key = "";
        int __value = -1;
        int __next = 0;
        decode:
        while (true) {
            char[] __strChars = __key.toCharArray();
            int __count = __strChars.length;
            int __index = 0;
            boolean __pending = __count <= 1;
            while (true) {
                if (__pending) {
                    int __position = __index;
                    while (true) {
                        char __strChar = __strChars[__index];
                        int __mask;
                        switch (__position % 5) {
                            case 0:
                                __mask = 39;
                                break;
                            case 1:
                                __mask = 53;
                                break;
                            case 2:
                                __mask = 54;
                                break;
                            case 3:
                                __mask = 122;
                                break;
                            default:
                                __mask = 106;
                                break;
                        }
                        __strChars[__index] = (char) (__strChar ^ __mask);
                        __position++;
                        if (__count != 0) break;
                        __index = __count;
                    }
                    __index = __position;
                    __pending = false;
                    continue;
                }
                if (__count <= __index) {
                    switch (__value) {
                        case 0:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 1;
                            __next = 2;
                            break;
                        case 1:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 2;
                            __next = 3;
                            break;
                        case 2:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 3;
                            __next = 4;
                            break;
                        case 3:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            locationStrings = __strings;
                            break decode;
                        default:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 0;
                            __next = 1;
                    }
                    break;
                }
                __pending = true;
            }
        }
    }


}
