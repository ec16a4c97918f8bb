/*
 * Declares the view fields and model slots of the in-run screen binding, and inflates the
 * in_run_activity layout into a concrete binding. Views are handed in once through the constructor
 * and exposed as final fields. The two models sit in protected fields that subclass setters assign
 * and read during binding.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.inrun.InRunViewModel;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModel;
import com.torlelia.android.vi.widget.ExpandedGridView;
import com.torlelia.android.vi.widget.MarqueeTextView;
import com.torlelia.android.vi.widget.v2.DebugActionButton;

public abstract class InRunActivityBinding extends ViewDataBinding {
    public final DebugActionButton debugButtonA;
    public final DebugActionButton debugButtonC;
    public final Button actionButtonA;
    public final ExpandedGridView gridView;
    public final FrameLayout containerFrame;
    public final ConstraintLayout rootLayout;
    public final MarqueeTextView titleText;
    public final View dividerView;
    public final ImageView iconLeft;
    public final MarqueeTextView subtitleText;
    public final ImageView iconRight;
    public final Button actionButtonB;
    public final DebugActionButton debugButtonB;
    /**
     * These are set only through the abstract setters below. InRunActivityBindingImpl stores them
     * there and reads them in each bind pass.
     */
    protected MultiStatViewModel multiStatViewModel;
    protected InRunViewModel inRunViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * InRunActivityBindingImpl passes two. The view arguments are stored unchanged.
     */
    protected InRunActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DebugActionButton debugButtonA, DebugActionButton debugButtonC, Button actionButtonA, ExpandedGridView gridView, FrameLayout containerFrame, ConstraintLayout rootLayout, MarqueeTextView titleText, View dividerView, ImageView iconLeft, MarqueeTextView subtitleText, ImageView iconRight, Button actionButtonB, DebugActionButton debugButtonB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugButtonA = debugButtonA;
        this.debugButtonC = debugButtonC;
        this.actionButtonA = actionButtonA;
        this.gridView = gridView;
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconLeft = iconLeft;
        this.subtitleText = subtitleText;
        this.iconRight = iconRight;
        this.actionButtonB = actionButtonB;
        this.debugButtonB = debugButtonB;
    }

    public abstract void setMultiStatViewModel(MultiStatViewModel multiStatViewModel);

    public abstract void setInRunViewModel(InRunViewModel inRunViewModel);

    /**
     * Uses the application-wide default DataBindingComponent, which is null unless one was set.
     */
    public static InRunActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InRunActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must attach the root
        // itself, for example through setContentView(binding.getRoot()).
        return (InRunActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_run_activity, null, false, component);
    }
}
