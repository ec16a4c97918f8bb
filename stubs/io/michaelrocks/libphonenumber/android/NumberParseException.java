// Stand-in for io.michaelrocks.libphonenumber.android.NumberParseException (libphonenumber-android,
// whose metadata lives in AAR assets): the parse failure of the served libphonenumber jar, under
// this package's name.
package io.michaelrocks.libphonenumber.android;

public class NumberParseException extends Exception {
    NumberParseException(com.google.i18n.phonenumbers.NumberParseException cause) {
        super(cause.getMessage(), cause);
    }
}
