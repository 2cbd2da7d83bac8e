/*
 * Drives HttpApi's passport endpoints against the test backend from AppTestCase. call runs one
 * request and returns its reply text; on failure it returns the status and message, as in "500
 * 验证码错误". server.smsCode reads the code the backend issued. register chains send code, check code
 * and login in the order the backend requires. The tests cover registration, refused requests and
 * password recovery.
 */
package backend;

import static org.junit.Assert.assertEquals;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;

import org.json.JSONObject;
import org.junit.Test;

public class PassportApiTest extends AppTestCase {

    private String data(String reply, String key) throws Exception {
        // Reads one string field from the reply's data object; it throws if data or the key is
        // missing.
        return new JSONObject(reply).getJSONObject("data").getString(key);
    }

    /**
     * The code must be checked before the login call that creates the account. The password is
     * sent as its MD5, the same form the later login calls send.
     */
    private String register(String phone, String password) throws Exception {
        call(h -> HttpApi.newUserLoginSendCode(context, phone, h));
        call(h -> HttpApi.newUserCheckCode(phone, server.smsCode(phone), h));
        return call(h -> HttpApi.newUserLogin(context, phone, RxTool.Md5(password), h));
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() throws Exception {
        // Each test uses its own phone number, so an account made by one test does not affect
        // another.
        String phone = "13700000101";
        assertEquals("false", new JSONObject(call(h -> HttpApi.checkMobile(phone, h))).getString("data"));
        String registered = register(phone, "secret1");
        assertEquals("true", new JSONObject(call(h -> HttpApi.checkMobile(phone, h))).getString("data"));

        String login = call(h -> HttpApi.login(phone, RxTool.Md5("secret1"), h));
        assertEquals(data(registered, "uid"), data(login, "uid"));
        String token = data(login, "access_token");
        assertEquals(phone, data(call(h -> HttpApi.personalInfo(token, 0, h)), "mobile"));
    }

    @Test
    public void wrongCodePasswordOrTokenAndSecondRegistrationAreRefused() throws Exception {
        String phone = "13700000102";
        call(h -> HttpApi.newUserLoginSendCode(context, phone, h));
        // Picks a code that always differs from the issued one, whatever that code is.
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        assertEquals("500 验证码错误", call(h -> HttpApi.newUserCheckCode(phone, wrong, h)));
        assertEquals("500 请先验证手机号", call(h -> HttpApi.newUserLogin(context, phone, RxTool.Md5("secret1"), h)));

        register(phone, "secret1");
        assertEquals("500 该手机号已注册", call(h -> HttpApi.newUserLoginSendCode(context, phone, h)));
        assertEquals("500 账号或密码错误", call(h -> HttpApi.login(phone, RxTool.Md5("secret2"), h)));
        // An unknown token is refused with 401, apart from the 500 used for the other refusals.
        assertEquals("401 登录已过期,请重新登录", call(h -> HttpApi.personalInfo("unknown", 0, h)));
    }

    @Test
    public void findPasswordNeedsTheCodeBeforeTheNewPassword() throws Exception {
        String phone = "13700000103";
        register(phone, "secret1");
        // The uuid is requested for the account name m_ plus the phone number, and the reply's
        // data is itself a JSON string that is parsed a second time.
        String uuid = new JSONObject(new JSONObject(call(h -> HttpApi.getUserUUID(context, "m_" + phone, h))).getString("data")).getString("uuid");
        assertEquals("5", new JSONObject(call(h -> HttpApi.getCodeByUUID(context, uuid, h))).getString("data"));
        // Setting a new password is refused until checkCodeForOldUser has accepted the SMS code
        // for this uuid.
        assertEquals("500 请先验证短信验证码", call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret2"), h)));

        call(h -> HttpApi.checkCodeForOldUser(context, server.smsCode(phone), uuid, h));
        call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret2"), h));
        assertEquals("500 账号或密码错误", call(h -> HttpApi.login(phone, RxTool.Md5("secret1"), h)));
        assertEquals(phone, data(call(h -> HttpApi.login(phone, RxTool.Md5("secret2"), h)), "username"));
        // A verified uuid allows only one password change: a second attempt is refused.
        assertEquals("500 验证已失效,请重新找回密码", call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret3"), h)));
    }
}
