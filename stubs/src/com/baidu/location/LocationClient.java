/*
 * Stand-in for the Baidu location SDK's LocationClient, which is not served on the registries
 * here; it stands for a location service and the device's GPS. start() hands the listener the
 * last known fix of Android's LocationManager, on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Context mContext;
    private BDLocationListener mListener;
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListener = listener;
    }

    public void start() {
        mStarted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (mStarted && fix != null && mListener != null) {
                mListener.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude()));
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
