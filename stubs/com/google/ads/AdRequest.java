// Stand-in for the AdMob SDK: a request for a banner, with no settings.
package com.google.ads;

public class AdRequest {
}
