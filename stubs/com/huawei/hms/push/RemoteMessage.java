// Stand-in for HMS Push Kit's RemoteMessage (HMS push SDK), which no registry here serves.
package com.huawei.hms.push;

/** A push message as HmsMessageService hands it to its subclass; push delivery isn't rebuilt. */
public class RemoteMessage {
}
