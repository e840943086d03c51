// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

/** Ad sizes: c the banner, e the medium rectangle. */
public class f {
    public static final f c = new f();
    public static final f e = new f();
}
