/*
 * Turns Dexter's single-permission callbacks into two app callbacks. A grant goes to the granted
 * callback. A denial that is not permanent goes to the rationale callback, with a flag saying
 * whether Dexter asked for a rationale earlier on this listener.
 */
package com.torlelia.android.vi.splash;

import com.google.auto.factory.AutoFactory;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

@AutoFactory
public class PermissionListener implements com.karumi.dexter.listener.single.PermissionListener {

  private final GrantedCallback grantedCallback;
  private final RationaleCallback rationaleCallback;
  /**
   * Starts false and is only ever set to true, so after one rationale request every later
   * non-permanent denial reports true.
   */
  private boolean rationaleAccepted;

  public PermissionListener(GrantedCallback grantedCallback, RationaleCallback rationaleCallback) {
    this.grantedCallback = grantedCallback;
    this.rationaleCallback = rationaleCallback;
  }

  @Override
  public void onPermissionGranted(PermissionGrantedResponse response) {
    grantedCallback.onPermissionsGranted();
  }

  // Only a denial that is not permanent is reported back.
  @Override
  public void onPermissionDenied(PermissionDeniedResponse response) {
    if (!response.isPermanentlyDenied()) {
      rationaleCallback.onRationaleResult(rationaleAccepted);
    }
  }

  /**
   * rationaleAccepted is set here, so a denial reported after a rationale passes true.
   */
  @Override
  public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
    // Resumes the request at once without showing any rationale, so Dexter carries on to a grant
    // or a denial.
    token.continuePermissionRequest();
    rationaleAccepted = true;
  }

  public interface GrantedCallback {
    void onPermissionsGranted();
  }

  public interface RationaleCallback {
    void onRationaleResult(boolean canShowDeniedDialog);
  }
}
