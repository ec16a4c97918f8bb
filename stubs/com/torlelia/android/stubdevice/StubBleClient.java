/*
 * Unlike RxAndroidBle, the client is always READY with permissions granted, and an address of no
 * given headset throws rather than giving a device.
 */
package com.torlelia.android.stubdevice;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Stand-in for the RxAndroidBle client with the given headset stand-ins in range: a scan finds
 * each of them once and then keeps running until disposed, and a MAC address gives the headset
 * with that address.
 */
public class StubBleClient extends RxBleClient {
    private final List<StubHeadset> headsets;

    public StubBleClient(StubHeadset... headsets) {
        this.headsets = Arrays.asList(headsets);
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        for (StubHeadset headset : headsets) {
            if (headset.macAddress.equalsIgnoreCase(macAddress)) {
                return headset;
            }
        }
        throw new IllegalArgumentException("No device at " + macAddress);
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Settings and filters are ignored; each headset is reported once, with a fixed signal
        // strength.
        return Observable.fromIterable(headsets)
                .map(headset -> new ScanResult(headset, -50, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null))
                .concatWith(Observable.never());
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        return Collections.emptySet();
    }

    @Override
    public State getState() {
        return State.READY;
    }

    @Override
    public Observable<State> observeStateChanges() {
        return Observable.just(State.READY).concatWith(Observable.never());
    }

    @Override
    public boolean isScanRuntimePermissionGranted() {
        return true;
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        return new String[0];
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        throw new UnsupportedOperationException("Not offered by the headset stand-in");
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        throw new UnsupportedOperationException("Not offered by the headset stand-in");
    }
}
