/*
 * Carries an EventBus message with a type, an optional Bundle and a success flag; the shorter
 * constructors chain to the full one.
 */
package com.allator.data.events;

import android.os.Bundle;

/** An EventBus message: its type, optional data and whether the operation behind it succeeded. */
public class BaseEvent {
    private final EventEnum type;
    private final Bundle bundle;
    private final boolean success;

    /**
     * A bare event has a null bundle and counts as successful.
     */
    public BaseEvent(EventEnum type) {
        this(type, null);
    }

    public BaseEvent(EventEnum type, Bundle bundle) {
        this(type, bundle, true);
    }

    /**
     * Only this constructor can mark a failure; VmCommon.updateUserSubscriptions uses it to report
     * whether the update returned data.
     */
    public BaseEvent(EventEnum type, Bundle bundle, boolean success) {
        this.type = type;
        this.bundle = bundle;
        this.success = success;
    }

    public EventEnum getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isSuccess() {
        return success;
    }
}
