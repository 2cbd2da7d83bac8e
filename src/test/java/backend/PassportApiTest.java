package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxTool;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class PassportApiTest {
    private final BackendServer server = BackendServer.local();
    private final Context context = RuntimeEnvironment.getApplication();
    private MyOkHttp appClient;

    // The app's own client, made to run each call on the calling thread.
    @Before
    public void answerAtOnce() {
        appClient = HttpApi.myOkHttp;
        HttpApi.myOkHttp = new MyOkHttp(TimiApplication.getInstance().getMyOkHttp().getOkHttpClient().newBuilder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build());
    }

    @After
    public void restore() {
        HttpApi.myOkHttp = appClient;
    }

    /** What the handler got: the JSON on success, "status message" on failure. */
    private String call(Consumer<JsonResponseHandler> request) {
        final List<String> got = new ArrayList<>();
        request.accept(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                got.add(response.toString());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                got.add(statusCode + " " + error_msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return got.get(0);
    }

    private String data(String reply, String key) throws Exception {
        return new JSONObject(reply).getJSONObject("data").getString(key);
    }

    private String register(String phone, String password) throws Exception {
        call(h -> HttpApi.newUserLoginSendCode(context, phone, h));
        call(h -> HttpApi.newUserCheckCode(phone, server.smsCode(phone), h));
        return call(h -> HttpApi.newUserLogin(context, phone, RxTool.Md5(password), h));
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() throws Exception {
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
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        assertEquals("500 验证码错误", call(h -> HttpApi.newUserCheckCode(phone, wrong, h)));
        assertEquals("500 请先验证手机号", call(h -> HttpApi.newUserLogin(context, phone, RxTool.Md5("secret1"), h)));

        register(phone, "secret1");
        assertEquals("500 该手机号已注册", call(h -> HttpApi.newUserLoginSendCode(context, phone, h)));
        assertEquals("500 账号或密码错误", call(h -> HttpApi.login(phone, RxTool.Md5("secret2"), h)));
        assertEquals("401 登录已过期,请重新登录", call(h -> HttpApi.personalInfo("unknown", 0, h)));
    }

    @Test
    public void findPasswordNeedsTheCodeBeforeTheNewPassword() throws Exception {
        String phone = "13700000103";
        register(phone, "secret1");
        String uuid = data(call(h -> HttpApi.getUserUUID(context, "m_" + phone, h)), "uuid");
        assertEquals("5", new JSONObject(call(h -> HttpApi.getCodeByUUID(context, uuid, h))).getString("data"));
        assertEquals("500 请先验证短信验证码", call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret2"), h)));

        call(h -> HttpApi.checkCodeForOldUser(context, server.smsCode(phone), uuid, h));
        call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret2"), h));
        assertEquals("500 账号或密码错误", call(h -> HttpApi.login(phone, RxTool.Md5("secret1"), h)));
        assertEquals(phone, data(call(h -> HttpApi.login(phone, RxTool.Md5("secret2"), h)), "username"));
        assertEquals("500 验证已失效,请重新找回密码", call(h -> HttpApi.userUpdatePassword(context, uuid, RxTool.Md5("secret3"), h)));
    }
}
