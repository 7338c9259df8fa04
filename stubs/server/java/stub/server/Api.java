/*
 * Serves the backend's JSON routes from memory. The constructor loads stub-server-seed.json and
 * passes it through resolve, which rewrites "{base}" and "@N" strings, then registers one handler
 * per path. call finds the handler, checks the token on paths under the login prefixes, runs the
 * handler and wraps its result in a code/message/data envelope. Handlers report errors by throwing
 * Fail and set Req.msg for the reply. Handlers change the seeded JsonObjects in place, so all
 * account data lives only in this process and is lost on restart; call is synchronized, so
 * handlers run one at a time over the shared maps.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The backend stand-in's state (in memory, seeded from stub-server-seed.json) and its routes. */
final class Api {
    interface H {
        Object run(Req r);
    }

    /** One request: its path, its params (query and form), its file parts and the logged-in account. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonObject acc;
        String msg = "操作成功";
        int status = 200;

        Req(String path) {
            this.path = path;
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String k, String label) {
            String v = opt(k);
            if (v == null) {
                throw new Fail(label + "不能为空");
            }
            return v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(opt(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("1002", msg);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern DAYS_AGO = Pattern.compile("@(\\d+)(.*)");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Uploaded pictures and seeded pictures are held here in memory, keyed by file name; nothing
     * in this class writes them to disk.
     */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final String base;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private final JsonArray accounts;
    private final JsonArray mainBiz;
    private final JsonObject htmlTexts;

    Api(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(
                Api.class.getResourceAsStream("/stub-server-seed.json"), StandardCharsets.UTF_8)) {
            seed = resolve(JsonParser.parseReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        accounts = seed.getAsJsonArray("accounts");
        mainBiz = seed.getAsJsonArray("mainBussinessList");
        htmlTexts = seed.getAsJsonObject("htmlTexts");
        routes();
    }

    /**
     * A token maps to the account object itself, so whatever a handler changes through r.acc
     * changes the account list directly. An unknown path answers status 404 with code 1004. A
     * missing or unknown token on a login path answers code 1003 with status still 200.
     */
    synchronized String call(Req r, String token) {
        H h = routes.get(r.path);
        if (h == null) {
            r.status = 404;
            return envelope("1004", "接口不存在", null);
        }
        if (needsLogin(r.path)) {
            r.acc = token == null ? null : tokens.get(token);
            if (r.acc == null) {
                return envelope("1003", "登录无效", null);
            }
        }
        try {
            Object data = h.run(r);
            return envelope("1001", r.msg, data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    /** Raw update answer: "update" is "1" when the asked version is older than server.appVersion. */
    String examineUpdate(String version) {
        // The newest version is read from the server.appVersion system property and defaults to
        // 1.1. Parts are compared as numbers, and a missing or non-numeric part counts as 0: "1.1"
        // against "1.1.0" is equal, so no update is offered, while "1.9" is older than "1.10".
        String newest = System.getProperty("server.appVersion", "1.1");
        String[] mine = newest.split("\\.");
        String[] asked = String.valueOf(version).split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(mine.length, asked.length); i++) {
            cmp = Integer.compare(part(mine, i), part(asked, i));
        }
        return cmp > 0 ? "{\"update\":\"1\",\"downloadUrl\":\"" + base + "apk/app.apk\"}" : "{\"update\":\"0\",\"version\":\"" + newest + "\"}";
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean needsLogin(String path) {
        return path.startsWith("api/shop/") || path.startsWith("api/app/") || path.startsWith("api/admin/")
                || path.startsWith("api/shut/") || path.startsWith("api/open/data/pay/");
    }

    private static String envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return GSON.toJson(o);
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void routes() {
        // account and session
        on("api/open/common/login", r -> {
            JsonObject a = account(r.need("loginName", "账号"));
            if (a == null || !str(a, "password").equals(r.opt("password"))
                    || r.opt("uType") != null && !r.opt("uType").equals(str(a, "uType"))) {
                throw new Fail("账号或密码错误");
            }
            // Tokens exist only in the in-memory map and nothing here removes them, so they never
            // expire. Each login adds a new token, and the account's earlier tokens stay valid.
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, a);
            r.msg = "登录成功";
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            return d;
        });
        on("api/open/common/postVerficationCode", r -> {
            if (account(phone(r, "phone")) != null) {
                throw new Fail("该手机号已注册");
            }
            return sendCode("reg", r);
        });
        on("api/open/common/sendVerificationForForgotPassword", r -> {
            if (account(phone(r, "phone")) == null) {
                throw new Fail("该手机号未注册");
            }
            return sendCode("pwd", r);
        });
        on("api/open/common/register", r -> {
            String phone = phone(r, "loginName");
            String pwd = password(r, "password");
            if (account(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            checkCode("reg", phone, r.opt("code"));
            accounts.add(newAccount(phone, pwd));
            r.msg = "注册成功";
            return null;
        });
        on("api/open/common/forgotPassword", r -> {
            String phone = phone(r, "phone");
            String pwd = password(r, "password");
            JsonObject a = account(phone);
            if (a == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode("pwd", phone, r.opt("code"));
            a.addProperty("password", pwd);
            r.msg = "密码已重置";
            return null;
        });
        on("api/open/common/uploadImageTemp", r -> {
            Upload u = r.files.get("imgFile");
            if (u == null || u.bytes.length == 0) {
                throw new Fail("请选择图片");
            }
            int dot = u.filename.lastIndexOf('.');
            String name = id() + (dot >= 0 ? u.filename.substring(dot).toLowerCase() : ".jpg");
            files.put(name, u.bytes);
            return base + "upload/" + name;
        });
        on("api/open/htmlText/findOne", r -> {
            JsonElement t = htmlTexts.get(String.valueOf(r.opt("bdId")));
            if (t == null) {
                throw new Fail("内容不存在");
            }
            return t.deepCopy();
        });
        on("api/app/user/findMy", r -> {
            JsonObject d = new JsonObject();
            d.add("user", obj(r.acc, "user").deepCopy());
            d.add("userOther", obj(r.acc, "userOther").deepCopy());
            return d;
        });
        on("api/app/user/update", r -> {
            JsonObject u = obj(r.acc, "user");
            if (r.opt("usPic") != null) {
                u.addProperty("usPicUrl", r.opt("usPic"));
            }
            u.addProperty("usUsername", r.need("usUsername", "用户名"));
            u.addProperty("usGender", r.num("usGender", 0));
            obj(r.acc, "userOther").addProperty("usNickName", r.opt("usNickName"));
            r.msg = "修改成功";
            return null;
        });
        on("api/app/user/setPassword", r -> {
            if (!str(r.acc, "password").equals(r.opt("oldPassword"))) {
                throw new Fail("原密码错误");
            }
            r.acc.addProperty("password", password(r, "newPassword"));
            r.msg = "修改成功";
            return null;
        });
        on("api/app/complaint/add", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", id());
            c.addProperty("type", r.num("type", 0));
            c.addProperty("name", r.opt("name"));
            c.addProperty("phone", r.opt("phone"));
            c.addProperty("contentText", r.need("contentText", "留言内容"));
            c.addProperty("time", now());
            arr(r.acc, "complaints").add(c);
            r.msg = "提交成功，感谢您的建议";
            return null;
        });

        // shop
        on("api/shop/ssShop/singleShopCount", this::shopCount);
        on("api/shop/ssShop/findCurShopDet", r -> {
            JsonObject d = new JsonObject();
            d.add("shop", obj(r.acc, "shop").deepCopy());
            if (r.acc.has("shopVer")) {
                d.add("shopVer", r.acc.get("shopVer").deepCopy());
            }
            d.add("workTime", arr(r.acc, "workTime").deepCopy());
            JsonArray mb = new JsonArray();
            for (JsonElement id : arr(r.acc, "mainBussiness")) {
                for (JsonElement b : mainBiz) {
                    if (id.getAsString().equals(str(b.getAsJsonObject(), "id"))) {
                        mb.add(b.deepCopy());
                    }
                }
            }
            d.add("mainBussiness", mb);
            d.add("shopImgs", arr(r.acc, "shopImgs").deepCopy());
            d.add("appointMoney", r.acc.has("appointMoney") ? r.acc.get("appointMoney") : new JsonPrimitive(0));
            return d;
        });
        on("api/shop/ssShop/updateShopPic", r -> {
            obj(r.acc, "shop").addProperty("ssUrlRoot", r.need("img", "图片"));
            r.msg = "修改成功";
            return null;
        });
        on("api/shop/ssShop/addShopImg", r -> {
            for (String url : r.need("imgs", "图片").split(",")) {
                JsonObject img = new JsonObject();
                img.addProperty("id", id());
                img.addProperty("imgUrl", url.trim());
                arr(r.acc, "shopImgs").add(img);
            }
            r.msg = "添加成功";
            return null;
        });
        on("api/shop/ssShop/delShopImg", r -> {
            for (String id : r.need("ids", "图片").split(",")) {
                arr(r.acc, "shopImgs").remove(find(arr(r.acc, "shopImgs"), "id", id.trim(), "图片"));
            }
            r.msg = "删除成功";
            return null;
        });
        on("api/shop/ssShop/updateProfile", r -> {
            obj(r.acc, "shop").addProperty("proFile", r.opt("profile"));
            return null;
        });
        on("api/shop/ssShop/setAppointMoney", r -> {
            r.acc.addProperty("appointMoney", money(r.need("money", "预约押金")));
            r.msg = "保存成功";
            return null;
        });
        on("api/open/data/findMainBussiness", r -> page(all(mainBiz), r));
        on("api/shop/ssShop/saveOrUpdateMainBussiness", r -> {
            JsonArray ids = new JsonArray();
            for (String id : r.need("ids", "主营业务").split(",")) {
                if (!id.trim().isEmpty()) {
                    find(mainBiz, "id", id.trim(), "主营业务");
                    ids.add(id.trim());
                }
            }
            r.acc.add("mainBussiness", ids);
            return null;
        });
        on("api/app/ssShop/verShop", r -> {
            JsonObject v = new JsonObject();
            String[][] fields = {{"shopName", "shopName", "店铺名称"}, {"area", "area", "所在地区"},
                    {"address", "address", "详细地址"}, {"legalName", "legalName", "法人姓名"}, {"phone", "phone", "联系电话"},
                    {"license", "licenseUrl", "营业执照"}, {"idCard1", "idCard1Url", "身份证正面"}, {"idCard2", "idCard2Url", "身份证反面"}};
            for (String[] f : fields) {
                v.addProperty(f[1], r.need(f[0], f[2]));
            }
            v.addProperty("ssType", r.num("ssType", 0));
            v.addProperty("remark", "");
            r.acc.add("shopVer", v);
            JsonObject shop = obj(r.acc, "shop");
            shop.addProperty("ssAuthstate", 1);
            shop.addProperty("ssLat", r.opt("lat"));
            shop.addProperty("ssLng", r.opt("lng"));
            if (str(shop, "ssName") == null || str(shop, "ssName").isEmpty()) {
                shop.addProperty("ssName", v.get("shopName").getAsString());
            }
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on("api/shop/bussinessTime/findAll", r -> arr(r.acc, "workTime").deepCopy());
        on("api/shop/bussinessTime/saveOrUpdateList", r -> {
            JsonArray days = new JsonArray();
            for (int i = 0; r.p.containsKey("dateList[" + i + "].start"); i++) {
                String pre = "dateList[" + i + "]";
                JsonObject day = range(r, pre);
                JsonArray times = new JsonArray();
                for (int j = 0; r.p.containsKey(pre + ".timeList[" + j + "].start"); j++) {
                    times.add(range(r, pre + ".timeList[" + j + "]"));
                }
                day.add("timeList", times);
                days.add(day);
            }
            r.acc.add("workTime", days);
            r.msg = "保存成功";
            return null;
        });
        on("api/shop/contact/findAll", r -> arr(r.acc, "contacts").deepCopy());
        on("api/shop/contact/add", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("fsId", id());
            c.addProperty("fsName", r.need("fsName", "名称"));
            c.addProperty("fsCode", r.need("fsCode", "联系方式"));
            c.addProperty("fwType", r.num("fwType", 0));
            arr(r.acc, "contacts").add(c);
            r.msg = "添加成功";
            return null;
        });
        on("api/shop/contact/modify", r -> {
            JsonObject c = find(arr(r.acc, "contacts"), "fsId", r.opt("fsId"), "联系方式");
            c.addProperty("fsName", r.need("fsName", "名称"));
            c.addProperty("fsCode", r.need("fsCode", "联系方式"));
            r.msg = "修改成功";
            return null;
        });
        on("api/shop/contact/del", r -> delete(r, "contacts", "fsId", "联系方式"));

        // orders
        on("api/shop/order/findPage", r -> {
            int status = r.num("status", -1);
            return page(filter(arr(r.acc, "orders"), o -> status < 0 || o.get("soStatus").getAsInt() == status), r);
        });
        on("api/app/order/findById", r -> find(arr(r.acc, "orders"), "soId", r.opt("id"), "订单").deepCopy());
        on("api/app/order/close", r -> orderStep(r, 1, 10, "订单已取消"));
        on("api/app/order/receipt", r -> orderStep(r, 2, 4, "已确认服务"));

        // coupons
        on("api/shop/coupon/findPage", r -> {
            int status = r.num("status", -1);
            return page(filter(arr(r.acc, "coupons"), c -> status < 0 || c.get("status").getAsInt() == status), r);
        });
        on("api/shop/coupon/saveOrUpdate", r -> {
            JsonObject c = r.opt("id") == null ? null : find(arr(r.acc, "coupons"), "id", r.opt("id"), "优惠券");
            BigDecimal cut = money(r.need("cut", "优惠金额"));
            int type = r.num("type", 0);
            BigDecimal max = type == 1 ? money(r.need("max", "满减金额")) : BigDecimal.ZERO;
            if (cut.signum() <= 0 || type == 1 && max.compareTo(cut) < 0) {
                throw new Fail("优惠金额不正确");
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", id());
                c.addProperty("status", 0);
                arr(r.acc, "coupons").asList().add(0, c);
            }
            c.addProperty("startDate", r.need("startDate", "开始日期"));
            c.addProperty("endDate", r.need("endDate", "结束日期"));
            c.addProperty("cut", cut);
            c.addProperty("type", type);
            c.addProperty("scWay", r.num("scWay", 0));
            c.addProperty("max", max);
            c.addProperty("originate", r.num("originate", 0));
            c.addProperty("limitCount", r.num("limitCount", 1));
            c.addProperty("memo", r.opt("memo"));
            return null;
        });
        on("api/shop/coupon/updateStatus", r -> {
            JsonObject c = find(arr(r.acc, "coupons"), "id", r.opt("id"), "优惠券");
            c.addProperty("status", c.get("status").getAsInt() == 0 ? 1 : 0);
            r.msg = c.get("status").getAsInt() == 0 ? "已上架" : "已下架";
            return null;
        });
        on("api/shop/coupon/del", r -> delete(r, "coupons", "id", "优惠券"));

        // categories and goods
        on("api/shop/category/findTopPage", r -> page(filter(arr(r.acc, "categories"), c -> str(c, "cdcCdcId") == null), r));
        on("api/admin/category/getByCdcCdcId", r -> {
            String parent = r.need("cdcId", "分类");
            return page(filter(arr(r.acc, "categories"), c -> parent.equals(str(c, "cdcCdcId"))), r);
        });
        on("api/shop/category/add", r -> category(r, null));
        on("api/shop/category/update", r -> category(r, find(arr(r.acc, "categories"), "cdcId", r.opt("cdcId"), "分类")));
        on("api/shop/category/del", r -> delete(r, "categories", "cdcId", "分类"));
        on("api/shop/commodity/findCommodity", r -> {
            int putaway = r.num("int_map.p.cdPutaway", -1);
            JsonObject p = page(filter(arr(r.acc, "goods"), g -> putaway < 0 || g.get("cdPutaway").getAsInt() == putaway), r);
            // Each service answers with the name its category has now, and none once it is deleted.
            for (JsonElement e : p.getAsJsonArray("content")) {
                JsonObject g = e.getAsJsonObject();
                filter(arr(r.acc, "categories"), c -> str(c, "cdcId").equals(str(g, "cdCdcId")))
                        .forEach(c -> g.addProperty("cdcName", str(c, "cdcName")));
            }
            return p;
        });
        on("api/admin/commodity/findById", r -> {
            JsonObject g = find(arr(r.acc, "goods"), "cdId", r.opt("id"), "服务").deepCopy();
            JsonObject d = new JsonObject();
            d.add("paramList", g.remove("paramList"));
            d.add("imageList", g.remove("imageList"));
            d.add("ssCommodityInfo", g);
            return d;
        });
        on("api/shop/commodity/add", r -> goods(r, null));
        on("api/shop/commodity/modify", r -> goods(r, find(arr(r.acc, "goods"), "cdId", r.opt("cdId"), "服务")));
        on("api/shop/commodity/updataSate", r -> {
            JsonObject g = find(arr(r.acc, "goods"), "cdId", r.opt("id"), "服务");
            g.addProperty("cdPutaway", r.num("cdPutaway", 1 - g.get("cdPutaway").getAsInt()));
            r.msg = g.get("cdPutaway").getAsInt() == 1 ? "已上架" : "已下架";
            return null;
        });
        on("api/shop/commodity/removeCommodity", r -> {
            delete(r, "goods", "cdId", "服务");
            arr(r.acc, "jishiSer").asList().removeIf(s -> r.opt("id").equals(str(s.getAsJsonObject(), "cdId")));
            return null;
        });

        // technicians and their services
        on("api/shop/jishi/findPage", r -> page(all(arr(r.acc, "jishi")), r));
        on("api/shop/jishi/saveOrUpdate", r -> {
            JsonObject j = r.opt("id") == null ? null : find(arr(r.acc, "jishi"), "id", r.opt("id"), "技师");
            if (j == null) {
                j = new JsonObject();
                j.addProperty("id", id());
                j.addProperty("shopId", str(obj(r.acc, "shop"), "ssId"));
                arr(r.acc, "jishi").add(j);
            }
            j.addProperty("name", r.need("name", "技师姓名"));
            j.addProperty("isStar", r.num("isStar", 0));
            j.addProperty("starNum", r.num("starNum", 0));
            j.addProperty("tabs", r.opt("tabs"));
            j.addProperty("profile", r.opt("profile"));
            j.addProperty("img", r.opt("img"));
            j.addProperty("imgUrl", r.opt("img"));
            r.msg = "保存成功";
            return null;
        });
        on("api/shop/jishi/remove", r -> {
            delete(r, "jishi", "id", "技师");
            arr(r.acc, "jishiSer").asList().removeIf(s -> r.opt("id").equals(str(s.getAsJsonObject(), "jId")));
            return null;
        });
        on("api/open/jishiSer/findPage", r -> {
            JsonObject a = jishiOwner(r.opt("jId"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject s : filter(arr(a, "jishiSer"), s -> r.opt("jId").equals(str(s, "jId")))) {
                items.add(serItem(str(s, "id"), find(arr(a, "goods"), "cdId", str(s, "cdId"), "服务")));
            }
            return page(items, r);
        });
        on("api/open/jishiSer/findUnSelected", r -> {
            JsonObject a = jishiOwner(r.opt("jId"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject g : filter(arr(a, "goods"), g -> serOf(a, r.opt("jId"), str(g, "cdId")) == null)) {
                items.add(serItem(str(g, "cdId"), g));
            }
            return page(items, r);
        });
        on("api/shop/jishiSer/saveOrUpdate", r -> {
            String jId = find(arr(r.acc, "jishi"), "id", r.opt("jId"), "技师").get("id").getAsString();
            for (String cdId : r.need("cdId", "服务").split(",")) {
                if (!cdId.trim().isEmpty() && serOf(r.acc, jId, cdId.trim()) == null) {
                    find(arr(r.acc, "goods"), "cdId", cdId.trim(), "服务");
                    JsonObject s = new JsonObject();
                    s.addProperty("id", id());
                    s.addProperty("jId", jId);
                    s.addProperty("cdId", cdId.trim());
                    arr(r.acc, "jishiSer").add(s);
                }
            }
            r.msg = "添加成功";
            return null;
        });
        on("api/shop/jishiSer/remove", r -> delete(r, "jishiSer", "id", "技师服务"));

        // reviews, messages, records
        on("api/shop/evalute/findGoods", r -> page(all(arr(r.acc, "goodsComments")), r));
        on("api/shop/evalute/findShop", r -> page(all(arr(r.acc, "shopComments")), r));
        on("api/shop/message/findPage", r -> page(all(arr(r.acc, "messages")), r));
        on("api/shut/msg/msgRead", r -> {
            find(arr(r.acc, "messages"), "id", r.opt("id"), "消息").addProperty("isRead", true);
            return null;
        });
        on("api/shop/walletRecode/findPage", r -> page(all(arr(r.acc, "walletRecords")), r));
        on("api/shop/commission/findPage", r -> page(all(arr(r.acc, "commissions")), r));

        // wallet
        H findWallet = r -> {
            JsonObject w = obj(r.acc, "wallet").deepCopy();
            w.remove("payPwd");
            return w;
        };
        on("api/app/wallet/findByUser", findWallet);
        on("api/admin/wallet/checkAliInfo", r -> {
            boolean set = str(obj(r.acc, "wallet"), "aliAccount") != null;
            r.msg = set ? "已绑定支付宝" : "暂未绑定支付宝";
            return set;
        });
        on("api/admin/wallet/setAliInfo", r -> {
            JsonObject w = obj(r.acc, "wallet");
            w.addProperty("realName", r.need("realName", "真实姓名"));
            w.addProperty("aliAccount", r.need("aliAccount", "支付宝账号"));
            r.msg = "绑定成功";
            return null;
        });
        // Withdrawal only lowers the stored balance and writes a record with payStatus 1; no money
        // is sent to the bound Alipay account.
        on("api/admin/wallet/withraw", r -> {
            JsonObject w = obj(r.acc, "wallet");
            BigDecimal amt = money(r.need("money", "提现金额"));
            BigDecimal balance = w.get("uwBalance").getAsBigDecimal();
            if (str(w, "aliAccount") == null) {
                throw new Fail("请先绑定支付宝");
            } else if (amt.compareTo(new BigDecimal("0.1")) < 0) {
                throw new Fail("提现金额不能少于0.1元");
            } else if (amt.compareTo(balance) > 0) {
                throw new Fail("余额不足");
            }
            w.addProperty("uwBalance", balance.subtract(amt));
            record(r.acc, id(), "提现到支付宝 " + str(w, "aliAccount"), 0, amt, 1);
            r.msg = "提现申请已提交";
            return null;
        });
        on("api/app/wallet/psdSeted", r -> str(obj(r.acc, "wallet"), "payPwd") == null ? 0 : 1);
        on("api/app/userWallet/modifyPwd", r -> {
            String pwd = r.need("pwd", "支付密码");
            if (!pwd.matches("\\d{6}")) {
                throw new Fail("支付密码须为6位数字");
            }
            obj(r.acc, "wallet").addProperty("payPwd", pwd);
            return null;
        });
        on("api/open/data/pay/ALI_PAY", r -> topUp(r, true));
        on("api/open/data/pay/WECHAT_APP", r -> topUp(r, false));
    }

    private Object shopCount(Req r) {
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        int todayOrders = 0, todayDeals = 0, monthOrders = 0, monthDeals = 0;
        BigDecimal todayAmt = BigDecimal.ZERO, monthAmt = BigDecimal.ZERO, allAmt = BigDecimal.ZERO;
        for (JsonObject o : filter(arr(r.acc, "orders"), o -> true)) {
            String time = String.valueOf(str(o, "soTime"));
            int st = o.get("soStatus").getAsInt();
            boolean deal = st == 2 || st == 4 || st == 5;
            BigDecimal amt = deal ? o.get("soTotalAmt").getAsBigDecimal() : BigDecimal.ZERO;
            allAmt = allAmt.add(amt);
            if (time.startsWith(month)) {
                monthOrders++;
                monthDeals += deal ? 1 : 0;
                monthAmt = monthAmt.add(amt);
            }
            if (time.startsWith(today)) {
                todayOrders++;
                todayDeals += deal ? 1 : 0;
                todayAmt = todayAmt.add(amt);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("todayOrderNum", todayOrders);
        d.addProperty("todayDealNum", todayDeals);
        d.addProperty("todayTotalAmt", todayAmt);
        d.addProperty("monthOrderNum", monthOrders);
        d.addProperty("monthDealNum", monthDeals);
        d.addProperty("monthTotalAmt", monthAmt);
        d.addProperty("allTotalAmt", allAmt);
        return d;
    }

    private Object orderStep(Req r, int from, int to, String msg) {
        JsonObject o = find(arr(r.acc, "orders"), "soId", r.opt("orderId"), "订单");
        if (o.get("soStatus").getAsInt() != from) {
            throw new Fail("订单状态不允许该操作");
        }
        o.addProperty("soStatus", to);
        r.msg = msg;
        return null;
    }

    private Object category(Req r, JsonObject c) {
        String parent = r.opt("cdcCdcId");
        if (parent != null) {
            find(arr(r.acc, "categories"), "cdcId", parent, "上级分类");
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("cdcId", id());
            c.addProperty("cdcSort", arr(r.acc, "categories").size() + 1 + "");
            c.addProperty("cdcSsId", str(obj(r.acc, "shop"), "ssId"));
            arr(r.acc, "categories").add(c);
        }
        c.addProperty("cdcName", r.need("cdcName", "分类名称"));
        if (r.opt("cdcSort") != null) {
            c.addProperty("cdcSort", r.opt("cdcSort"));
        }
        c.addProperty("cdcPicFullPath", r.need("cdcPic", "分类图片"));
        c.addProperty("cdcCdcId", parent);
        r.msg = "保存成功";
        return null;
    }

    private Object goods(Req r, JsonObject g) {
        JsonObject cat = find(arr(r.acc, "categories"), "cdcId", r.opt("cdCdcId"), "分类");
        BigDecimal price1 = money(r.need("cdOriginalPrice", "原价"));
        BigDecimal price2 = money(r.need("cdPracticalPrice", "售价"));
        String name = r.need("cdName", "服务名称");
        if (g == null) {
            g = new JsonObject();
            String id = id();
            g.addProperty("cdId", id);
            g.addProperty("id", id);
            arr(r.acc, "goods").asList().add(0, g);
        }
        g.addProperty("cdName", name);
        g.addProperty("cdCdcId", str(cat, "cdcId"));
        g.addProperty("cdOriginalPrice", price1);
        g.addProperty("cdPracticalPrice", price2);
        g.addProperty("cdSales", String.valueOf(r.num("cdSales", 0)));
        g.addProperty("sort", r.opt("sort"));
        g.addProperty("cdPutaway", r.num("cdPutaway", 1));
        g.addProperty("cdPicUrl", r.opt("cdPic"));
        g.addProperty("introduce", r.opt("introduce"));
        g.addProperty("cdDetails", r.opt("cdDetails"));
        JsonArray params = new JsonArray();
        for (int i = 0; r.p.containsKey("paramList[" + i + "].scpName"); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("scpName", r.opt("paramList[" + i + "].scpName"));
            a.addProperty("scpValue", r.opt("paramList[" + i + "].scpValue"));
            params.add(a);
        }
        g.add("paramList", params);
        JsonArray images = new JsonArray();
        for (int i = 0; r.opt("imageList[" + i + "].ciPic") != null; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("ciPicUrl", r.opt("imageList[" + i + "].ciPic"));
            images.add(img);
        }
        g.add("imageList", images);
        r.msg = "保存成功";
        return null;
    }

    /**
     * No payment is created. The wallet record is added at once with payStatus 0, and the balance
     * is never raised. The returned Alipay order string and WeChat fields carry fixed app and
     * merchant ids and a sign computed in this method, not issued by Alipay or WeChat.
     */
    private Object topUp(Req r, boolean ali) {
        if (!"INPOUR".equals(r.opt("action"))) {
            throw new Fail("暂不支持该支付类型");
        }
        BigDecimal amt = money(r.need("oId", "充值金额"));
        if (amt.signum() <= 0) {
            throw new Fail("充值金额须大于0");
        }
        String orderId = "P" + id();
        record(r.acc, orderId, ali ? "支付宝充值" : "微信充值", 1, amt, 0);
        JsonObject d = new JsonObject();
        if (ali) {
            d.addProperty("map", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amt
                    + "\",\"subject\":\"钱包充值\"}&sign_type=RSA2&sign=stand-in");
        } else {
            d.addProperty("appid", "wx0000000000000000");
            d.addProperty("mch_id", "1900000000");
            d.addProperty("prepay_id", "wx" + orderId);
            d.addProperty("nonce_str", Long.toHexString(random.nextLong()));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", Integer.toHexString((orderId + amt).hashCode()).toUpperCase());
        }
        return d;
    }

    private void record(JsonObject acc, String id, String memo, int type, BigDecimal amt, int payStatus) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("uwrMemo", memo);
        rec.addProperty("uwrTm", now());
        rec.addProperty("uwrType", type);
        rec.addProperty("uwrAmt", amt.toPlainString());
        rec.addProperty("payStatus", payStatus);
        arr(acc, "walletRecords").asList().add(0, rec);
    }

    /**
     * No SMS is sent: the six-digit code is only printed to standard output. A new request for the
     * same kind and phone replaces the earlier code, and checkCode removes a code once it matches.
     */
    private Object sendCode(String kind, Req r) {
        String phone = r.opt("phone");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private void checkCode(String kind, String phone, String code) {
        if (code == null || !code.equals(codes.get(kind + phone))) {
            throw new Fail("验证码错误");
        }
        codes.remove(kind + phone);
    }

    private static String phone(Req r, String k) {
        String v = r.opt(k);
        if (v == null || !v.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        return v;
    }

    private static String password(Req r, String k) {
        String v = r.opt(k);
        if (v == null || v.length() < 6) {
            throw new Fail("密码不少于6位");
        }
        return v;
    }

    private JsonObject account(String loginName) {
        for (JsonElement a : accounts) {
            if (a.getAsJsonObject().get("loginName").getAsString().equals(loginName)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newAccount(String phone, String pwd) {
        JsonObject a = new JsonObject();
        a.addProperty("loginName", phone);
        a.addProperty("password", pwd);
        a.addProperty("uType", "502");
        JsonObject user = obj(a, "user");
        user.addProperty("usId", id());
        user.addProperty("usUsername", phone);
        user.addProperty("usPhone", phone);
        user.addProperty("usGender", 0);
        obj(a, "userOther");
        obj(a, "wallet").addProperty("uwBalance", new BigDecimal("0.00"));
        JsonObject shop = obj(a, "shop");
        shop.addProperty("ssId", id());
        shop.addProperty("ssName", "");
        shop.addProperty("ssAuthstate", 0);
        a.addProperty("appointMoney", 0);
        return a;
    }

    private JsonObject jishiOwner(String jId) {
        for (JsonElement a : accounts) {
            if (!filter(arr(a.getAsJsonObject(), "jishi"), j -> str(j, "id").equals(jId)).isEmpty()) {
                return a.getAsJsonObject();
            }
        }
        throw new Fail("技师不存在");
    }

    private static JsonObject serOf(JsonObject acc, String jId, String cdId) {
        List<JsonObject> l = filter(arr(acc, "jishiSer"), s -> str(s, "jId").equals(jId) && str(s, "cdId").equals(cdId));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject serItem(String id, JsonObject goods) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("info", goods.deepCopy());
        return o;
    }

    private static JsonObject range(Req r, String prefix) {
        JsonObject o = new JsonObject();
        o.addProperty("start", r.need(prefix + ".start", "开始"));
        o.addProperty("end", r.need(prefix + ".end", "结束"));
        return o;
    }

    private static Object delete(Req r, String list, String key, String what) {
        arr(r.acc, list).remove(find(arr(r.acc, list), key, r.opt("id"), what));
        r.msg = "删除成功";
        return null;
    }

    private String id() {
        return String.valueOf(seq.incrementAndGet());
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static BigDecimal money(String v) {
        BigDecimal b;
        try {
            b = new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确");
        }
        if (b.signum() < 0) {
            throw new Fail("金额不能为负数");
        }
        return b;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonObject)) {
            o.add(k, new JsonObject());
        }
        return o.getAsJsonObject(k);
    }

    private static JsonObject find(JsonArray a, String key, String value, String what) {
        for (JsonElement e : a) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(what + "不存在");
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (keep.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static List<JsonObject> all(JsonArray a) {
        return filter(a, o -> true);
    }

    private static JsonObject page(List<? extends JsonElement> items, Req r) {
        int size = Math.max(1, r.num("size", 10));
        int from = Math.min(items.size(), (Math.max(1, r.num("page", 1)) - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray content = new JsonArray();
        for (JsonElement e : items.subList(from, to)) {
            content.add(e.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("last", to >= items.size());
        return o;
    }

    /** Seed strings: "{base}" becomes this server's URL, "@N rest" the date N days ago plus rest. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
                e.getAsJsonObject().add(k, resolve(e.getAsJsonObject().get(k)));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().replace("{base}", base);
            Matcher m = DAYS_AGO.matcher(s);
            if (m.matches()) {
                s = LocalDate.now().minusDays(Long.parseLong(m.group(1))) + m.group(2);
            }
            // Every seeded URL under base + "upload/" gets a generated 96-by-96 PNG whose colour
            // comes from its file name, so seeded pictures load without real image files.
            if (s.startsWith(base + "upload/")) {
                files.computeIfAbsent(s.substring(base.length() + 7), Api::png);
            }
            return new JsonPrimitive(s);
        }
        return e;
    }

    /** A plain coloured square standing in for a seeded picture. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() | 0x404040));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
