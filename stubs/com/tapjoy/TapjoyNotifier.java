// Stand-in for the Tapjoy SDK: told the user's point total, or why it could not be had.
package com.tapjoy;

public interface TapjoyNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
