/*
 * Keeps Boolean or String values in the private preferences file named doodle; the runtime type of
 * the default or value picks the getter or setter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("doodle", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is not a Boolean is cast to String, so a null default reaches getString
        // while other types throw ClassCastException.
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply persists in the background, but later reads see the new value at once.
        editor.apply();
    }
}
