package com.galdavik;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import app.bridge2.GameApplication;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * The resource types, names and the window-service name that com.galdavik asks for are hidden
 * strings. Tests get them by making the same calls the code makes, and map each to the placeholder
 * it stands for (the stand-in decoder gives tokens, which no resource can be named by).
 */
final class Hidden {
    private static final Map<String, String> TYPES = new HashMap<>();
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        TYPES.put(StringDecoder.decode(new byte[]{}, 94), "color");
        TYPES.put(StringDecoder.decode(new byte[]{}, 148), "drawable");
        TYPES.put(StringDecoder.decode(new byte[]{}, 254), "id");
        TYPES.put(StringDecryptor.decode(new byte[]{}, 100), "layout");
        TYPES.put(StringDecryptor.decode(new byte[]{}, 231), "string");
        TYPES.put(StringDecryptor.decode(new byte[]{}, 120), "style");
        // FloatMenuController and FloatView; the agreement button and the more-games image ask by
        // the same token (69), which goes to the image.
        String[][] ids = {{"69", "extra_more_app_img"}, {"k116", "extra_email"}, {"k136", "extra_more_app"},
                {"k85", "extra_privacy_policy"}, {"k76", "extra_siderbar_music"}, {"k198", "extra_siderbar_music_img"},
                {"24", "extra_siderbar_notice"}, {"124", "extra_app_agreement_img"}, {"72", "extra_privacy_img"},
                {"k132", "extra_contact_email_img"}, {"31", "extra_notice_img"}, {"153", "extra_app_agreement_txt"},
                {"k43", "extra_privacy_txt"}, {"59", "extra_email_txt"}, {"k253", "extra_more_app_txt"},
                {"168", "extra_notice_txt"}, {"k240", "extra_music_txt"}, {"k5", "extra_notice_close"},
                {"111", "privacy_content"}, {"120", "privacy_title"}, {"205", "privacy_ok"},
                {"179", "tip_content"}};
        for (String[] id : ids) {
            put("id", id[0], id[1]);
        }
        put("layout", "75", "extra_float_menu");
        put("drawable", "31", "extra_float_icon");
        put("drawable", "k189", "extra_float_icon_show");
        put("drawable", "214", "extra_menu_bg");
        put("drawable", "196", "extra_music_on");
        put("drawable", "230", "extra_music_off");
        put("layout", "37", "privacy_dialog");
        put("string", "81", "user_agreement");
        put("color", "108", "user_agreement_color");
        put("color", "153", "privacy_policy_color");
        put("layout", "73", "tip_dialog");
        NAMES.put("style/" + StringDecryptor.decryptBase64(new byte[]{}, 65), "PrivacyDialog");
        NAMES.put("string/" + StringDecryptor.decryptBase64(new byte[]{}, 161), "privacy_agreement");
        NAMES.put("string/" + StringDecryptor.decryptBase64(new byte[]{}, 155), "privacy_policy");
        NAMES.put("style/" + StringDecryptor.decryptBase64(new byte[]{}, 44), "TipDialog");
        NAMES.put("id/" + StringDecryptor.decryptBase64(new byte[]{}, 42), "tip_title");
        NAMES.put("id/" + StringDecryptor.decryptBase64(new byte[]{}, 50), "tip_ok");
    }

    /** key "k12" is StringDecryptor.decode(new byte[]{}, 12), "12" is StringDecoder.decode(new byte[]{}, 12). */
    private static void put(String type, String key, String name) {
        String token = key.startsWith("k")
                ? StringDecryptor.decode(new byte[]{}, Integer.parseInt(key.substring(1)))
                : StringDecoder.decode(new byte[]{}, Integer.parseInt(key));
        NAMES.put(type + "/" + token, name);
    }

    /** The window-service names asked by DeviceUtils, FloatView, FloatButton, PrivicyHelper and TipHelper. */
    static String service(String name) {
        boolean window = name.equals(StringDecoder.decode(new byte[]{}, 23))
                || name.equals(StringDecryptor.decode(new byte[]{}, 125))
                || name.equals(StringDecoder.decode(new byte[]{}, 252))
                || name.equals(StringDecoder.decode(new byte[]{}, 64))
                || name.equals(StringDecryptor.decryptBase64(new byte[]{}, 202));
        return window ? Context.WINDOW_SERVICE : name;
    }

    @SuppressWarnings("deprecation")
    static Resources resources(Resources base) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                String type = TYPES.getOrDefault(defType, defType);
                return super.getIdentifier(NAMES.getOrDefault(type + "/" + name, name), type, defPackage);
            }
        };
    }

    /** The app's start with the hidden names mapped. */
    public static class App extends GameApplication {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = Hidden.resources(super.getResources());
            }
            return resources;
        }

        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(service(name));
        }
    }

    /** An activity with the hidden names mapped; tests name it the game activity. */
    public static class GameActivity extends Activity {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = Hidden.resources(super.getResources());
            }
            return resources;
        }

        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(service(name));
        }
    }
}
