/*
 * Static helpers that apply values to Android views: size, a background from a drawable or color
 * resource, visibility, string resources, debounced clicks, an alpha fade that ends in VISIBLE or
 * GONE, and IME setup for edit texts. Each method acts only on the view it is given. Only two
 * pieces of state are kept: a ready flag inside each debounced click wrapper, and a view tag under
 * R.id.finalVisibility that animateVisibility uses to remember where a running fade is heading.
 */
package com.torlelia.android.vi.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlelia.android.component.R;

public class CommonViewBindingAdapter {

    /**
     * The view must already have layout params. A null width or height leaves that dimension
     * unchanged. Calling setLayoutParams again makes the new values take effect through a layout
     * request.
     */
    public static void setSize(View view, Number size, Number height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (size != null) {
            params.width = size.intValue();
        }
        if (height != null) {
            params.height = height.intValue();
        }
        view.setLayoutParams(params);
    }


    /**
     * A null id clears the background. The resource's type name decides the call, so a color id
     * becomes a solid color and a drawable id a drawable. Any other type, such as a string id,
     * throws IllegalArgumentException.
     */
    public static void setBackgroundRes(View view, Integer drawableRes) {
        if (drawableRes == null) {
            view.setBackground(null);
            return;
        }
        String resource = view.getResources().getResourceTypeName(drawableRes);
        switch (resource) {
            case "drawable":
                view.setBackgroundResource(drawableRes);
                break;
            case "color":
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), drawableRes));
                break;
            default:
                throw new IllegalArgumentException("Unexpected resource " + drawableRes);
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An id of 0 clears the description instead of looking up a resource.
     */
    public static void setContentDescriptionRes(View view, int res) {
        view.setContentDescription(res == 0 ? null : view.getContext().getString(res));
    }

    public static void setTextRes(TextView view, int res) {
        // 0 means no text.
        view.setText(res == 0 ? null : view.getContext().getString(res));
    }

    // Ignores further clicks until the delay (500 ms unless given) has passed
    public static void setDebouncedClickListener(View view, View.OnClickListener listener, Long debounceTimeMs) {
        // A null listener removes the click handler, and an explicit delay of 0 turns debouncing
        // off, so in both cases the listener is set directly.
        if (listener == null || (debounceTimeMs != null && debounceTimeMs == 0)) {
            view.setOnClickListener(listener);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each wrapper has its own flag, starting true so the first click always goes through.
            boolean ready = true;

            @Override
            public void onClick(View v) {
                if (ready) {
                    listener.onClick(v);
                    ready = false;
                    // The re-enable is posted to the view and runs after the delay. Clicks that
                    // arrive while ready is false are dropped, not queued.
                    v.postDelayed(this::enable, debounceTimeMs != null ? debounceTimeMs : 500);
                }
            }

            private void enable() {
                ready = true;
            }
        });
    }


    // Fades the view in or out; the pending target visibility is kept in the finalVisibility tag
    public static void animateVisibility(View view, boolean visible) {
        int targetVisibility = visible ? View.VISIBLE : View.GONE;
        // A non-null tag means a fade is in flight. Its target, not the current visibility (always
        // VISIBLE during a fade), counts as the last state.
        Integer finalVisibility = (Integer) view.getTag(R.id.finalVisibility);
        int lastVisibility = finalVisibility == null ? view.getVisibility() : finalVisibility;
        // This makes repeated calls cheap; for example, calling with true twice during a fade-in
        // does nothing the second time.
        if (lastVisibility == targetVisibility)
            return;
        boolean fromVisible = lastVisibility == View.VISIBLE;
        boolean toVisible = targetVisibility == View.VISIBLE;
        // The view has to be visible for the alpha change to show, including while it fades out.
        view.setVisibility(View.VISIBLE);
        float fromAlpha = fromVisible ? 1 : 0, toAlpha = toVisible ? 1 : 0;
        // When a running fade is reversed, it starts from the current alpha so the opacity does
        // not jump; for example, a fade-out at 0.4 turned into a fade-in goes from 0.4 to 1.
        if (finalVisibility != null) {
            fromAlpha = view.getAlpha();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        // Auto-cancel makes this animator cancel any running ObjectAnimator on the same view and
        // property, that is, the previous fade.
        animator.setAutoCancel(true);

        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {
                // The tag is set when the fade starts, so a call made during the fade sees its
                // target.
                view.setTag(R.id.finalVisibility, targetVisibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tag is cleared on every end, cancelled or not. A replacing fade records its
                // own target when it starts.
                view.setTag(R.id.finalVisibility, null);
                if (cancelled) {
                    return;
                }
                // Alpha is reset to 1 so a later plain visibility change shows the view fully
                // opaque, even after a fade-out that ends in GONE.
                view.setAlpha(1);
                view.setVisibility(targetVisibility);
            }
        });
        animator.start();
    }

    /**
     * Only true changes anything; false leaves the IME action and input type as they were.
     * setRawInputType sets the content type without replacing the key listener.
     */
    public static void setEditTextInputMode(EditText view, boolean isInput) {
        if (isInput) {
            view.setImeOptions(EditorInfo.IME_ACTION_DONE);

            view.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
