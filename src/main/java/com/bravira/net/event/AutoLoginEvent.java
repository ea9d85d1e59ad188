/*
 * Posted after each login or config load; success means the response data was cached.
 */
package com.bravira.net.event;

public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
