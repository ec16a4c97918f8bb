/*
 * Matches a variation's location list against the country and state of the user's address, where
 * an "ay" entry accepts users from countries the list does not name. Without a user, or with an
 * empty list, the variation passes. A location matches on country, ignoring case, and when the
 * user has a state and the location lists subdivisions, one subdivision must also equal that
 * state.
 */
package com.torlelia.android.vi.injection.factories

import com.google.common.base.Optional
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import java.util.HashSet
import java.util.Locale

class LocationRule(factory: PromptFactory) : PromptVariationRule {
    companion object {
        private const val AWAY_COUNTRY_CODE = "ay"
    }

    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val user = context.user ?: return ValidationSuccess()

        val locations = variation.locations
        val countryCode: Optional<String>
        val state: Optional<String>
        val address = user.address
        var matchCountry = false
        var awayCountry = false
        countryCode = if (address.isPresent) address.get().isoCountryCode else Optional.absent()
        state = if (address.isPresent) address.get().state else Optional.absent()
        // With locations to match but neither a country nor a state, nothing could match.
        if (locations.isNotEmpty() && !countryCode.isPresent && !state.isPresent) {
            return ValidationFailure("User has no country/state defined")
        } else if (locations.isNotEmpty()) {
            for (location in locations!!) {
                // A user with a state but no country never matches a location here and can only
                // pass through an AWAY entry.
                if (countryCode.isPresent && location.country.equals(countryCode.get(), ignoreCase = true)) {
                    val subdivisions = location.subdivisions
                    // Example: a user in US/CA matches location US with subdivisions [NY, CA], and
                    // matches US with no subdivisions, but not US with [NY] alone.
                    if (!state.isPresent || subdivisions == null || subdivisions.isEmpty()) {
                        matchCountry = true
                    } else {
                        for (subdivision in subdivisions) {
                            if (subdivision.equals(state.get(), ignoreCase = true)) {
                                matchCountry = true
                            }
                        }
                    }
                } else if (location.country.equals(AWAY_COUNTRY_CODE, ignoreCase = true)) {
                    awayCountry = true
                }
                // Stop at the first match; an AWAY entry later in the list stays unseen, which
                // does not matter because a match already passes.
                if (matchCountry) {
                    break
                }
            }
            // Example: locations [DE, ay] and a user in FR give no match but AWAY set, FR is not
            // in {de}, so the variation passes; a DE user whose state is not among DE's
            // subdivisions fails.
            if (!matchCountry) {
                if (awayCountry) {
                    // Built for each variation this rule validates, from the non-AWAY countries
                    // of that variation's locations.
                    val awayCountries = HashSet<String>()
                    for (location in locations) {
                        if (!location.country.equals(AWAY_COUNTRY_CODE, ignoreCase = true)) {
                            awayCountries.add(location.country.lowercase(Locale.US))
                        }
                    }
                    // AWAY fails a user whose country is in that set. A user with a state
                    // but no country passes here.
                    if (countryCode.isPresent
                        && awayCountries.contains(countryCode.get().lowercase(Locale.US))
                    ) {
                        return ValidationFailure("Defined as AWAY and another variation with country " + countryCode.get() + " exists")
                    }
                } else {
                    return ValidationFailure("Locations don't match country " + countryCode.orNull() + " and state " + state.orNull())
                }
            }
        }
        return ValidationSuccess()
    }
}
