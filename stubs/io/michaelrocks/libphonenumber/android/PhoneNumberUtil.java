// Stand-in for io.michaelrocks.libphonenumber.android.PhoneNumberUtil (libphonenumber-android, whose
// metadata lives in AAR assets): hands each call on to the served libphonenumber jar
// (com.google.i18n.phonenumbers), which carries its own metadata.
package io.michaelrocks.libphonenumber.android;

import android.content.Context;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Set;

public class PhoneNumberUtil {
    private final com.google.i18n.phonenumbers.PhoneNumberUtil util;

    private PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil util) {
        this.util = util;
    }

    /**
     * The context is ignored in this stub, which always wraps the jar's own singleton, unlike
     * libphonenumber-android, which uses the context to load metadata from the app's assets.
     */
    public static PhoneNumberUtil createInstance(Context context) {
        return new PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance());
    }

    public Set<String> getSupportedRegions() {
        return util.getSupportedRegions();
    }

    public int getCountryCodeForRegion(String regionCode) {
        return util.getCountryCodeForRegion(regionCode);
    }

    public Phonenumber.PhoneNumber parse(CharSequence numberToParse, String defaultRegion) throws NumberParseException {
        try {
            return util.parse(numberToParse, defaultRegion);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            throw new NumberParseException(e);
        }
    }

    public boolean isValidNumber(Phonenumber.PhoneNumber number) {
        return util.isValidNumber(number);
    }
}
