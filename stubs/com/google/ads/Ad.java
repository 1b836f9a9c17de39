// Stand-in for the AdMob SDK: an ad, as a listener is told of it.
package com.google.ads;

public interface Ad {
}
