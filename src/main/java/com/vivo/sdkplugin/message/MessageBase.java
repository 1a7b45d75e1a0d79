/*
 * Holds the text fields of a message and converts them to and from a string map. fillMap writes
 * each non-empty field under its own key, and fillFromMap reads the same kinds of field back into
 * an existing instance through the setters, leaving a field untouched when its key is missing or
 * empty. Tags travel as one joined string. getResolvedBody and getResolvedDetail consult
 * MessageCache, so a message with a parentId takes content from that parent once the parent has
 * been registered there.
 */
package com.vivo.sdkplugin.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class MessageBase {
    protected String badge;
    protected String body;
    protected String category;
    protected String detail;
    protected String imageUrl;
    protected String linkUrl;
    /**
     * Key of another message in MessageCache; when set, the resolved body and detail are read
     * through that message.
     */
    protected String parentId;
    protected String pushId;
    protected String sender;
    protected String summary;
    /**
     * Serialized as one joined string; a null or empty list writes no entry.
     */
    protected ArrayList<String> tags;
    protected String title;
    protected String topic;

    /**
     * Null or empty fields are skipped rather than written as empty strings, so the map only gains
     * entries: keys it already holds for other fields stay, and an entry under the same key is
     * overwritten.
     */
    public void fillMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(this.title)) {
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 36), this.title);
        }
        if (!TextUtils.isEmpty(this.parentId)) {
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 152), this.parentId);
        }
        if (!TextUtils.isEmpty(this.sender)) {
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 12), this.sender);
        }
        if (!TextUtils.isEmpty(this.topic)) {
            map.put(StringDecoder.decode(new byte[]{}, 82), this.topic);
        }
        if (!TextUtils.isEmpty(this.body)) {
            map.put(StringDecoder.decode(new byte[]{}, 51), this.body);
        }
        if (!TextUtils.isEmpty(this.imageUrl)) {
            map.put(StringDecoder.decode(new byte[]{}, 106), this.imageUrl);
        }
        if (!TextUtils.isEmpty(this.detail)) {
            map.put(StringDecoder.decode(new byte[]{}, 135), this.detail);
        }
        if (!TextUtils.isEmpty(this.badge)) {
            map.put(StringDecoder.decode(new byte[]{}, 254), this.badge);
        }
        if (!TextUtils.isEmpty(this.pushId)) {
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 113), this.pushId);
        }
        if (!TextUtils.isEmpty(this.linkUrl)) {
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 71), this.linkUrl);
        }
        if (!TextUtils.isEmpty(this.category)) {
            map.put(StringDecoder.decode(new byte[]{}, 26), this.category);
        }
        // joinTags gives null for a null or empty list and "" when every tag is empty; both are
        // skipped here.
        String serializeTags = joinTags(this.tags);
        if (!TextUtils.isEmpty(serializeTags)) {
            map.put(StringDecoder.decode(new byte[]{}, 167), serializeTags);
        }
        if (!TextUtils.isEmpty(this.summary)) {
            map.put(StringDecoder.decode(new byte[]{}, 7), this.summary);
        }
    }

    /**
     * A null or empty map does nothing. Values are copied only when non-empty, so this merges into
     * the target rather than resetting it: a field already set keeps its value when the map lacks
     * that key.
     */
    public static void fillFromMap(Map<String, String> map, MessageBase to) {
        if (map != null && map.size() > 0) {
            String value = map.get(StringDecoder.decode(new byte[]{}, 137));
            if (!TextUtils.isEmpty(value)) {
                to.setTitle(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 154));
            if (!TextUtils.isEmpty(value)) {
                to.setParentId(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 185));
            if (!TextUtils.isEmpty(value)) {
                to.setSender(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 48));
            if (!TextUtils.isEmpty(value)) {
                to.setTopic(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 244));
            if (!TextUtils.isEmpty(value)) {
                to.setBody(value);
            }
            value = map.get(StringDecoder.decode(new byte[]{}, 38));
            if (!TextUtils.isEmpty(value)) {
                to.setImageUrl(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 82));
            if (!TextUtils.isEmpty(value)) {
                to.setDetail(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 203));
            if (!TextUtils.isEmpty(value)) {
                to.setBadge(value);
            }
            value = map.get(StringDecoder.decode(new byte[]{}, 61));
            if (!TextUtils.isEmpty(value)) {
                to.setPushId(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 153));
            if (!TextUtils.isEmpty(value)) {
                to.setLinkUrl(value);
            }
            value = map.get(StringDecryptor.decryptBase64(new byte[]{}, 25));
            if (!TextUtils.isEmpty(value)) {
                to.setCategory(value);
            }
            value = map.get(StringDecoder.decode(new byte[]{}, 190));
            if (!TextUtils.isEmpty(value)) {
                // Empty pieces are dropped while splitting, so a tag string made only of
                // separators yields an empty list and leaves the target's tags as they were.
                ArrayList<String> oldTags = splitTags(value);
                if (oldTags != null && oldTags.size() > 0) {
                    to.setTags(oldTags);
                }
            }
            String summary = map.get(StringDecryptor.decryptBase64(new byte[]{}, 57));
            if (!TextUtils.isEmpty(summary)) {
                to.setSummary(summary);
            }
        }
    }

    /**
     * The separator is appended after every non-empty tag, so the result ends with it: tags a, "",
     * b become a, separator, b, separator. Null and empty entries add nothing.
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags == null || tags.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                builder.append(tag);
                builder.append(StringDecoder.decode(new byte[]{}, 83));
            }
        }
        return builder.toString();
    }

    private static ArrayList<String> splitTags(String tagString) {
        if (TextUtils.isEmpty(tagString)) {
            return null;
        }
        ArrayList<String> listTags = new ArrayList<>();
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings; the loop also filters empty pieces left by leading or doubled separators.
        String[] tagsArray = tagString.split(StringDecryptor.decryptBase64(new byte[]{}, 62));
        if (tagsArray != null && tagsArray.length > 0) {
            for (String item : tagsArray) {
                if (!TextUtils.isEmpty(item)) {
                    listTags.add(item);
                }
            }
        }
        return listTags;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the other setters, null or empty input is ignored, so an image URL once set can't be
     * cleared through this method.
     */
    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        this.imageUrl = imageUrl;
    }

    /**
     * A non-empty parent body wins; a parent missing from the cache or an empty parent body falls
     * back to this message's own body. Only one level of parent is followed.
     */
    public String getResolvedBody() {
        if (!TextUtils.isEmpty(this.parentId)) {
            // The cache stores messages by title, so parentId has to equal the parent's title for
            // the lookup to succeed.
            MessageBase parent = MessageCache.getInstance().getMessage(this.parentId);
            if (parent != null) {
                String body = parent.getBody();
                return !TextUtils.isEmpty(body) ? body : this.body;
            }
        }
        return this.body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * Unlike getResolvedBody, this recurses up the parent chain and returns the topmost cached
     * ancestor's detail as it is, even null or empty, without falling back to this message's own
     * detail.
     */
    public String getResolvedDetail() {
        if (!TextUtils.isEmpty(this.parentId)) {
            MessageBase parent = MessageCache.getInstance().getMessage(this.parentId);
            if (parent != null) {
                return parent.getResolvedDetail();
            }
        }
        return this.detail;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setLinkUrl(String url) {
        this.linkUrl = url;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
