/*
 * Lets the user choose an avatar from the gallery or the camera, crops it to a square and stores
 * the result. onCreate shows a source dialog, and the chosen item asks Dexter for the matching
 * permission before launching the gallery or camera for a result. onActivityResult hands the
 * picked image to cropImage through the imageUri and fromCamera fields. handleSelectedImage then
 * reads the crop result, saves the URI in AppPreferences and posts an ImageSelectedEvent. The
 * request codes are local constants repeated across methods and must stay equal for results to be
 * routed.
 */
package com.torlelia.android.vi.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.common.inject.ActivityComponent;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.IntentUtils;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.File;

public class CameraManagerActivity extends androidx.appcompat.app.AppCompatActivity {
    private static final String TAG = CameraManagerActivity.class.getName();

    /**
     * Package-private so that CameraManagerInjector can assign it.
     */
    AppPreferences userSettings;
    private CameraManagerComponent component;
    /**
     * Set by onActivityResult, replaced by cropImage when the image is copied locally, and then
     * used as both crop input and output.
     */
    private Uri imageUri;
    /**
     * True when imageUri already points at a bitmap saved by UiUtils.saveAvatar, so cropImage
     * skips its copy step.
     */
    private boolean fromCamera;
    EventBus eventBus;

    public static void start(Context context) {
        Intent intent = new Intent(context, CameraManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // Only a fresh start shows the source dialog, so recreating the activity does not open
        // another one.
        if (savedInstanceState == null) {
            showImageSourceDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // region Permission Handling
    public void requestCameraPermission() {
        // If another Dexter request is in progress, this does nothing and the activity stays open
        // without launching anything.
        if (com.karumi.dexter.Dexter.isRequestOngoing()) return;

        // The callback taking PermissionGrantedResponse launches the camera. The one taking
        // PermissionDeniedResponse finishes the activity, so refusal ends the flow.
        com.karumi.dexter.Dexter.checkPermission(new com.karumi.dexter.listener.single.PermissionListener() {
            @Override
            public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
                launchCamera();
            }

            @Override
            public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
                finish();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, com.karumi.dexter.PermissionToken token) {
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    public void requestStoragePermission() {
        if (com.karumi.dexter.Dexter.isRequestOngoing()) return;

        // Same pattern as the camera request: the PermissionGrantedResponse callback opens the
        // gallery and the PermissionDeniedResponse callback finishes.
        com.karumi.dexter.Dexter.checkPermission(new com.karumi.dexter.listener.single.PermissionListener() {
            @Override
            public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
                launchGalleryPicker();
            }

            @Override
            public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
                finish();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, com.karumi.dexter.PermissionToken token) {
                token.continuePermissionRequest();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    // endregion

    // region Image Launching and handling
    private void launchCamera() {
        // Must equal PICK_FROM_CAMERA in onActivityResult.
        int PICK_FROM_CAMERA = 123;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAMERA);
    }

    private void launchGalleryPicker() {
        int PICK_FROM_GALLERY = 3331;
        // Must equal PICK_FROM_GALLERY in onActivityResult; the picker returns the chosen image's
        // Uri in the result data.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int PICK_FROM_CAMERA = 123;
        final int CROP_FROM_CAMERA = 321;
        final int PICK_FROM_GALLERY = 3331;

        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any of the three launched screens closes the activity.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        }

        // Any other non-OK code, or OK with no data, returns without finishing, leaving the
        // activity open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case PICK_FROM_GALLERY:
                Uri fromGallery = data.getData();
                if (fromGallery == null) {
                    AppLogger.warn(TAG, "intent.data was null. Finishing.");
                    finish();
                    return;
                }
                // Marked as not from the camera so that cropImage first copies the image into app
                // storage.
                this.imageUri = fromGallery;
                this.fromCamera = false;
                cropImage();
                break;
            case PICK_FROM_CAMERA:
                // A camera result carrying a Uri is handled like a gallery pick. Otherwise the
                // thumbnail bitmap in the "data" extra is saved through UiUtils.saveAvatar and
                // used directly.
                Uri fromCrop = data.getData();
                if (fromCrop != null) {
                    this.imageUri = fromCrop;
                    this.fromCamera = false;
                    cropImage();
                } else {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        AppLogger.error(TAG, "Failed to retrieve image from camera");
                        return;
                    }
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (bitmap != null) {
                        com.google.common.base.Optional<Uri> uriOptional = UiUtils.saveAvatar(this, bitmap);
                        if (uriOptional.isPresent()) {
                            this.imageUri = uriOptional.get();
                            // Grants read and write on the saved image to the package named in the
                            // literal, so the crop screen can open the image and write its output
                            // back.
                            grantUriPermission("com.android.camera", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            this.fromCamera = true;
                            cropImage();
                        }
                    } else {
                        AppLogger.error(TAG, "Failed to retrieve image from camera");
                    }
                }
                break;
            case CROP_FROM_CAMERA:
                // The crop result is processed and the activity finishes whether or not an avatar
                // was actually stored.
                handleSelectedImage(data);
                finish();
                break;
        }
    }

    private void handleSelectedImage(Intent data) {
        Bundle extras = data.getExtras();
        // A returned Uri takes priority. Otherwise the "data" bitmap, requested by return-data in
        // cropImage, is saved through UiUtils.saveAvatar. Either way, the stored avatar and the
        // posted event carry the same URI string.
        if (data.getData() != null) {
            String uriStr = data.getData().toString();
            userSettings.setAvatar(uriStr);
            eventBus.post(new ImageSelectedEvent(uriStr));
        } else {
            Bitmap selectedBitmap = extras != null ? (Bitmap) extras.getParcelable("data") : null;
            if (selectedBitmap != null) {
                com.google.common.base.Optional<Uri> uriOptional = UiUtils.saveAvatar(this, selectedBitmap);
                if (uriOptional.isPresent()) {
                    String uriStr = uriOptional.get().toString();
                    userSettings.setAvatar(uriStr);
                    eventBus.post(new ImageSelectedEvent(uriStr));
                }
            } else {
                AppLogger.error(TAG, "Failed to retrieve bitmap");
            }
        }
    }

    private void cropImage() {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        // Images not already in app storage are copied to avatar.jpg in the files directory, a
        // fixed path reused by every crop. imageUri is then switched to the Uri that FileUtils
        // gives for that file.
        if (!fromCamera) {
            File localOutFile = new File(getFilesDir(), "avatar.jpg");
            if (!FileUtils.copyUriToFile(this, imageUri, localOutFile)) {
                AppLogger.warn(TAG, "Failed to copy image to local files dir");
                Toast.makeText(this, "Operation Failed", Toast.LENGTH_SHORT).show();
                // If the copy fails, the user sees a toast and the activity stays open without
                // cropping.
                return;
            }
            IntentUtils.attachFile(this, cropIntent, localOutFile);
            this.imageUri = FileUtils.getUriForFile(this, localOutFile);
            grantUriPermission("com.android.camera", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The same Uri is used as the data and as the "output" extra, so the crop writes over its
        // own input.
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.putExtra("output", imageUri);
        cropIntent.putExtra("crop", "true");
        // aspectX and aspectY of 1 with outputX and outputY of 256 ask for a 256x256 square.
        // return-data also asks for the bitmap in the result, which handleSelectedImage uses when
        // no Uri comes back.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 256);
        cropIntent.putExtra("outputY", 256);
        cropIntent.putExtra("return-data", true);

        // Must equal CROP_FROM_CAMERA in onActivityResult; it is used for crops of both camera and
        // gallery images.
        int CROP_FROM_CAMERA = 321;
        startActivityForResult(cropIntent, CROP_FROM_CAMERA);
    }
    // endregion

    // region Helpers/Handlers
    public void showImageSourceDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The item order fixes the index read by onSourceSelected: 0 is gallery, 1 is camera.
        alertDialog.setItems(new String[]{getString(R.string.picture_from_gallery), getString(R.string.picture_from_camera)},
                (EventBus, n) -> onSourceSelected(EventBus, n));
        // Dismissing the chooser without picking an item closes the activity.
        alertDialog.setOnCancelListener((DialogInterface.OnCancelListener) dialog -> onDialogCancelled(dialog));
        // Showing Alert Message
        alertDialog.show();
    }

    private void onSourceSelected(DialogInterface dialog, int item) {
        switch (item) {
            case 0: // From gallery
                requestStoragePermission();
                break;
            case 1: // From camera
                requestCameraPermission();
                break;
            default:
        }
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        finish();
    }
    // endregion

    public CameraManagerComponent getComponent() {
        // Built lazily the first time it is needed and then reused for this activity instance, on
        // top of the app component from AppComponentProvider.
        if (component == null) {
            component = SettingsComponent.builder()
                    .appComponent(AppComponentProvider.getInstance(this).getComponent())
                    .cameraManagerModule(new CameraManagerModule(this))
                    .build();
        }
        return component;
    }

    /**
     * Posted on the EventBus carrying the stored avatar URI string.
     */
    public static class ImageSelectedEvent {

        public String uri;

        public ImageSelectedEvent(String uri) {
            this.uri = uri;
        }
    }

    public static class CameraManagerModule extends ActivityModule {
        public CameraManagerModule(androidx.appcompat.app.AppCompatActivity activity) {
            super(activity);
        }
    }

    public interface CameraManagerComponent extends AppComponent, ActivityComponent {
        void inject(CameraManagerActivity activity);
    }
}
