/*
 * Checks that LoginPresenter, driven through a recording LoginContract.View, writes the logged-in
 * user into UserModel's storage only when the server accepts the credentials. The anonymous view
 * keeps the last user handed to loginSuccess and appends every toast, and the tests read both
 * afterwards. setUp runs before each test: it caches the settings and clears any stored user, so
 * every test starts with nobody kept. The assertions follow login directly, so the presenter must
 * have finished its request and called the view by the time login returns.
 */
package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A login against the server stand-in stores the user that the app then shows (UserModel). */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterStandInTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Toasts are appended with no separator, so the equality check in the refused-login test holds
     * only if exactly one toast was shown.
     */
    private final StringBuilder toasts = new StringBuilder();
    /**
     * Stays null unless loginSuccess is called, which is how the first test knows the view heard
     * of the login.
     */
    private UserInfoBean loggedIn;

    private final LoginContract.View view = new LoginContract.View() {
        @Override
        public void showConfigInfo(ConfigBean configBean) {
        }

        @Override
        public void showConfigInfoError(String title, String msg) {
        }

        @Override
        public void loginSuccess(UserInfoBean userBean) {
            loggedIn = userBean;
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void toastMessage(String msg) {
            toasts.append(msg);
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showErrorView() {
        }
    };

    @Before
    public void setUp() throws Exception {
        // The outcome of this fetch is ignored because both callbacks are empty, so a failed fetch
        // only shows up later as a failing assertion.
        new LoginModel<>().cacheSetting(new RequestCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // Removes a user left behind by an earlier test, so getUserInfo returns null unless this
        // test's own login stored one.
        new UserModel().deleteUserInfo();
    }

    @Test
    public void loginStoresTheUserTheAppShows() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(RuntimeEnvironment.getApplication(), "bob", "bob123");

        assertNotNull(loggedIn);
        UserInfoBean stored = new UserModel().getUserInfo();
        assertEquals("u-bob", stored.getUuid());
        assertEquals("李博", stored.getName());
        // The token the view was given must equal the stored one, so the screen and the storage
        // hold the same session.
        assertEquals(loggedIn.getToken(), stored.getToken());
    }

    @Test
    public void aWrongPasswordStoresNobody() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(RuntimeEnvironment.getApplication(), "bob", "wrong");

        // A refused login must leave storage empty; this holds only because setUp cleared it
        // first.
        assertNull(new UserModel().getUserInfo());
        assertEquals("用户不存在或密码输入错误！", toasts.toString());
    }
}
