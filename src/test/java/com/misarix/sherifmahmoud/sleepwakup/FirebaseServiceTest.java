/*
 * Feeds FirebaseService a message and a new token, then checks what it logged under the tag
 * "MyFirebaseMsgService", in order.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {
    /**
     * ShadowLog keeps each log call of the run in order; only the messages of this tag are kept.
     */
    private static List<String> logged() {
        return ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void messageAndNewTokenAreLogged() {
        FirebaseService service = Robolectric.setupService(FirebaseService.class);

        // The message carries a sender, one data pair k=v and a notification body.
        service.onMessageReceived(new RemoteMessage("sender-1", Collections.singletonMap("k", "v"), "Sleep well"));
        service.onNewToken("token-9");

        // The list is compared whole, so the order and the absence of any other line under the tag
        // are checked too; the data map appears in its toString form.
        assertEquals(List.of("From: sender-1", "Message data payload: {k=v}", "Short lived task is done.",
                "Message Notification Body: Sleep well", "Refreshed token: token-9"), logged());
    }
}
