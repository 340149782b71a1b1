/*
 * Callback a host implements to be told when a profile page's next button is pressed.
 */
package com.caldelia.sheban.business.profile.content;

public interface NextButtonListener {

    void onNextClicked();

}
