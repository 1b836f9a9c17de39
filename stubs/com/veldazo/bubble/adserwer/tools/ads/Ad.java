// Stand-in for the house-ad server's tools: an ad of the server, known by the id of the app it
// advertises (AdId.getId()).
package com.veldazo.bubble.adserwer.tools.ads;

public interface Ad {

	int getId();
}
