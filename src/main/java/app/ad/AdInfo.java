package app.ad;

import java.util.Arrays;

/** An ad's id, name, images and texts as the ad JSON gives them. */
public class AdInfo {
    public String id;
    public String name;
    public String[] images;
    public String description;
    public String extra;
    public String type;

    @Override
    public String toString() {
        return "AdInfo{id=" + id + ", name=" + name + ", images=" + Arrays.toString(images)
                + ", description=" + description + ", extra=" + extra + ", type=" + type + "}";
    }
}
