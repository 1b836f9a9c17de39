package com.veldazo.mobile.tools.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Handles one type of push message.
 */
public interface GCMMessageHandler {

	boolean canHandle(String messageType);

	void handle(Intent intent, Context context);
}
