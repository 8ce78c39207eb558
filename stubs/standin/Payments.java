package standin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Course purchase and points: a user's points (none unless the "points" table gives some) and the
 * packages they are charged in, course orders paid with points, and the WeChat and Alipay orders,
 * which the pay stand-ins answer unpaid. A learning card or a redeem code is refused.
 */
class Payments {

    /** The merchant's WeChat app and account that the orders are made for. */
    static final String WX_APPID = "wx_standin_app";
    static final String WX_PARTNER = "1900000109";

    static void register(Backend b) {
        b.on("app.example/api/app/payment/charge/rules/info/v1", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("userCoin", String.valueOf(coin(b, b.user(p).get("uid").getAsString())));
            info.add("rules", b.table("charges"));
            return info;
        });
        b.on("app.example/api/app/payment/course/make/order/v1", p -> {
            JsonObject order = order(b, b.user(p).get("uid").getAsString(), Courses.course(b, p.get("class_id")).get("price").getAsString());
            order.addProperty("class_id", p.get("class_id"));
            return order;
        });
        // pays a course order with points: refused when they fall short, else the course is bought
        b.on("app.example/api/app/payment/course/coin/buy/v1", p -> {
            String uid = b.user(p).get("uid").getAsString();
            JsonObject order = b.find("orders", "order_id", String.valueOf(p.get("order_id")));
            if (order == null || !order.get("uid").getAsString().equals(uid) || !order.has("class_id") || order.get("paid").getAsBoolean()) {
                throw new Backend.ApiError(1301, "订单不存在", "No such order");
            }
            int price = (int) Math.ceil(order.get("money").getAsDouble());
            int coin = coin(b, uid);
            if (coin < price) {
                throw new Backend.ApiError(1302, "点数余额不足", "Not enough points");
            }
            JsonObject points = b.find("points", "uid", uid);
            if (points == null) {
                points = new JsonObject();
                points.addProperty("uid", uid);
                b.table("points").add(points);
            }
            points.addProperty("coin", coin - price);
            order.addProperty("paid", true);
            JsonObject bought = new JsonObject();
            bought.addProperty("uid", uid);
            bought.add("class_id", order.get("class_id"));
            b.table("bought").add(bought);
            return order;
        });
        b.on("app.example/api/app/payment/course/wx/buy/v1", p ->
                wxOrder(order(b, b.user(p).get("uid").getAsString(), Courses.course(b, p.get("class_id")).get("price").getAsString())));
        b.on("app.example/api/app/payment/charge/wx/pay/v1", p -> wxOrder(order(b, b.user(p).get("uid").getAsString(), p.get("money"))));
        // an Alipay charge order for a package, at the package's points and price
        b.on("Charge.getAliOrder", p -> {
            JsonObject rule = b.find("charges", "id", String.valueOf(p.get("changeid")));
            if (rule == null || b.find("users", "uid", String.valueOf(p.get("uid"))) == null
                    || !rule.get("coin").getAsString().equals(p.get("coin")) || !rule.get("money_ios").getAsString().equals(p.get("money"))) {
                throw new Backend.ApiError(1303, "充值套餐有误", "No such package");
            }
            JsonObject order = order(b, p.get("uid"), p.get("money"));
            order.add("coin", rule.get("coin"));
            return Courses.array(order);
        });
        b.on("Home.activationLearnCard", p -> {
            throw new Backend.ApiError(1304, "学习卡无效", "Invalid learning card");
        });
        b.on("app.example/api/app/user/course/cdk/v1", p -> {
            throw new Backend.ApiError(1305, "兑换码无效", "Invalid redeem code");
        });
    }

    static int coin(Backend b, String uid) {
        JsonObject points = b.find("points", "uid", uid);
        return points == null ? 0 : points.get("coin").getAsInt();
    }

    /** A new unpaid order of the user for this money. */
    static JsonObject order(Backend b, String uid, String money) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(1000 + b.table("orders").size()));
        order.addProperty("uid", uid);
        order.addProperty("money", money);
        order.addProperty("paid", false);
        b.table("orders").add(order);
        return order;
    }

    /** The parameters that WeChat pays an order by. */
    static JsonObject wxOrder(JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", WX_APPID);
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", WX_PARTNER);
        pay.addProperty("prepayid", "wx" + order.get("order_id").getAsString());
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return pay;
    }
}
