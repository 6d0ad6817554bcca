/*
 * Event with no fields posted by UserManager on login and logout.
 */
package com.app.core.event;

public class UserChangedEvent {
}
