package alipay;

/**
 * Stand-in for the Alipay account settings (Alipay SDK, not served): the partner, seller and key
 * that the pay settings from the server give.
 */
public class AliPayConfig {

    public static String partner;
    public static String sellerId;
    public static String key;
}
