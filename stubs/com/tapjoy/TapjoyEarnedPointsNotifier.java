// Stand-in for the Tapjoy SDK: told how many points the user earned on the offer wall.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

	void earnedTapPoints(int amount);
}
