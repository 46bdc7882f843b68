// Stand-in for the shop server's daily check-in (签到) paths, which the program's CheckInActivity and
// the older QianDaoActivity send alike; answered in the program's form (code 200).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.ok;

public class CheckInPaths {

    /** 签到 of the user (uid) today: refused when done already; gives the amount of its day in a row (data.json's "checkinamounts"). */
    @ShopServer.Path("user/Signpoint")
    public Object signpoint(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4001, "请先登录");
        }
        String uid = user.get("uid").getAsString();
        LocalDate today = LocalDate.now();
        if (checkIn(uid, today) != null) {
            return fail(4000, "今天已经签到过了");
        }
        JsonObject yesterday = checkIn(uid, today.minusDays(1));
        int day = yesterday == null ? 1 : yesterday.get("day").getAsInt() + 1;
        JsonArray amounts = list("checkinamounts");
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("date", today.toString());
        record.addProperty("day", day);
        record.addProperty("amount", amounts.get(Math.min(day, amounts.size()) - 1).getAsInt());
        list("checkins").add(record);
        Map<String, Object> reply = ok(record);
        reply.put("msg", "签到成功，获得" + record.get("amount").getAsInt() + "元");
        return reply;
    }

    /** 签到提醒 on (state 1) or off (state 2) for the user (uid). */
    @ShopServer.Path("user/setTip")
    public Object setTip(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null || !call.param("state").matches("[12]")) {
            return fail(4001, "参数错误");
        }
        JsonObject tip = find("checkintips", "uid", user.get("uid").getAsString());
        if (tip == null) {
            tip = new JsonObject();
            tip.addProperty("uid", user.get("uid").getAsString());
            list("checkintips").add(tip);
        }
        tip.addProperty("tip", Integer.parseInt(call.param("state")));
        tip.addProperty("deviceid", call.param("deviceid"));
        Map<String, Object> reply = ok(null);
        reply.put("msg", "设置成功");
        return reply;
    }

    /** 签到日历 of this month: the user's check-in days, their number (daynum), today (dang, after year-month) and the reminder (tip, 2 = off). */
    @ShopServer.Path("user/getUserSign")
    public Object getUserSign(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4001, "请先登录");
        }
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        for (JsonObject record : checkIns(user.get("uid").getAsString())) {
            LocalDate date = LocalDate.parse(record.get("date").getAsString());
            if (date.getYear() == today.getYear() && date.getMonthValue() == today.getMonthValue()) {
                JsonObject day = new JsonObject();
                day.addProperty("year", String.valueOf(date.getYear()));
                day.addProperty("month", String.valueOf(date.getMonthValue()));
                day.addProperty("day", String.valueOf(date.getDayOfMonth()));
                days.add(day);
            }
        }
        JsonObject tip = find("checkintips", "uid", user.get("uid").getAsString());
        Map<String, Object> reply = ok(days);
        reply.put("year", today.getYear());
        reply.put("month", today.getMonthValue());
        reply.put("dang", String.format("-%02d", today.getDayOfMonth()));
        reply.put("daynum", days.size());
        reply.put("tip", tip == null ? 2 : tip.get("tip").getAsInt());
        return reply;
    }

    /** 签到金额: all the user's check-ins gave (price), today's amount (todayget, what a check-in today gives until done) and the days in a row (day); no banner. */
    @ShopServer.Path("user/getSignPrice")
    public Object getSignPrice(ShopServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return fail(4001, "请先登录");
        }
        String uid = user.get("uid").getAsString();
        int price = 0;
        for (JsonObject record : checkIns(uid)) {
            price += record.get("amount").getAsInt();
        }
        LocalDate today = LocalDate.now();
        JsonObject done = checkIn(uid, today);
        JsonObject yesterday = checkIn(uid, today.minusDays(1));
        int day = done != null ? done.get("day").getAsInt() : yesterday == null ? 0 : yesterday.get("day").getAsInt();
        JsonArray amounts = list("checkinamounts");
        Map<String, Object> data = new HashMap<>();
        data.put("price", price);
        data.put("todayget", done != null ? done.get("amount").getAsInt()
                : amounts.get(Math.min(day + 1, amounts.size()) - 1).getAsInt());
        data.put("day", String.valueOf(day));
        Map<String, Object> reply = ok(data);
        reply.put("banner", new JsonArray());
        return reply;
    }

    /** 签到规则: data.json's "checkinrules" (id, name), in order. */
    @ShopServer.Path("index/signfun")
    public Object signfun(ShopServer.Call call) {
        return ok(list("checkinrules"));
    }

    private static List<JsonObject> checkIns(String uid) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : list("checkins")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    private static JsonObject checkIn(String uid, LocalDate date) {
        for (JsonObject record : checkIns(uid)) {
            if (record.get("date").getAsString().equals(date.toString())) {
                return record;
            }
        }
        return null;
    }
}
