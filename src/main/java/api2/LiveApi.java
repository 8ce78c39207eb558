/*
 * Groups static request, send, load, cancel, delete and update overloads that each take plain
 * arguments and, in every overload except one, an ApiCallback. Every body shown is empty, so no
 * call does any work or invokes its callback. Callers choose an overload only through the argument
 * types and their order, so mixing up same-typed arguments still compiles.
 */
package api2;

import cn.sharesdk.framework.PlatformDb;

import callback.ApiCallback;

public class LiveApi {
    private static final String TAG = "PhoneLiveApi";

    public static void request(final ApiCallback cb) {
    }

    public static void request(final int operation, final ApiCallback cb) {
    }

    public static void request(final int operation, final int value,
                               final ApiCallback cb) {
    }

    public static void request(final int operation, final String publish,
                               final ApiCallback cb) {
    }

    /**
     * This is the only member that takes a ShareSDK PlatformDb, passed alongside the user id and
     * nickname.
     */
    public static void request(final String userid, final PlatformDb platform,
                               final String nickName,
                               final ApiCallback cb) {
    }

    public static void request(final String userid, final ApiCallback cb) {
    }

    public static void request(final String username, final String password,
                               final ApiCallback cb) {
    }

    /**
     * This is the only request overload without an ApiCallback, so it has no channel to report a
     * result. A literal null as the third argument is ambiguous with the (String, String,
     * ApiCallback) overload, and the call will not compile.
     */
    public static void request(final String first, final String second,
                               final String third) {
    }

    public static void request(final String username, final String password,
                               final String code, final ApiCallback cb) {
    }

    public static void request(final String first, final String second,
                               final String third, final String fourth,
                               final ApiCallback cb) {
    }

    public static void request(final String code, final String desString,
                               final String keyPassword,
                               final String className, final String methodName,
                               final ApiCallback cb) {
    }

    /**
     * uid and icount are both int, and code, ccount and extra are all String, so swapped arguments
     * of the same type still compile and must be checked by hand.
     */
    public static void request(String code, int uid, int icount, String ccount,
                               String extra, ApiCallback callback) {

    }

    public static void send(final ApiCallback cb) {
    }

    public static void send(final String username, final ApiCallback cb) {
    }

    public static void send(final String userId, final String focusJsonArray,
                            final ApiCallback cb) {
    }

    public static void send(final String userId, final String messageId,
                            final String playBackProgr, final ApiCallback cb) {
    }

    /**
     * The first argument's type is the only difference from send(String, String, ApiCallback), so
     * an int literal selects this overload.
     */
    public static void send(final int operationType, final String jsonString,
                            final ApiCallback cb) {
    }

    public static void send(final int operationType, final ApiCallback cb) {
    }

    public static void load(ApiCallback cb) {
    }

    public static void load(String uid, ApiCallback cb) {
    }

    public static void load(String uid, String platform, ApiCallback cb) {
    }

    public static void cancel(final ApiCallback cb) {
    }

    public static void cancel(final String videoId, final ApiCallback cb) {
    }

    public static void cancel(final String uid, final String platform,
                              final ApiCallback cb) {
    }

    public static void delete(final ApiCallback cb) {
    }

    public static void delete(final String uid, final ApiCallback cb) {
    }

    public static void delete(final String uid, final String platform, final ApiCallback cb) {
    }

    /**
     * load, cancel and delete each have an overload with this same (String, String, ApiCallback)
     * shape, so only the method name tells these calls apart.
     */
    public static void update(final String uid, final String platform,
                              final ApiCallback cb) {
    }
}
