/*
 * Exercises AccountManager directly with hand-built LoginResponse objects, with no server
 * involved. resetFields empties only the in-memory fields, so a following restoreFromPrefs shows
 * exactly what was persisted. clearAccount wipes both, and it runs before each test because the
 * singleton and the prefs would otherwise carry one test's login into the next.
 */
package com.caldelia.sheban.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session kept in AppPrefs: what a login saves, what a new start restores, what logout drops. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final AccountManager account = AccountManager.getInstance();

    @Before
    public void setUp() {
        account.clearAccount();
    }

    /**
     * Token, uid, IM token, account type and city are fixed. Only sex and the two completion flags
     * vary, because they decide whether login persists the session.
     */
    private static LoginResponse response(int sex, int inviteDone, int dataDone) {
        LoginResponse r = new LoginResponse();
        r.data = new LoginResponse.Data();
        r.data.token = "tok";
        r.data.uid = "42";
        r.data.im_token = "im";
        r.data.account_type = 1;
        r.data.sex = sex;
        r.data.city_id = 310100;
        r.data.invite_code_completed = inviteDone;
        r.data.data_completed = dataDone;
        return r;
    }

    @Test
    public void completeLoginIsSavedAndRestoredOnANewStartAndClearedByLogout() {
        assertTrue(account.login("13900000001", response(1, 1, 1)));
        // Clears memory but leaves the prefs, as a fresh app start would; getUid() being null
        // proves the restore below reads from storage.
        account.resetFields();
        assertNull(account.getUid());
        assertTrue(account.restoreFromPrefs());
        assertEquals("tok", account.getToken());
        assertEquals("42", account.getUid());
        assertEquals("13900000001", account.getPhoneNumber());
        assertEquals("im", account.getRongToken());
        assertEquals(1, account.getSex());
        assertEquals(310100, account.getCityId());
        assertEquals(1, account.accountType);

        account.clearAccount();
        assertFalse(account.restoreFromPrefs());
        // After clearAccount, the stored token reads back as the given default, so nothing of the
        // session is left.
        assertEquals("", AppPrefs.getInstance().get("token", ""));
    }

    @Test
    public void unfinishedSignUpIsKeptInMemoryOnlyUntilItsStepsAreDone() {
        // There are three unfinished cases: sex -1, data done but invite code not, and invite code
        // done but data not. For each one, login returns false yet still sets the token in memory,
        // and nothing survives resetFields.
        for (LoginResponse unfinished : new LoginResponse[]{response(-1, 0, 0), response(0, 0, 1), response(0, 1, 0)}) {
            account.clearAccount();
            assertFalse(account.login("13900000002", unfinished));
            assertEquals("tok", account.getToken());
            account.resetFields();
            assertFalse(account.restoreFromPrefs());
        }
        // response(0, 0, 1) is one of the unfinished cases, so only the explicit saveToPrefs lets
        // the restore after resetFields succeed.
        account.login("13900000002", response(0, 0, 1));
        account.saveToPrefs();
        account.resetFields();
        assertTrue(account.restoreFromPrefs());
        assertEquals("42", account.getUid());
    }
}
