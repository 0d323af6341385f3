/*
 * Stand-in for the invoice service and the certificate relay the app bon.smb calls (see SmbStub).
 * Requests and replies read and written with org.json, the app's own JSON library: objects read
 * as LinkedHashMap, arrays as ArrayList, numbers as their text, true/false/null as Boolean/null.
 */
package smbstub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class Json {

    static Object parse(String text) throws JSONException {
        return plain(new JSONTokener(text).nextValue());
    }

    private static Object plain(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, plain(((JSONObject) v).get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(plain(((JSONArray) v).get(i)));
            return l;
        }
        if (v == JSONObject.NULL) return null;
        return v instanceof Number ? v.toString() : v;
    }

    static String write(Object v) {
        return String.valueOf(JSONObject.wrap(v));
    }
}
