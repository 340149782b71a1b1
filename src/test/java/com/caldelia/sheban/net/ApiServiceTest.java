/*
 * Runs each ApiService API group (account, user, homepage, broadcast, common, pay) as real
 * blocking requests against the server object held in api, then checks the parsed models. Each
 * test makes fresh users with new phone numbers, so tests never share an account. logIn hands the
 * login to the AccountManager singleton, and the most recent logIn is the session every later
 * request runs as. Where the app would wait on an outside party, such as an SMS code, VIP status
 * or a payment, the test reads or sets that state directly through api.
 */
package com.caldelia.sheban.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.account.RegisterResponse;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.net.model.user.UserImgResponse;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/**
 * One test per API group: ApiService through the app's NetHelper against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * One city is used both when users are created and when homepage and broadcasts are listed, so
     * the listings can find these tests' users.
     */
    private static final int CITY = 440300;
    /**
     * A singleton shared by all tests; blockingFirst turns each call into a synchronous result or
     * a thrown error.
     */
    private final ApiService service = ApiService.getInstance();
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
    }

    /** Logs a made-up user in as the app does, so its token goes out with each request. */
    private String logIn(int sex) {
        String phone = StandIns.newPhone();
        // The nickname takes the phone's characters from index 7 on, so the phone must have at
        // least 7 characters or substring throws.
        String uid = api.createUser(phone, "secret1", sex, "user" + phone.substring(7), CITY);
        LoginResponse response = service.accountApi.login(phone, "secret1").blockingFirst();
        // Without this step, later requests would run as whichever user was logged in before.
        AccountManager.getInstance().login(phone, response);
        return uid;
    }

    @Test
    public void accountRegisterThenLoginGivesAToken() {
        String phone = StandIns.newPhone();
        service.accountApi.sendCodeRegister(phone).blockingFirst();
        // No SMS is read here; the code is the one the server recorded for this phone after
        // sendCodeRegister, so the order of these two calls matters.
        RegisterResponse registered = service.accountApi.register(phone, api.lastCode(phone), "secret1").blockingFirst();
        assertFalse(registered.data.token.isEmpty());
        LoginResponse login = service.accountApi.login(phone, "secret1").blockingFirst();
        assertFalse(login.data.token.isEmpty());
        // A user who registered without setting a sex reports -1.
        assertEquals(-1, login.data.sex);
    }

    @Test
    public void userSetSelfInfoThenGetSelfInfoReturnsIt() {
        logIn(1);
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("nickname", "小雨");
        service.userApi.updateSelfInfoFields(fields).blockingFirst();
        assertEquals("小雨", service.userApi.getSelfInfo().blockingFirst().data.nickname);
    }

    @Test
    public void homepageListsTheOtherSexAndDropsABlacklistedUser() {
        String woman = logIn(1);
        // The second logIn replaces the session: the homepage and the blacklist call run as this
        // man, with sex 0, while the woman with sex 1 is the user looked for.
        logIn(0);
        assertTrue(listed(woman));
        service.userApi.addBlacklist(woman).blockingFirst();
        assertFalse(listed(woman));
    }

    private boolean listed(String uid) {
        // Only page 1 is searched, so a user listed on a later page would count as not listed.
        GetHomepageResponse page = service.homepageApi.getHomepage(1, CITY).blockingFirst();
        for (GetHomepageResponse.RootData.Data data : page.data.data) {
            if (uid.equals(data.peer_uid)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void broadcastPostedByAVipManIsListed() {
        String man = logIn(0);
        // The man becomes VIP before he posts.
        api.grantVip(man);
        service.broadcastApi.addBroadcast("2027-01-10", "19:00", CITY, "晚饭", Collections.emptyList()).blockingFirst();
        boolean found = false;
        for (InviteData invite : service.broadcastApi.getBroadcasts(1, 0, CITY).blockingFirst().data.data) {
            // A prefix match: the listed content only has to begin with the posted text.
            found |= man.equals(invite.uid) && invite.content.startsWith("晚饭");
        }
        assertTrue(found);
    }

    @Test
    public void commonUploadShowsInTheAlbumUntilDeleted() {
        logIn(1);
        // The returned file_url is the key for both the album lookup and the delete.
        String url = service.commonApi.uploadUrl("aGVsbG8=", 1, 0, 1).blockingFirst().data.file_url;
        assertTrue(inAlbum(url));
        service.commonApi.deleteFile(url).blockingFirst();
        assertFalse(inAlbum(url));
    }

    private boolean inAlbum(String url) {
        for (UserImgResponse.RootData.Data data : service.userApi.getUserImg(1, 1).blockingFirst().data.data) {
            if (url.equals(data.img_url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thirdPartyOrderStaysUnpaidUntilTheTestPaysIt() {
        logIn(0);
        String orderId = service.payApi.wechatOrderByType(1).blockingFirst().data.order_id;
        // With no real payment, result stays 0 until the test marks the order paid on the server,
        // after which it reads 1.
        assertEquals(0, service.userApi.checkOrderResult(orderId).blockingFirst().data.result);
        api.markOrderPaid(orderId);
        assertEquals(1, service.userApi.checkOrderResult(orderId).blockingFirst().data.result);
    }
}
