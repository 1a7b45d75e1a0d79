package template;

import org.json.JSONObject;

/**
 * A layout template: its id, version, how it was loaded and its JSON text. errorCode tells why a
 * read gave none.
 */
public class TemplateEntry {
    public final String id;
    public final int version;
    public final int loadType;
    public final String content;
    public int errorCode;

    public TemplateEntry(String id, int version) {
        this.id = id;
        this.version = version;
        this.loadType = 0;
        this.content = null;
    }

    /** A template read from its JSON, which holds its "id" and "ver". */
    public TemplateEntry(JSONObject json, int loadType) {
        this.id = json.optString("id");
        this.version = json.optInt("ver");
        this.loadType = loadType;
        this.content = json.toString();
    }

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getContent() {
        return content;
    }
}
