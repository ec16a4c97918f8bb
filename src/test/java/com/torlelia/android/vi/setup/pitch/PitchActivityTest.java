/*
 * Opens the pitch screen with the stub server running and follows its buttons. One test checks
 * that the two main buttons start log-in and sign-up. The other opens the hardware bottom sheet
 * and checks the layout of the neckband picture and its caption. It then picks the picture and
 * taps connect, expecting the Bluetooth connect screen with the earphones hardware type.
 */
package com.torlelia.android.vi.setup.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.setup.OnScreen.shown;
import static com.torlelia.android.vi.setup.OnScreen.tap;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.torlelia.android.component.R;

import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.setup.device.BluetoothConnectActivity;
import com.torlelia.android.vi.setup.login.LoginActivity;
import com.torlelia.android.vi.setup.signup.SignUpActivity;
import com.torlelia.android.vi.util.IntentUtils;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The pitch screen leads to log in and to sign up. */
@RunWith(RobolectricTestRunner.class)
public class PitchActivityTest {

    @Test
    public void itsButtonsOpenLogInAndSignUp() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        PitchActivity activity = Robolectric.buildActivity(PitchActivity.class, IntentUtils.createPitchIntent(app)).setup().get();

        activity.binding.mPrimaryButton.performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the second check sees
        // only the start caused by the secondary button.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.mSecondaryButton.performClick();
        assertEquals(SignUpActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRunnerWithEarphonesPicksThemByTheirPictureAndGoesOnToConnectThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        PitchActivity activity = Robolectric.buildActivity(PitchActivity.class, IntentUtils.createPitchIntent(app)).setup().get();

        tap(activity.binding.getRoot(), R.string.pitch_have_hardware);
        settle();
        assertTrue(activity.binding.bottomsheet.isSheetShowing());
        ArrayList<View> pictures = new ArrayList<>();
        // The pictures carry the device label as their content description, so searching only by
        // content description finds the picture and not the caption.
        activity.binding.getRoot().findViewsWithText(pictures, app.getString(R.string.label_device_neckband), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View picture = pictures.get(0);
        // The word under the picture names it, and the sheet hides Pitch's own words behind it.
        View word = shown(activity.binding.getRoot(), R.string.label_device_neckband);
        assertEquals(picture.getLeft(), word.getLeft());
        // The caption shares the picture's left edge and starts at or below its bottom edge, so it
        // sits under the picture.
        assertTrue(word.getTop() > picture.getTop() && word.getTop() >= picture.getBottom());
        // PixelFormat.OPAQUE from getOpacity() means the container's background has no transparent
        // pixels.
        assertEquals(PixelFormat.OPAQUE, ((View) picture.getParent()).getBackground().getOpacity());
        picture.performClick();
        settle();
        tap(activity.binding.getRoot(), R.string.label_connect);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothConnectActivity.class.getName(), next.getComponent().getClassName());
        // Picking the neckband picture must select the earphones hardware type, carried in the
        // "EXTRA_HARDWARE_TYPE" extra.
        assertEquals(HardwareType.VI_EARPHONES, next.getSerializableExtra("EXTRA_HARDWARE_TYPE"));
    }
}
