/*
 * Lists each sensor the SensorManager reports as its type number joined to its vendor by a decoded
 * separator, using AppContextHolder's context. A null context or any exception returns the list
 * built so far, possibly empty.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;

public final class SensorCollector {
    public static List<String> getSensorInfo() {
        List<String> sensorInfoList = new ArrayList<>();
        try {
            Context context = AppContextHolder.context;
            if (context != null) {
                // If the decoded service name gives no SensorManager, the cast or getSensorList
                // throws and the method returns an empty list.
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 104));
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor s : sensors) {
                    int sensorType = s.getType();
                    String sensorVendor = s.getVendor();
                    // Type 1 with vendor V gives "1", the separator, then "V"; sensors sharing
                    // type and vendor each add their own entry.
                    String sensorInfoLog = sensorType + StringDecoder.decode(new byte[]{}, 130) + sensorVendor;
                    sensorInfoList.add(sensorInfoLog);
                }
            }
        } catch (Exception e) {
        }
        return sensorInfoList;
    }
}
