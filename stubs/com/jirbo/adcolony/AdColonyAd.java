// Stand-in for the AdColony video-ad SDK: an ad as its listener is told about it.
package com.jirbo.adcolony;

public class AdColonyAd {
}
