/*
 * Parses a JSON list into elements of the given class by handing the work to JsonUtils.parseList.
 */
package json;

import com.beldavex.sam.utils.JsonUtils;

import java.util.List;

public class JsonListParser {

    public static <T> List<T> parseList(String json, Class<T> type) {
        return JsonUtils.parseList(json, type);
    }
}
