/*
 * Serves the app's connection calls from a StubHeadset: discovery wraps its services, UUID
 * notification set-up hands out its stream, and each subscription to a UUID write calls onWrite
 * and echoes the bytes.
 */
package com.torlelia.android.stubdevice;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.internal.Priority;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Stand-in for an RxAndroidBle connection to the headset stand-in: service discovery, notification
 * set-up and characteristic writes by UUID, which are what the app uses. A write reaches the
 * headset when the returned Single is subscribed, so writes arrive in subscription order.
 */
class StubHeadsetConnection implements RxBleConnection {
    private final StubHeadset headset;

    StubHeadsetConnection(StubHeadset headset) {
        this.headset = headset;
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return Single.fromCallable(() -> new RxBleDeviceServices(headset.services()));
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        return discoverServices();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return Observable.just(headset.notifications(characteristicUuid)).concatWith(Observable.never());
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return Single.fromCallable(() -> {
            headset.onWrite(characteristicUuid, data);
            return data;
        });
    }

    /**
     * Throws at the call itself, unlike RxAndroidBle, where these methods return an operation.
     */
    private static <T> T unsupported() {
        throw new UnsupportedOperationException("Not offered by the headset stand-in");
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return unsupported();
    }

    @Override
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return unsupported();
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        return unsupported();
    }

    @Override
    public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return unsupported();
    }

    @Override
    public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        return unsupported();
    }

    @Override
    public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return unsupported();
    }

    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        return unsupported();
    }

    @Override
    public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
        return unsupported();
    }

    @Override
    public Single<Integer> readRssi() {
        return unsupported();
    }

    @Override
    public Single<Integer> requestMtu(int mtu) {
        return unsupported();
    }

    /**
     * Fixed at 23, unlike RxAndroidBle, which reports the MTU negotiated for the link.
     */
    @Override
    public int getMtu() {
        return 23;
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return unsupported();
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
        return unsupported();
    }
}
