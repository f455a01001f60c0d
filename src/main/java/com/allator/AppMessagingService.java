package com.allator;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands FCM to the app: a new token goes to MainActivity as SEND_TOKEN, and a message's data as a
 * sticky PUSH, which MainActivity routes once it is resumed.
 */
public class AppMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        EventBus.getDefault().post(new BaseEvent(EventEnum.SEND_TOKEN, bundle));
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        EventBus.getDefault().postSticky(new BaseEvent(EventEnum.PUSH, bundle));
    }
}
