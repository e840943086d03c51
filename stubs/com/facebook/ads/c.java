// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

/** An ad error; b() is its message. */
public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
