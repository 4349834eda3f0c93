/*
 * Drives NetService's API against the shared ApiServer under a plain Application. The test sends
 * and checks an SMS code, loads the profile and a course page, then checks the error after logout.
 * await runs each request through RxBasicsFunc1 and RxSchedulersHelper.toMain and pumps the main
 * looper until it yields a value or an error. UserManager is initialised in setUp, before the test
 * sets and clears the user.
 */
package com.zenroza.zenroza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.dao.exception.ApiException;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.utils.UserManager;
import com.zenroza.standin.ApiServer;
import com.zenroza.zenroza.bean.course.CourseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;

/** Phone login, profile and the home course list through NetService against the stand-in server.
 * A plain Application: the app's App does not load under Robolectric yet (Umeng UMConfigure VerifyError). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetServiceTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.shared();
        UserManager.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the request through the app's Rx chain and waits on the main looper for its end. */
    private static <T> Object await(Observable<BasicsResponse<T>> request) {
        // A one-slot array lets the lambdas store the outcome. Errors land in the same slot, so
        // callers cast the result to ApiException or BasicsResponse.
        Object[] result = new Object[1];
        request.flatMap(new RxBasicsFunc1<>()).compose(RxSchedulersHelper.toMain())
                .subscribe(r -> result[0] = r, e -> result[0] = e);
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper repeatedly, without sleeping, for up to 10 s of wall time; an
        // empty slot after that fails with "no answer".
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result[0]);
        return result[0];
    }

    @Test
    public void loginWithSmsCodeThenLoadProfileAndCourses() {
        String mobile = "13912345678";
        await(NetService.INSTANCE.getApi().sendCode(mobile));
        Object wrong = await(NetService.INSTANCE.getApi().loginByPhone(mobile, "wrong", 1, null));
        // A wrong code is expected to come back as an ApiException with code 300.
        assertEquals(300, ((ApiException) wrong).getCode());

        // The valid code is read back from the server's sms_codes row for this mobile number.
        String code = server.find("sms_codes", "mobile", mobile).get("code").getAsString();
        @SuppressWarnings("unchecked")
        UserInfoBean user = ((BasicsResponse<UserInfoBean>) await(NetService.INSTANCE.getApi().loginByPhone(mobile, code, 1, null))).getData();
        UserManager.setUserInfo(user);
        assertTrue(UserManager.isLogin());

        @SuppressWarnings("unchecked")
        UserInfoBean me = ((BasicsResponse<UserInfoBean>) await(NetService.INSTANCE.getApi().getMyInfo())).getData();
        assertEquals(user.getId(), me.getId());
        assertEquals(mobile, me.getMobile());

        @SuppressWarnings("unchecked")
        CourseList page = ((BasicsResponse<CourseList>) await(NetService.INSTANCE.getApi().getCourseList(1, 10, 2, null))).getData();
        assertEquals(2, page.getCount());
        assertEquals(2, page.getList().size());

        UserManager.clearUser();
        // After clearUser, the profile call is expected to fail with code 400.
        Object out = await(NetService.INSTANCE.getApi().getMyInfo());
        assertEquals(400, ((ApiException) out).getCode());
    }
}
