package com.qq.e.comm.plugin.download;

import java.io.File;

import app.image.ThreadPools;

import com.qq.e.comm.util.GDTLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills an ad kind's fallback folder from the fill config's entry for that kind, a JSON object of
 * template id to template text. Off the main thread, it hands the templates to onData, which fills
 * only the missing files unless overwrite is set.
 */
public abstract class FallbackPopulator {
    public final File dir;
    public final String templates;
    public final boolean overwrite;

    public FallbackPopulator(File dir, String templates, boolean overwrite) {
        this.dir = dir;
        this.templates = templates;
        this.overwrite = overwrite;
    }

    public abstract void onData(JSONObject data, boolean populate);

    public void start() {
        ThreadPools.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onData(new JSONObject(templates), !overwrite);
                } catch (JSONException e) {
                    GDTLogger.e("fallback templates of " + dir + ": " + e);
                }
            }
        });
    }
}
