// Stand-in for HMS Push Kit's HmsMessageService (HMS push SDK), which no registry here serves.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Base of a service that receives HMS pushes and tokens. Push delivery isn't rebuilt: nothing
 * calls these callbacks but the app itself; the defaults only log.
 */
public class HmsMessageService extends Service {

    private static final String TAG = "HmsMessageService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "message received");
    }

    public void onMessageDelivered(String msgId, Exception exception) {
        Log.i(TAG, "message delivered: " + msgId);
    }

    public void onNewToken(String token) {
        Log.i(TAG, "new token");
    }
}
