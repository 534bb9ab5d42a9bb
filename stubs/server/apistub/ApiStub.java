package apistub;

import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BankCardInfo;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.BizNo;
import com.almerio.loan.result.entity.BusDepart;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.CommissionDateDetail;
import com.almerio.loan.result.entity.CommissionDetail;
import com.almerio.loan.result.entity.CommissionHome;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.almerio.loan.result.entity.CouponInfo;
import com.almerio.loan.result.entity.Depart;
import com.almerio.loan.result.entity.FrontUrl;
import com.almerio.loan.result.entity.Loan;
import com.almerio.loan.result.entity.LoanDetail;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.result.entity.Passageway;
import com.almerio.loan.result.entity.PayDateDetail;
import com.almerio.loan.result.entity.PayIndex;
import com.almerio.loan.result.entity.ShareInfo;
import com.almerio.loan.result.entity.SubordinateInfo;
import com.almerio.loan.result.entity.UpdateInfo;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.result.entity.WithdrawalsData;
import com.almerio.loan.result.entity.WithdrawalsInfo;
import com.almerio.loan.result.list.BankCardList;
import com.almerio.loan.result.list.BannerList;
import com.almerio.loan.result.list.CommissionDateDetailList;
import com.almerio.loan.result.list.CommissionDetailList;
import com.almerio.loan.result.list.CouponInfoList;
import com.almerio.loan.result.list.DepartList;
import com.almerio.loan.result.list.LoanList;
import com.almerio.loan.result.list.PassagewayList;
import com.almerio.loan.result.list.PayDateDetailList;
import com.almerio.loan.result.list.SubordinateList;
import com.almerio.loan.result.result.ApiResult;
import com.almerio.loan.result.result.PostImageResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.IntBinaryOperator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in of the lending server on the loopback address. Every POST carries the form field `data`
 * (multipart for addpostimage): the app's JSON, DES/CBC encrypted with the app's own key and IV
 * (read from DesEncryptor) and Base64 encoded. Answers are {"code", "msg", "data"}, code 200 on
 * success, whose data uses the field names of the app's result beans. The catalogue (catalogue.json
 * beside this class, "{base}" standing for this server's URL) is read once; users, SMS codes,
 * cards, real-name data, payments, commissions, withdrawals, coupons and loan clicks live in memory.
 * GET serves img/NAME.png (drawn here), apk/ (the update), upload/ (uploaded images), pay/ORDER (the
 * payment page: opening it completes the payment, then the page sends the browser on to the app's
 * success address) and page/NAME (a plain page).
 */
public class ApiStub extends Dispatcher {

    private static final int PAGE = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static ApiStub shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final byte[] desKey;
    private final byte[] desIv;
    private final JsonObject cat;
    private final byte[] apk;
    private final Map<String, String> sms = new HashMap<>();
    /**
     * All users, tickets and money records live only in these maps. They are lost when the process
     * ends, and every run starts again from the catalogue's team.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tickets = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    private static class User {
        String id, phone, name, idName, idCard, depart, ticket, regTime;
        int admin;
        User upline;
        final List<List<JsonObject>> cards = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        final List<Rec> orders = new ArrayList<>(), commissions = new ArrayList<>(), withdrawals = new ArrayList<>();
        final Set<String> coupons = new HashSet<>(), clicks = new HashSet<>(), uploads = new HashSet<>();
        final Map<String, String[]> pending = new HashMap<>();

        boolean authed() {
            return idCard != null;
        }

        boolean good() {
            return authed() && !cards.get(0).isEmpty() && !cards.get(1).isEmpty();
        }
    }

    /** A stored money record: a payment (status 0 submitted, 1 paid), a commission or a withdrawal. */
    private static class Rec {
        final LocalDateTime time;
        final double money;
        final String ref;
        final JsonObject row;
        int status;

        Rec(LocalDateTime time, double money, int status, String ref, JsonObject row) {
            this.time = time;
            this.money = money;
            this.status = status;
            this.ref = ref;
            this.row = row;
        }
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The one stand-in of this class loader, started on first use. It points the app at itself
     * (System property api.base.url), so call it before anything loads ApiClient.
     */
    public static synchronized ApiStub shared() throws Exception {
        if (shared == null) {
            shared = new ApiStub();
            System.setProperty("api.base.url", shared.url());
        }
        return shared;
    }

    private ApiStub() throws Exception {
        Field key = DesEncryptor.class.getDeclaredField("desKey");
        Field iv = DesEncryptor.class.getDeclaredField("desIv");
        key.setAccessible(true);
        iv.setAccessible(true);
        desKey = ((String) key.get(null)).getBytes(StandardCharsets.UTF_8);
        desIv = (byte[]) iv.get(null);
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        try (Reader in = new InputStreamReader(ApiStub.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                text.append(buf, 0, n);
            }
            cat = new JsonParser().parse(text.toString().replace("{base}", url())).getAsJsonObject();
        }
        apk = new byte[cat.getAsJsonObject("version").get("apk_size").getAsInt()];
        // The update file is seeded random bytes of the catalogue's apk_size, not an installable
        // package. appupdate2 reports the MD5 of these same bytes, and /apk/ sends them at 32 KiB
        // per 100 ms.
        new Random(1).nextBytes(apk);
        seedTeam();
    }

    /** Base URL of the stand-in, ending with "/". */
    public String url() {
        return server.url("/").toString();
    }

    /** The SMS code last sent to this phone (also printed to the console), or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().split("\\?")[0];
        if ("GET".equals(request.getMethod())) {
            return get(path);
        }
        String name = path.substring(1);
        JsonObject p = new JsonObject();
        int code = 200;
        String msg = "成功";
        JsonElement data = null;
        try {
            if (name.equals("addpostimage")) {
                Map<String, byte[]> parts = parts(request);
                p = params(new String(parts.get("data"), StandardCharsets.UTF_8));
                User u = user(p, true);
                String image = "id_" + next() + ".png";
                uploads.put(image, parts.get("idz"));
                u.uploads.add(image);
                System.out.println("[ApiStub] " + name + " " + p + " -> " + image);
                return json(bean(PostImageResult.class, "data", bean(PostImageResult.Data.class, "list", Arrays.asList(image))));
            }
            p = params(form(request.getBody().readUtf8()));
            data = answer(name, p);
        } catch (Refused e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            code = 400;
            msg = "参数错误";
            e.printStackTrace();
        }
        System.out.println("[ApiStub] " + name + " " + p + " -> " + code + " " + msg);
        return json(bean(ApiResult.class, "code", code, "msg", msg, "data", data));
    }

    private JsonElement answer(String name, JsonObject p) {
        User u;
        switch (name) {
            case "verificationcode": {
                String mobile = str(p, "mobile");
                check(mobile != null && mobile.matches("1\\d{10}"), "手机号码格式不正确");
                int digits = 4 + random.nextInt(3);
                String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
                // The code is never sent by SMS. It is kept for smsCode and printed to the
                // console, with 4 to 6 digits, because nextInt(3) adds 0 to 2 to the base of 4.
                sms.put(mobile, code);
                System.out.println("[ApiStub] SMS to " + mobile + ": 您的验证码是 " + code);
                return new JsonObject();
            }
            case "userlogin": {
                String mobile = str(p, "mobile");
                check(mobile != null && sms.containsKey(mobile), "请先获取验证码");
                check(sms.get(mobile).equals(str(p, "vcode")), "验证码错误");
                sms.remove(mobile);
                u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile, null);
                tickets.remove(u.ticket);
                u.ticket = UUID.randomUUID().toString().replace("-", "");
                tickets.put(u.ticket, u);
                return userInfo(u);
            }
            case "reflashuserinfo":
                return userInfo(user(p, true));
            case "appupdate2": {
                JsonObject v = cat.getAsJsonObject("version");
                String latest = str(v, "new_version");
                return bean(UpdateInfo.class, "update", compare(latest, str(p, "version")) > 0, "new_version", latest,
                        "update_log", str(v, "update_log"), "constraint", v.get("constraint").getAsBoolean(),
                        "apk_file_url", url() + "apk/" + str(v, "apk"), "new_md5", md5(apk));
            }
            case "dmzloanadlist": {
                String type = p.has("type") ? str(p, "type") : "1";
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement b : cat.getAsJsonObject("banners").getAsJsonArray(type)) {
                    list.add(pick(Banner.class, b.getAsJsonObject()));
                }
                return bean(BannerList.class, "list", list);
            }
            case "dmzloanlist": {
                u = user(p, false);
                String type = str(p, "type");
                List<JsonObject> loans = new ArrayList<>();
                int money = 0;
                for (JsonObject l : all("loans")) {
                    boolean clicked = u != null && u.clicks.contains(str(l, "id"));
                    if (type.equals("1") ? l.get("hot").getAsInt() == 1 : type.equals("2") ? l.get("is_new").getAsInt() == 1 : type.equals("4") == clicked) {
                        loans.add(pick(Loan.class, l));
                        money += l.get("max_money").getAsInt();
                    }
                }
                return bean(LoanList.class, "all_count", String.valueOf(loans.size()), "all_money", String.valueOf(money), "list", page(loans, p));
            }
            case "dmzloanrowinfo":
                return pick(LoanDetail.class, find("loans", "id", str(p, "id"), "该产品不存在"));
            case "dmzclickloanrow":
                u = user(p, true);
                u.clicks.add(str(find("loans", "id", str(p, "id"), "该产品不存在"), "id"));
                return new JsonObject();
            case "dmzloanindexpage": {
                u = user(p, false);
                int applied = u == null ? 0 : u.clicks.size();
                return bean(LoanIndexPage.class, "apply_count", applied, "no_apply_count", all("loans").size() - applied,
                        "can_loan_money", str(cat.getAsJsonObject("loan_index"), "can_loan_money"));
            }
            case "indexbonuslist": {
                String search = str(p, "search");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : all("coupons")) {
                    JsonObject coupon = coupon(c);
                    if (search == null || str(coupon, "compay_name").contains(search) || str(coupon, "bonus_name").contains(search)) {
                        list.add(pick(CouponInfo.class, coupon));
                    }
                }
                return bean(CouponInfoList.class, "list", page(list, p));
            }
            case "compaybonuslist": {
                JsonObject coupon = coupon(find("coupons", "bonus_id", str(p, "bonus_id"), "优惠券不存在"));
                List<JsonObject> others = new ArrayList<>();
                for (JsonObject c : all("coupons")) {
                    if (str(c, "company").equals(str(coupon, "company")) && !str(c, "bonus_id").equals(str(coupon, "bonus_id"))) {
                        others.add(pick(CouponInfo.class, coupon(c)));
                    }
                }
                return put(CouponCompanyInfo.class, pick(CouponCompanyInfo.class, coupon), "other_bonus_list", others);
            }
            case "receivebonusfromid": {
                u = user(p, true);
                String id = str(find("coupons", "bonus_id", str(p, "bonus_id"), "优惠券不存在"), "bonus_id");
                check(u.coupons.add(id), "您已领取过该优惠券");
                return new JsonObject();
            }
            case "paypassageway": {
                u = user(p, false);
                String depart = p.has("depart_id") ? str(p, "depart_id") : u == null ? "1" : u.depart;
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject pw : all("passageways")) {
                    list.add(put(Passageway.class, pick(Passageway.class, pw), "rate", rate(pw, depart)));
                }
                return bean(PassagewayList.class, "list", list);
            }
            case "dmzshareimgurl":
                u = user(p, true);
                return put(ShareInfo.class, pick(ShareInfo.class, cat.getAsJsonObject("share")),
                        "shareurl", str(cat.getAsJsonObject("share"), "shareurl") + "?uid=" + u.id, "ercodeurl", url() + "img/qr-" + u.id + ".png");
            case "usercardcount":
                u = user(p, true);
                return bean(CardCount.class, "card1_count", u.cards.get(0).size(), "card2_count", u.cards.get(1).size(), "has_auth", u.authed() ? 1 : 0);
            case "customercertification":
                u = user(p, true);
                return bean(AuthInfo.class, "has_auth", u.authed() ? 1 : 0, "id_name", u.idName, "id_card", u.idCard);
            case "zhimacustomercertificationinitialize2": {
                u = user(p, true);
                check(!u.authed(), "您已完成实名认证");
                check(u.uploads.contains(str(p, "id_img")), "请先上传身份证照片");
                check(str(p, "id_name") != null && !str(p, "id_name").trim().isEmpty(), "请输入真实姓名");
                check(str(p, "id_card") != null && str(p, "id_card").matches("\\d{17}[\\dXx]"), "身份证号码有误");
                // No identity check takes place here. The trimmed name and upper-cased number are
                // parked under the transaction id, and they become the user's real-name data as
                // soon as zhimacallback names that id.
                String transaction = "ZM" + LocalDateTime.now().format(SN) + next();
                u.pending.put(transaction, new String[]{str(p, "id_name").trim(), str(p, "id_card").toUpperCase()});
                return bean(BizNo.class, "biz_no", "BIZ" + next(), "transaction_id", transaction, "zhima_url", url() + "page/zhima?transaction_id=" + transaction);
            }
            case "zhimacallback": {
                u = user(p, true);
                String[] auth = u.pending.remove(str(p, "transaction_id"));
                check(auth != null, "认证记录不存在");
                u.idName = auth[0];
                u.idCard = auth[1];
                if (u.name == null) {
                    u.name = auth[0];
                }
                return new JsonObject();
            }
            case "userbankcardlist":
                return bean(BankCardList.class, "list", cards(user(p, true), str(p, "type")));
            case "addbankcard": {
                u = user(p, true);
                List<JsonObject> cards = cards(u, str(p, "type"));
                String cardNo = str(p, "card_no"), mobile = str(p, "phone_no");
                check(u.authed(), "请先完成实名认证");
                check(u.idName.equals(str(p, "id_name")) && u.idCard.equals(str(p, "id_card")), "持卡人信息与实名认证信息不符");
                check(cardNo != null && cardNo.matches("\\d{15,19}"), "银行卡号有误");
                check(mobile != null && mobile.matches("1\\d{10}"), "预留手机号有误");
                for (JsonObject c : cards) {
                    check(!str(c, "card_no").equals(cardNo), "该银行卡已绑定");
                }
                addCard(u, p.get("type").getAsInt(), cardNo, mobile);
                return new JsonObject();
            }
            case "userswingcard": {
                u = user(p, true);
                check(u.authed(), "请先完成实名认证");
                JsonObject pw = find("passageways", "id", str(p, "passageway_id"), "收款通道不存在");
                double money = Double.parseDouble(str(p, "money"));
                check(money >= pw.get("min_money").getAsDouble() && money <= pw.get("max_money").getAsDouble(),
                        "收款金额需在" + str(pw, "min_money") + "-" + str(pw, "max_money") + "元之间");
                boolean mine = false;
                for (JsonObject c : u.cards.get(0)) {
                    mine |= str(c, "id").equals(str(p, "card_id"));
                }
                check(mine, "请选择您的支付卡");
                return bean(FrontUrl.class, "url", url() + "pay/" + order(u, pw, money, LocalDateTime.now()).row.get("ordersn").getAsString());
            }
            case "receivablesindex":
                u = user(p, true);
                return bean(PayIndex.class, "all_receivables_money", sum(u.orders, null), "today_receivables_money", sum(u.orders, LocalDate.now()),
                        "yesterday_receivables_money", sum(u.orders, LocalDate.now().minusDays(1)));
            case "receivablesdetail":
                return days(user(p, true).orders, p);
            case "receivablesdetailfromdate":
                return bean(PayDateDetailList.class, "list", on(user(p, true).orders, str(p, "date")));
            case "commissionindex": {
                u = user(p, true);
                double all = sum(u.commissions, null);
                return bean(CommissionHome.class, "all_commission_money", all, "can_commission_money", round(all - sum(u.withdrawals, null)),
                        "today_commission_money", sum(u.commissions, LocalDate.now()), "yesterday_commission_money", sum(u.commissions, LocalDate.now().minusDays(1)));
            }
            case "commissiondetail":
                return days(user(p, true).commissions, p);
            case "commissiondetailfromdate":
                return bean(CommissionDateDetailList.class, "list", on(user(p, true).commissions, str(p, "date")));
            case "userwithdrawalssubmitorder": {
                u = user(p, true);
                check(!u.cards.get(1).isEmpty(), "请先绑定结算卡");
                double money = Double.parseDouble(str(p, "money"));
                check(money > 0 && money <= round(sum(u.commissions, null) - sum(u.withdrawals, null)), "可提现余额不足");
                LocalDateTime now = LocalDateTime.now();
                u.withdrawals.add(new Rec(now, money, 1, null, bean(WithdrawalsInfo.class, "ordersn", "W" + now.format(SN) + next(),
                        "money", money(money), "created_time", now.format(TIME), "order_status", "2")));
                return new JsonObject();
            }
            case "withdrawalslist": {
                u = user(p, true);
                List<JsonObject> list = new ArrayList<>();
                for (Rec w : u.withdrawals) {
                    list.add(0, w.row);
                }
                return bean(WithdrawalsData.class, "all_success_money", sum(u.withdrawals, null), "list", list);
            }
            case "mysubordinate": {
                u = user(p, true);
                List<User> direct = direct(u), team = team(u);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject d : all("departs")) {
                    int mine = 0, other = 0;
                    for (User t : team) {
                        if (t.depart.equals(str(d, "id"))) {
                            if (direct.contains(t)) {
                                mine++;
                            } else {
                                other++;
                            }
                        }
                    }
                    list.add(put(Depart.class, pick(Depart.class, d), "mycount", mine, "ohercount", other));
                }
                return bean(BusDepart.class, "all_subuser", String.valueOf(team.size()), "mysubordinate_count", String.valueOf(direct.size()),
                        "othersubordinate_count", String.valueOf(team.size() - direct.size()), "list", list);
            }
            case "mysubordinatefromid": {
                String type = p.has("type") ? str(p, "type") : "0";
                List<JsonObject> list = new ArrayList<>();
                for (User t : direct(user(p, true))) {
                    if (t.depart.equals(str(p, "id")) && (type.equals("0") || type.equals("1") == t.good())) {
                        list.add(subordinate(t));
                    }
                }
                return bean(SubordinateList.class, "list", page(list, p));
            }
            case "searchsubordinatefromid": {
                String mobile = str(p, "mobile");
                List<JsonObject> list = new ArrayList<>();
                for (User t : team(user(p, true))) {
                    if (mobile == null || t.phone.contains(mobile)) {
                        list.add(subordinate(t));
                    }
                }
                return bean(SubordinateList.class, "list", page(list, p));
            }
            case "editdepartlist": {
                check(user(p, true).admin == 1, "您没有修改等级的权限");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject d : all("departs")) {
                    list.add(pick(Depart.class, d));
                }
                return bean(DepartList.class, "list", list);
            }
            case "editdepartfromuserid": {
                u = user(p, true);
                check(u.admin == 1, "您没有修改等级的权限");
                User target = null;
                for (User t : team(u)) {
                    target = t.id.equals(str(p, "user_id")) ? t : target;
                }
                check(target != null, "该用户不是您的下级");
                target.depart = str(find("departs", "id", str(p, "depart_id"), "等级不存在"), "id");
                return new JsonObject();
            }
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private MockResponse get(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/img/")) {
            return bytes("image/png", image(name));
        } else if (path.startsWith("/apk/")) {
            return bytes("application/vnd.android.package-archive", apk).throttleBody(32 * 1024, 100, TimeUnit.MILLISECONDS);
        } else if (path.startsWith("/upload/") && uploads.containsKey(name)) {
            return bytes("image/png", uploads.get(name));
        } else if (path.startsWith("/pay/")) {
            // There is no bank or card step. Merely opening the page marks a submitted order paid
            // and gives the uplines their commission through paid. A second visit finds status 1
            // and only shows the page again.
            for (User u : users.values()) {
                for (Rec o : u.orders) {
                    if (o.row.get("ordersn").getAsString().equals(name)) {
                        if (o.status == 0) {
                            paid(u, o, LocalDateTime.now());
                        }
                        return page("收款成功 " + money(o.money) + "元",
                                "<meta http-equiv=\"refresh\" content=\"1; url=http://www.loanapp.example/Schedulesend/produserswingcard\">");
                    }
                }
            }
        } else if (path.startsWith("/page/")) {
            return page(name, "");
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- users and the team held by the server

    private void seedTeam() {
        for (JsonObject t : all("team")) {
            User u = newUser(str(t, "phone"), str(t, "reg_time"));
            u.name = str(t, "name").isEmpty() ? null : str(t, "name");
            if (!str(t, "id_card").isEmpty()) {
                u.idName = u.name;
                u.idCard = str(t, "id_card");
            }
            u.depart = str(t, "depart_id");
            u.admin = t.get("admin").getAsInt();
            for (JsonElement c : t.getAsJsonArray("cards")) {
                addCard(u, c.getAsJsonObject().get("type").getAsInt(), str(c.getAsJsonObject(), "card_no"), u.phone);
            }
        }
        for (JsonObject t : all("team")) {
            users.get(str(t, "phone")).upline = users.get(str(t, "upline"));
        }
        for (JsonObject t : all("team")) {
            User u = users.get(str(t, "phone"));
            for (JsonElement e : t.getAsJsonArray("paid")) {
                JsonArray paid = e.getAsJsonArray();
                LocalDateTime time = LocalDateTime.now().minusDays(paid.get(0).getAsInt()).withHour(10);
                paid(u, order(u, find("passageways", "id", paid.get(2).getAsString(), null), paid.get(1).getAsDouble(), time), time.plusMinutes(1));
            }
        }
    }

    private User newUser(String phone, String regTime) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        u.depart = "1";
        u.regTime = regTime != null ? regTime : LocalDateTime.now().format(TIME);
        u.upline = users.get(str(cat, "default_upline"));
        users.put(phone, u);
        return u;
    }

    private User user(JsonObject p, boolean required) {
        String ticket = str(p, "ticket");
        if (ticket == null || ticket.isEmpty()) {
            check(!required, 401, "请先登录");
            return null;
        }
        check(tickets.containsKey(ticket), 401, "登录已失效，请重新登录");
        return tickets.get(ticket);
    }

    private JsonObject userInfo(User u) {
        return bean(UserInfo.class, "userId", u.id, "userphone", u.phone, "username", u.name, "zhima_name", u.idName, "ticket", u.ticket,
                "tx_depart_id", u.depart, "tx_depart_name", departName(u.depart), "tx_is_admin", u.admin, "usersex", 0,
                "last_depart_username", u.upline == null ? null : u.upline.name, "last_depart_userphone", u.upline == null ? null : u.upline.phone);
    }

    private JsonObject subordinate(User t) {
        return bean(SubordinateInfo.class, "id", t.id, "user_phone", t.phone, "user_name", t.name, "reg_time", t.regTime,
                "depart_id", t.depart, "depart_name", departName(t.depart), "is_good", t.good() ? 1 : 0);
    }

    private List<User> direct(User u) {
        List<User> list = new ArrayList<>();
        for (User t : users.values()) {
            if (t.upline == u) {
                list.add(t);
            }
        }
        return list;
    }

    private List<User> team(User u) {
        List<User> team = direct(u);
        for (int i = 0; i < team.size(); i++) {
            team.addAll(direct(team.get(i)));
        }
        return team;
    }

    private String departName(String depart) {
        return str(find("departs", "id", depart, null), "depart_name");
    }

    private List<JsonObject> cards(User u, String type) {
        check("1".equals(type) || "2".equals(type), "银行卡类型有误");
        return u.cards.get(Integer.parseInt(type) - 1);
    }

    private void addCard(User u, int type, String cardNo, String mobile) {
        JsonObject bank = new JsonObject();
        for (JsonObject b : all("banks")) {
            bank = cardNo.startsWith(str(b, "bin")) ? b : bank;
        }
        u.cards.get(type - 1).add(bean(BankCardInfo.class, "id", next(), "card_no", cardNo, "phone_no", mobile,
                "bank_name", str(bank, "bank_name"), "bank_code", str(bank, "bank_code"), "bank_kind", type == 1 ? "信用卡" : "储蓄卡"));
    }

    // ---- money: payments, the commission they give the uplines, daily sums

    private Rec order(User u, JsonObject pw, double money, LocalDateTime time) {
        double rate = rate(pw, u.depart);
        Rec o = new Rec(time, money, 0, str(pw, "id"), bean(PayDateDetail.class, "ordersn", "P" + time.format(SN) + next(), "money", money,
                "rate", num(rate) + "%", "settleAmt", round(money - money * rate / 100 - pw.get("each_money").getAsDouble()), "order_status", 0));
        u.orders.add(o);
        return o;
    }

    private void paid(User u, Rec o, LocalDateTime time) {
        o.status = 1;
        o.row.addProperty("order_status", 1);
        o.row.addProperty("success_time", time.format(TIME));
        JsonObject pw = find("passageways", "id", o.ref, null);
        double rate = rate(pw, u.depart);
        for (User up = u.upline; up != null; up = up.upline) {
            double diff = rate - rate(pw, up.depart);
            if (diff > 0) {
                up.commissions.add(new Rec(o.time, round(o.money * diff / 100), 1, null, bean(CommissionDateDetail.class, "add_time", time.format(TIME),
                        "commission", money(o.money * diff / 100), "get_rate", num(diff) + "%", "departname", departName(u.depart),
                        "mobile", u.phone, "user_name", u.name == null ? "未知" : u.name)));
                rate -= diff;
            }
        }
    }

    private double rate(JsonObject pw, String depart) {
        return pw.getAsJsonObject("rates").get(depart).getAsDouble();
    }

    private JsonObject days(List<Rec> recs, JsonObject p) {
        LocalDate from = LocalDate.parse(str(p, "start_time")), to = LocalDate.parse(str(p, "end_time"));
        Map<LocalDate, Double> days = new TreeMap<>(Comparator.reverseOrder());
        double all = 0;
        for (Rec r : recs) {
            LocalDate day = r.time.toLocalDate();
            if (r.status == 1 && !day.isBefore(from) && !day.isAfter(to)) {
                days.merge(day, r.money, Double::sum);
                all += r.money;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<LocalDate, Double> d : days.entrySet()) {
            list.add(bean(CommissionDetail.class, "date", d.getKey().toString(), "money", money(d.getValue())));
        }
        return bean(CommissionDetailList.class, "date_money", money(all), "list", list);
    }

    private List<JsonObject> on(List<Rec> recs, String date) {
        LocalDate day = LocalDate.parse(date);
        List<JsonObject> list = new ArrayList<>();
        for (Rec r : recs) {
            if (r.time.toLocalDate().equals(day)) {
                list.add(0, r.row);
            }
        }
        return list;
    }

    private double sum(List<Rec> recs, LocalDate day) {
        double sum = 0;
        for (Rec r : recs) {
            sum += r.status == 1 && (day == null || r.time.toLocalDate().equals(day)) ? r.money : 0;
        }
        return round(sum);
    }

    // ---- the catalogue

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String key, String field, String value, String missing) {
        for (JsonObject o : all(key)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        throw new Refused(400, missing);
    }

    private JsonObject coupon(JsonObject c) {
        JsonObject merged = find("companies", "id", str(c, "company"), null).deepCopy();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            merged.add(e.getKey(), e.getValue());
        }
        return merged;
    }

    // ---- JSON in and out

    /** A bean's JSON from name/value pairs; a name that is no field of the bean is a slip of this class. */
    private JsonObject bean(Class<?> type, Object... nameValues) {
        return put(type, new JsonObject(), nameValues);
    }

    private JsonObject put(Class<?> type, JsonObject o, Object... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            try {
                type.getDeclaredField((String) nameValues[i]);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(type.getSimpleName() + " has no field " + nameValues[i]);
            }
            if (nameValues[i + 1] != null) {
                o.add((String) nameValues[i], gson.toJsonTree(nameValues[i + 1]));
            }
        }
        return o;
    }

    /** The members of a catalogue entry that are fields of the bean. */
    private JsonObject pick(Class<?> type, JsonObject src) {
        JsonObject o = new JsonObject();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && src.has(f.getName())) {
                o.add(f.getName(), src.get(f.getName()));
            }
        }
        return o;
    }

    private <T> List<T> page(List<T> list, JsonObject p) {
        int from = ((p.has("page") ? p.get("page").getAsInt() : 1) - 1) * PAGE;
        return new ArrayList<>(list.subList(Math.max(0, Math.min(from, list.size())), Math.max(0, Math.min(from + PAGE, list.size()))));
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static void check(boolean ok, String msg) {
        check(ok, 400, msg);
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Refused(code, msg);
        }
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String num(double v) {
        return BigDecimal.valueOf(Math.round(v * 10000) / 10000.0).stripTrailingZeros().toPlainString();
    }

    private JsonObject params(String data) {
        check(data != null && !data.isEmpty(), "参数错误");
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey)), new IvParameterSpec(desIv));
            return new JsonParser().parse(new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Refused(400, "参数解密失败");
        }
    }

    private static String form(String body) {
        try {
            for (String field : body.split("&")) {
                if (field.startsWith("data=")) {
                    return URLDecoder.decode(field.substring(5), "UTF-8");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private static Map<String, byte[]> parts(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    private static MockResponse page(String title, String head) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>" + title + "</title>" + head + "</head><body><h1>" + title + "</h1></body></html>");
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- images: posters with a transparent hole for the QR code, a QR-like code per name, plain pictures

    private static byte[] image(String name) {
        // Pictures are drawn from the hash of the name, not loaded from files. A name starting
        // with "qr" gets a random 21 by 21 grid with three corner squares, which encodes nothing.
        // A poster gets a transparent 240 by 240 hole, and any other name gets diagonal stripes.
        int seed = name.hashCode(), color = 0xFF404040 + (seed & 0x7F7F7F);
        if (name.startsWith("poster")) {
            return png(540, 960, (x, y) -> x >= 150 && x < 390 && y >= 600 && y < 840 ? 0 : y < 160 ? color - 0x202020 : color);
        } else if (name.startsWith("qr")) {
            boolean[][] m = new boolean[21][21];
            Random bits = new Random(seed);
            for (int i = 0; i < 21 * 21; i++) {
                m[i / 21][i % 21] = bits.nextBoolean();
            }
            for (int[] corner : new int[][]{{0, 0}, {14, 0}, {0, 14}}) {
                for (int i = 0; i < 49; i++) {
                    m[corner[0] + i / 7][corner[1] + i % 7] = Math.max(Math.abs(i / 7 - 3), Math.abs(i % 7 - 3)) != 2;
                }
            }
            return png(250, 250, (x, y) -> x >= 20 && y >= 20 && x < 230 && y < 230 && m[x / 10 - 2][y / 10 - 2] ? 0xFF000000 : 0xFFFFFFFF);
        }
        return png(name.startsWith("banner") ? 750 : 240, name.startsWith("banner") ? 300 : 240, (x, y) -> (x + y) / 40 % 2 == 0 ? color : color + 0x181818);
    }

    private static byte[] png(int w, int h, IntBinaryOperator argb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = argb.applyAsInt(x, y);
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c, (byte) (c >>> 24)});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 6, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
