/*
 * Lazily creates one holder for the private "pocket_ad" preferences file; the app context must
 * already be available when getInstance is first called, since the constructor reads it.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHolder {
    public static SpHolder instance;

    public final SharedPreferences prefs;

    public SpHolder() {
        prefs = AppContext.getContext().getSharedPreferences("pocket_ad", Context.MODE_PRIVATE);
    }

    public static SpHolder getInstance() {
        if (instance == null) {
            synchronized (SpHolder.class) {
                if (instance == null) {
                    instance = new SpHolder();
                }
            }
        }
        return instance;
    }
}
