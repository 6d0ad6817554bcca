/*
 * Event posted by UserManager.setUserInfo carrying whether the saved profile's unread_count is
 * above zero.
 */
package com.app.core.event;

public class UserInfoChangedEvent {
    private final boolean hasUnreadMessage;

    public UserInfoChangedEvent(boolean hasUnreadMessage) {
        this.hasUnreadMessage = hasUnreadMessage;
    }

    public boolean hasUnreadMessage() {
        return hasUnreadMessage;
    }
}
