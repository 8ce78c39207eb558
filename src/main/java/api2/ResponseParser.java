package api2;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beldavex.sam.App;
import com.beldavex.sam.ui.login.act.SamLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * response json parser
 */
public class ResponseParser {
    /**
     * the ret code of a successful response
     */
    public static final int RET_OK = 200;

    /**
     * data code that requires logging in again
     */
    public static final String CODE_RELOGIN = "700";

    /**
     * parse json
     *
     * @param jsonString json string
     * @return info array or null if ret or code is not ok
     */
    public static JSONArray parseInfoArray(final String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            // "ret" may be a JSON number or a numeric string; a non-numeric value throws
            // NumberFormatException, which is not caught here.
            int ret = Integer.parseInt(obj.getString("ret"));
            if (ret == RET_OK) {
                JSONObject data = obj.getJSONObject("data");
                String code = data.getString("code");

                // Code 700 yields null after starting the login screen; the new-task flag is
                // required because an application context, not an activity, starts it.
                if (code.equals(CODE_RELOGIN)) {
                    //需要重新登录
                    App.getInstance().clearUserInfo();
                    App.cachedUserInfo = null;
                    Intent intent = new Intent(App.getInstance(), SamLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);

                    return null;
                }
                // Any code other than "0" and "700" shows the server's msg as a long toast.
                if (!code.equals("0")) {
                    Toast.makeText(App.getInstance(),
                            data.get("msg").toString(),
                            Toast.LENGTH_LONG).show();
                    return null;
                }
                return data.getJSONArray("info");
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Null covers malformed JSON, ret other than 200, relogin and error codes alike.
        return null;
    }

    /**
     * parse json string
     *
     * @param jsonString json string
     * @return Json Object or null if error code not equal 0
     */
    public static JSONObject parseOkObject(final String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            // error_code must parse as 0; the whole object is returned, not a nested field.
            int code = Integer.parseInt(obj.getString("error_code"));
            if (code != 0) {
                return null;
            }
            return obj;
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * transform JSONArray to List
     *
     * @param jsonArray json array
     * @param cls       class type
     * @param <T>       type
     * @return List
     */
    public static <T> List<T> toList(final JSONArray jsonArray,
                                     final Class<T> cls) {
        List<T> res = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString gives an object element's JSON text, which Gson then maps to cls.
                String item = jsonArray.getString(i);
                res.add(gson.fromJson(item, cls));
            }
        } catch (JSONException e) {
            // On a bad element, the items parsed before it are still returned.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * transform json array string to List
     *
     * @param jsonString json string
     * @param cls        class type
     * @param <T>        type
     * @return List
     */
    public static <T> List<T> toList(final String jsonString,
                                     final Class<T> cls) {
        List<T> res = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.getString(i);
                res.add(gson.fromJson(item, cls));
            }
        } catch (JSONException e) {
            // Malformed input gives an empty list rather than null.
            e.printStackTrace();
        }
        return res;
    }
}
