// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

/** An ad, as handed to the listeners. */
public interface Ad {
}
