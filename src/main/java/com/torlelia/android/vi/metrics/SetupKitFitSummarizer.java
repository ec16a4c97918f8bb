/*
 * Answers the SETUP_KIT_FIT key with one fixed prompt token, whatever the workout state is. The
 * constructor only registers the instance with the PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

public class SetupKitFitSummarizer implements Metric {
    
    public SetupKitFitSummarizer(PromptFactory registry) {        
        registry.registerSpecialVariable(this);
    }

    @Override
    public String getKey() {
        return "SETUP_KIT_FIT";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {
        // The key argument is not used, so every evaluation returns the same one-element list.
        return new ImmutableList.Builder<String>()
                .add("if_you_want_more_customized_coaching_connect_me_to_google")
                .build();
    }
}
