/*
 * Declares the binding for the difficulty filter panel. It exposes the summary and section title
 * text views, a constraint barrier and three nested option-row bindings, and holds the
 * DifficultyFilter that a concrete subclass spreads over those rows through setFilter.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.vi.home.filter.DifficultyFilter;

public abstract class FilterPanelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final com.torlelia.android.vi.binding.DifficultyFilterItemBinding firstItem;
    @NonNull
    public final com.torlelia.android.vi.binding.DifficultyFilterItemBinding secondItem;
    @NonNull
    public final com.torlelia.android.vi.binding.DifficultyFilterItemBinding thirdItem;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier indicatorBarrier;
    @NonNull
    public final android.widget.TextView sectionTitle;

    protected DifficultyFilter viewModel;

    protected FilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView summary, com.torlelia.android.vi.binding.DifficultyFilterItemBinding firstItem, com.torlelia.android.vi.binding.DifficultyFilterItemBinding secondItem, com.torlelia.android.vi.binding.DifficultyFilterItemBinding thirdItem, androidx.constraintlayout.widget.Barrier indicatorBarrier, android.widget.TextView sectionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.firstItem = firstItem;
        // Marks each nested row binding as contained in this one, so the rows' rebind requests are
        // handled through the panel; the same is done for all three rows.
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
        this.thirdItem = thirdItem;
        setContainedBinding(this.thirdItem);
        this.indicatorBarrier = indicatorBarrier;
        this.sectionTitle = sectionTitle;
    }
    /**
     * In the implementation shown, null gives all three rows a null option.
     */
    public abstract void setFilter(@Nullable DifficultyFilter viewModel);

}
