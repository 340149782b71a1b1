/*
 * Serializable switches passed in the fragment arguments. When nicknameEnabled is false, the
 * nickname row shows nicknameHint as a toast instead of opening the editor.
 */
package com.caldelia.sheban.business.profile.content;

import java.io.Serializable;

public final class ProfileFlag implements Serializable {

    public boolean nicknameEnabled = true;
    public boolean contactEnabled = true;
    public String nicknameHint;
    public String contactHint;

}
