/*
 * Static setters that write dependencies directly into BleService's fields, one field per method,
 * so that Dagger can inject a service it did not construct. Nothing enforces an order or rejects
 * null. Calling a setter again simply overwrites the earlier value.
 */
package com.torlelia.android.vi.device;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.vi.preferences.AppPreferences;

public final class BleServiceInjector {
  public static void injectClient(BleService instance, com.polidea.rxandroidble2.RxBleClient client) {
    instance.bleClient = client;
  }

  public static void injectCallback(BleService instance, Object callback) {
    // The callback is cast to AclReceiver, so an object of any other type throws
    // ClassCastException here, during injection, rather than later when it is used.
    instance.aclReceiver = (BleService.AclReceiver) callback;
  }

  public static void injectSettings(BleService instance, AppPreferences settings) {
    // The settings object is stored in the field named lastDeviceStore.
    instance.lastDeviceStore = settings;
  }

  public static void injectHandler(BleService instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectMapper(BleService instance, ObjectMapper mapper) {
    instance.objectMapper = mapper;
  }

  public static void injectScanner(BleService instance, BleService.LocalBinder scanner) {
    // The scanner argument ends up in the service's binder field.
    instance.binder = scanner;
  }

  public static void injectAdapter(BleService instance, BluetoothAdapter adapter) {
    instance.bluetoothAdapter = adapter;
  }

  public static void injectFilter(BleService instance, IntentFilter filter) {
    instance.intentFilter = filter;
  }
}
