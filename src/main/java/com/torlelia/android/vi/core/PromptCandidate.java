/*
 * Carries the result of expanding one prompt variation: the final recipe entries, the routes that
 * matched a handler, the entries left as content units, a suffix, and whether every special
 * variable produced output.
 */
package com.torlelia.android.vi.core;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.routing.Route;

import java.util.List;

/**
 * An unvalidated Prompt candidate
 */
public class PromptCandidate
{
    /**
     * PromptFactory stores the variation's prompt id here, boxed as an Object.
     */
    public final Object                 variationId;
    public List<String>                 recipe;
    public List<Route>                  resolvedItems;
    public List<NamedTrainingEvent>     unresolvedItems;
    public String                       suffix;
    /**
     * False when any special variable in the recipe evaluated to no resources.
     */
    public boolean                      valid;

    public PromptCandidate(List<String> recipe,
                           List<Route> resolvedItems,
                           List<NamedTrainingEvent> unresolvedItems,
                           String suffix,
                           boolean valid,
                           Object variationId)
    {
        super();
        this.recipe = recipe;
        this.resolvedItems = resolvedItems;
        this.unresolvedItems = unresolvedItems;
        this.suffix = suffix;
        this.valid = valid;
        this.variationId = variationId;
    }

}
