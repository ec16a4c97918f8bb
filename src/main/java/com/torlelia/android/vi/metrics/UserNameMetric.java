/*
 * Template variable NAME that always expands to a single string resource read through the Context,
 * ignoring the variable passed in.
 */
package com.torlelia.android.vi.metrics;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

public class UserNameMetric implements Metric {

    private final String namePrefix;

    public UserNameMetric(Context context, PromptFactory promptFactory) {
        // The resource is read once here, so every evaluation returns the value from construction
        // time.
        this.namePrefix = context.getString(R.string.name_prefix);
        promptFactory.registerSpecialVariable(this);
    }


    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        return ImmutableList.of(namePrefix);
    }

    @Override
    public String getKey() {
        return "NAME";
    }
}
