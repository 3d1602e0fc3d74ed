// Ad SDK stand-in: a rewarded ad's load callback.
package c.b.b.c.a.y;

import c.b.b.c.a.l;

public abstract class LoadCallback {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(l error) {
    }
}
