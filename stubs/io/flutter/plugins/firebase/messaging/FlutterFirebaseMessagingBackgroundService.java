// Stand-in for a Flutter plug-in's background message service and its executor (no Flutter engine):
// it keeps each intent it is handed and counts the latch down, as the plug-in does once handled.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static final FlutterFirebaseMessagingBackgroundService flutterBackgroundExecutor = new FlutterFirebaseMessagingBackgroundService();

    public final List<Intent> intents = new CopyOnWriteArrayList<>();

    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        intents.add(intent);
        latch.countDown();
    }
}
