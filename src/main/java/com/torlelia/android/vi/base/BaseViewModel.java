package com.torlelia.android.vi.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

/**
 * Presenter of a BaseActivity screen. The activity forwards its lifecycle here and binds this
 * object to its layout; every callback is a no-op unless a subclass overrides it.
 */
public abstract class BaseViewModel extends BaseObservable {

  /**
   * Runs once the activity has set its content view. The saved state is handed on to trackScreen.
   */
  protected void onCreate(Bundle savedInstanceState) {
    trackScreen(savedInstanceState);
  }

  /**
   * Hook for the screen's first display, called from onCreate.
   */
  protected void trackScreen(Bundle args) {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public void onStart() {
  }

  public void onResume() {
    showPendingDialog();
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /**
   * Returns true when the back press was handled here.
   */
  public boolean onBackPressed() {
    return false;
  }

  /**
   * The activity is going away: releases what the view model holds through onCleared.
   */
  public void onDestroy() {
    unregisterFromEvents();
    onActivityFinish();
    onCleared();
  }

  protected void onCleared() {
  }

  /**
   * Shows a dialog the presenter prepared before the screen was visible; runs on every resume.
   */
  public void showPendingDialog() {
  }

  /**
   * The activity is going away (finishing, or destroyed for a configuration change).
   */
  public void onActivityFinish() {
  }

  /**
   * Releases the presenter's event-bus registrations; runs before onCleared.
   */
  public void unregisterFromEvents() {
  }
}
