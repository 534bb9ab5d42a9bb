/*
 * Stores and reads single values in a private preferences file named share_data, choosing the
 * typed call by the value's runtime class. put saves String, Integer, Boolean, Float and Long as
 * their own types and anything else as its toString text. get picks the type from the default
 * value, so a caller must pass a default of the type the key was saved as. Writes go through
 * EditorCompat, which uses apply when reflection finds it and otherwise falls back to commit.
 */
package com.almerio.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {
    public static void put(Context context, String key, Object object) {
        // 保存到SharedPreferences
        SharedPreferences sp = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as text; for example, a Double 1.5 becomes the string "1.5"
            // and can be read back only with a String default. object must not be null.
            editor.putString(key, object.toString());
        }
        EditorCompat.apply(editor);
    }

    public static Object get(Context context, String key,
                             Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);

        // A null default, or one of an unsupported type such as Double, returns null without
        // reading. Reading a key stored as a different type throws ClassCastException under the
        // SharedPreferences contract.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * Looks up the editor's apply method by reflection once, when the class is loaded, and reuses
     * it for every write.
     */
    private static class EditorCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<?> cls = SharedPreferences.Editor.class;
                // Returns null when the editor has no public no-argument apply method.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply writes to disk asynchronously. Any reflection failure falls through to
                    // commit below.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            // commit writes synchronously; its boolean success result is discarded.
            editor.commit();
        }
    }

}
