// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

/** An ad error. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
