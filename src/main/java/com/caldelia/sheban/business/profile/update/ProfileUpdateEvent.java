/*
 * Carries no data; posting it on the event bus signals a saved profile.
 */
package com.caldelia.sheban.business.profile.update;

public final class ProfileUpdateEvent {
}
