/*
 * Checks the phone, password and code rules in InputValidator. The phone rule depends on the area
 * selected in the AreaCodeManager singleton. That choice outlives a test, so each test sets it
 * back to 86 afterwards.
 */
package com.caldelia.sheban.userinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldelia.sheban.business.account.AreaCodeData;
import com.caldelia.sheban.business.account.AreaCodeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules sign-up and sign-in rest on. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    private static void selectArea(String code) {
        // Selects every area whose code matches; if none matches, the current selection is left as
        // it was.
        for (AreaCodeData area : AreaCodeManager.getInstance().getLabelMap().keySet()) {
            if (code.equals(area.area_code)) AreaCodeManager.getInstance().setSelectedArea(area);
        }
    }

    @After
    public void backToChina() {
        // The selection is global, so it is reset to 86 for any test that follows.
        selectArea("86");
    }

    @Test
    public void phoneHas11DigitsInChinaAndAnyLengthElsewhere() {
        selectArea("86");
        assertTrue(InputValidator.isPhoneValid("13912345678"));
        assertFalse(InputValidator.isPhoneValid("1391234567"));
        assertFalse(InputValidator.isPhoneValid("139123456789"));
        assertFalse(InputValidator.isPhoneValid(null));
        selectArea("852");
        // Under 852, an 8-digit number passes.
        assertTrue(InputValidator.isPhoneValid("91234567"));
    }

    @Test
    public void passwordHas6To12CharactersAndCodeAtLeast5() {
        // Lengths 5 and 13 fail, 6 and 12 pass, null fails; a code needs at least 5 characters.
        assertFalse(InputValidator.isPasswordLengthValid("12345"));
        assertTrue(InputValidator.isPasswordLengthValid("123456"));
        assertTrue(InputValidator.isPasswordLengthValid("123456789012"));
        assertFalse(InputValidator.isPasswordLengthValid("1234567890123"));
        assertFalse(InputValidator.isPasswordLengthValid(null));
        assertTrue(InputValidator.isCodeValid("12345"));
        assertFalse(InputValidator.isCodeValid("1234"));
    }
}
