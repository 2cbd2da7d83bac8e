// Stands in for the app's backend: passport/* on the buyer base (accounts, SMS codes, login, password recovery) and the agreement articles.
package backend;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;

public class PassportApi {

    private final Store store;
    /** Articles by id: title and HTML content. */
    private final Map<String, String[]> articles = new HashMap<>();

    public PassportApi(BackendServer server) {
        store = server.store;
        server.on("GET", "passport/mobile/{}", r -> ok("" + (store.byMobile(mobile(r.arg(0))) != null)));
        server.on("POST", "passport/register/smscode/{}", r -> {
            if (store.byMobile(mobile(r.arg(0))) != null) throw refuse("该手机号已注册");
            return sent("REGISTER", r.arg(0));
        });
        server.on("GET", "passport/smscode/{}", r -> {
            store.checkCode(r.str("scene"), r.arg(0), r.str("sms_code"));
            return ok(null);
        });
        server.on("POST", "passport/register/wap", r -> {
            String mobile = mobile(r.str("mobile"));
            if (store.byMobile(mobile) != null) throw refuse("该手机号已注册");
            if (r.str("password").isEmpty()) throw refuse("请输入密码");
            if (!store.takeVerified("REGISTER", mobile)) throw refuse("请先验证手机号");
            return loggedIn(store.newMember(mobile, r.str("password")));
        });
        server.on("POST", "passport/login", r -> {
            Store.Member member = store.byMobile(r.str("username"));
            if (member == null || !member.password.equalsIgnoreCase(r.str("password"))) throw refuse("账号或密码错误");
            return loggedIn(member);
        });
        server.on("POST", "passport/login/smscode/{}", r -> {
            if (store.byMobile(mobile(r.arg(0))) == null) throw refuse("该手机号未注册");
            return sent("LOGIN", r.arg(0));
        });
        server.on("GET", "passport/find-pwd", r -> {
            Store.Member member = store.byMobile(r.str("account").replaceFirst("^m_", ""));
            if (member == null) throw refuse("该账号不存在");
            Store.Code uuid = new Store.Code();
            uuid.code = UUID.randomUUID().toString().replace("-", "");
            uuid.mobile = member.mobile;
            store.uuids.put(uuid.code, uuid);
            return ok(new Gson().toJson(map("uuid", uuid.code, "mobile", member.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"))));
        });
        server.on("POST", "passport/find-pwd/send", r -> sent("FIND_PWD", uuid(r).mobile));
        server.on("GET", "passport/find-pwd/valid", r -> {
            Store.Code uuid = uuid(r);
            store.checkCode("FIND_PWD", uuid.mobile, r.str("sms_code"));
            uuid.verified = store.takeVerified("FIND_PWD", uuid.mobile);
            return ok(null);
        });
        server.on("PUT", "passport/find-pwd/update-password", r -> {
            Store.Code uuid = uuid(r);
            if (!uuid.verified) throw refuse("请先验证短信验证码");
            if (r.str("password").isEmpty()) throw refuse("请输入密码");
            store.byMobile(uuid.mobile).password = r.str("password");
            store.uuids.remove(uuid.code);
            return map("code", 0, "message", "更新成功");
        });
        articles.put("116", new String[]{"拍卖协议", "<h3>拍卖协议</h3><p>竞拍前须缴纳保证金,出价即受约束;拍中后须在规定时间内付款,逾期保证金不予退还。</p>"});
        articles.put("117", new String[]{"用户协议", "<h3>用户协议</h3><p>注册即表示您同意遵守平台规则,妥善保管账号与密码,不得转让或出借账号。</p>"});
        articles.put("122", new String[]{"隐私政策", "<h3>隐私政策</h3><p>我们仅为提供服务收集您的手机号码与交易信息,未经您同意不会向第三方提供。</p>"});
        server.on("GET", "pages/articles/{}", r -> {
            String[] article = articles.get(r.arg(0));
            if (article == null) throw new BackendServer.Refused(404, 404, "文章不存在");
            return ok(map("title", article[0], "content", article[1]));
        });
    }

    private static String mobile(String mobile) throws BackendServer.Refused {
        if (!mobile.matches("1\\d{10}")) throw refuse("手机号码格式不正确");
        return mobile;
    }

    private Object sent(String scene, String mobile) throws BackendServer.Refused {
        store.issueCode(scene, mobile(mobile));
        return ok("" + Store.CODE_MINUTES);
    }

    private Store.Code uuid(BackendServer.Req r) throws BackendServer.Refused {
        Store.Code uuid = store.uuids.get(r.str("uuid"));
        if (uuid == null || !uuid.within(Store.UUID_MINUTES)) throw refuse("验证已失效,请重新找回密码");
        return uuid;
    }

    private Object loggedIn(Store.Member member) {
        return ok(map("access_token", store.issueToken(member), "uid", member.member_id, "username", member.mobile));
    }
}
