// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.reward;

/**
 * Rewarded video listener: a() loaded, a(code) failed, a(reward) rewarded, b() opened, c() started,
 * d() closed, e() left the app, f() completed.
 */
public interface c {
    void a();

    void a(int errorCode);

    void a(a_2 reward);

    void b();

    void c();

    void d();

    void e();

    void f();
}
