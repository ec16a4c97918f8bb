package com.torlelia.android.vi.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

import java.util.ArrayList;
import java.util.List;

/** Finds a screen's views as a user does: by the words they show. */
public final class OnScreen {
    private OnScreen() {
    }

    /** The text views showing exactly this string as their text or hint, in layout order. */
    private static List<TextView> showing(View root, int string) {
        String text = root.getContext().getString(string);
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        assertFalse("nothing on screen reads \"" + text + "\"", found.isEmpty());
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.contentEquals(textView.getText()) || (textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                found.add(textView);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text, found);
        }
    }

    /** The first text view showing exactly this string as its text or hint. */
    public static TextView shown(View root, int string) {
        return showing(root, string).get(0);
    }

    /** Taps the control that shows this string: the view itself or the clickable view holding it. */
    public static void tap(View root, int string) {
        for (View view : showing(root, string)) {
            while (!view.isClickable() && view != root && view.getParent() instanceof View) view = (View) view.getParent();
            if (view.isClickable()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no control reads \"" + root.getContext().getString(string) + "\"");
    }

    /**
     * Presses this word as a finger would: the word must show whole in its window, and the touch goes to its window
     * at the word's centre, so it reaches whichever control lies under the word.
     */
    public static void press(View root, int string) {
        TextView word = shown(root, string);
        assertTrue("\"" + word.getText() + "\" does not show whole in its window", reachable(word));
        touch(word);
    }

    /** Touches the centre of this view as a finger would, through its window. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The input field under this label. */
    public static ViEditTextWithLabel field(View root, int label) {
        return (ViEditTextWithLabel) shown(root, label).getParent();
    }

    /** Whether all of the view shows in its window once its scrolling parents have scrolled to it, as a user would. */
    public static boolean reachable(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The first view showing exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
