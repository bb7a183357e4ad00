/*
 * Stores and reads single values in a private SharedPreferences file, choosing the typed accessor
 * from each value's runtime class. put() writes through an editor and saves with apply() when
 * SharedPreferencesCompat found that method by reflection, and with commit() otherwise. get() uses
 * the class of the default value to decide which typed getter to call.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedDataStore {

    /**
     * 执行相关数据的插入工作
     * @param context 上下文环境
     * @param key 键
     * @param value 对应的值
     */
    public static void put(Context context, String key, Object value){
        // 获取sharedPreferences
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();

        // Types other than String, Integer, Boolean, Float and Long fall to the last branch and
        // are saved as their toString() text; a Double 3.5 is stored as the string "3.5".
        if(value instanceof String){
            editor.putString(key, (String)value);
        }else if (value instanceof Integer){
            editor.putInt(key, (int)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (boolean)value);
        }else if(value instanceof Float){
            editor.putFloat(key, (float)value);
        }else if(value instanceof Long){
            editor.putLong(key, (long)value);
        }else{
            editor.putString(key, value.toString());
        }

        try {
            Method applyMethod = SharedPreferencesCompat.applyMethod;
            if(applyMethod != null){
                // A successful apply() returns here, so commit() below runs only when the method
                // was not found or its invocation threw one of the caught exceptions.
                applyMethod.invoke(editor);
                return;
            }
        }catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored){

        }
        // apply不可用或调用失败时回退到commit
        editor.commit();
    }

    /**
     * 执行数据的检索
     * @param context 上下文环境
     * @param key 检索键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static Object get(Context context, String key, Object defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);

        // The class of the default picks the getter, so a Double default returns null even for a
        // key saved by put(), and a null default always returns null.
        if(defaultValue instanceof String){
            return sharedPreferences.getString(key, (String)defaultValue);
        }else if (defaultValue instanceof Integer){
            return sharedPreferences.getInt(key, (int)defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sharedPreferences.getBoolean(key, (boolean)defaultValue);
        }else if(defaultValue instanceof Float){
            return sharedPreferences.getFloat(key, (float)defaultValue);
        }else if(defaultValue instanceof Long){
            return sharedPreferences.getLong(key, (long)defaultValue);
        }

        return null;
    }

    public static class SharedPreferencesCompat{
        public static final Method applyMethod;

        // 反射查找apply的方法
        static {
            Method method = null;
            try {
                method = SharedPreferences.Editor.class.getMethod("apply");
            }catch (NoSuchMethodException ignored){
            }
            applyMethod = method;
        }

    }
}
