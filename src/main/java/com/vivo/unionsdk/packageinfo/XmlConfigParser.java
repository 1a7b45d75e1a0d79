/*
 * Reads an XML pull stream that describes components and builds a ComponentList from it.
 * parseConfig walks the start tags in document order, creating component entries, activity
 * entries, intent filters, meta-data entries and plain names, and files each into the list's main,
 * secondary or extra group according to a boolean attribute. Two locals carry state across events:
 * the entry started last and the intent filter started last, and later filter, action, category
 * and data elements attach to them. Placeholders in some values are replaced by the host package
 * name, and a theme value is resolved to a resource id through the Context.
 */
package com.vivo.unionsdk.packageinfo;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.xmlpull.v1.XmlPullParser;

public class XmlConfigParser {

    /**
     * Returns null only for a null stream; otherwise it returns a list, which may be partly filled
     * if parsing stopped on an exception.
     */
    public static ComponentList parseConfig(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        XmlPullParser parser;
        ComponentList result = new ComponentList();
        // End tags are never handled, so these hold the most recent entry and filter until a later
        // start tag replaces them; nesting is inferred from order alone.
        ComponentEntry curEntry = null;
        IntentFilter curIntent = null;
        try {
            parser = Xml.newPullParser();
            parser.setInput(inputStream, StringDecoder.decode(new byte[]{}, 73));
            int eventType = parser.getEventType();
            // In XmlPullParser, 1 is END_DOCUMENT, so the loop runs over every event of the
            // stream.
            while (eventType != 1) {
                String nodeName = parser.getName();
                switch (eventType) {
                    // 2 is START_TAG, and all work happens here; text, end tags and other events
                    // fall to the default branch and are skipped.
                    case 2:
                        String action;
                        String data;
                        if (StringDecryptor.decryptBase64(new byte[]{}, 195).equals(nodeName)) {
                            action = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 194));
                            if (!TextUtils.isEmpty(action)) {
                                // the placeholder in the name stands for the host package
                                action = action.replace(StringDecoder.decode(new byte[]{}, 217), context.getPackageName());
                            }
                            ActivityItem activity = new ActivityItem(action);
                            // With true passed as the second argument, this entry goes to the
                            // secondary group when the flag reads false, and otherwise to the main
                            // group along with a resolved theme.
                            if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 173)), true)) {
                                result.addSecondaryEntry(activity);
                            } else {
                                result.addEntry(activity);
                                String theme = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 136));
                                int themeId = 0;
                                // resolve the resource id from the part after the last separator
                                if (!(TextUtils.isEmpty(theme) || TextUtils.isEmpty(theme = theme.substring(theme.lastIndexOf(StringDecoder.decode(new byte[]{}, 225)) + 1, theme.length())))) {
                                    // For a value "x<sep>Y", only "Y" is looked up; with no
                                    // separator, lastIndexOf gives -1, so +1 starts at 0 and the
                                    // whole value is used; a value ending in the separator leaves
                                    // an empty name and the id stays 0.
                                    themeId = context.getResources().getIdentifier(theme, StringDecoder.decode(new byte[]{}, 208), StringDecryptor.decryptBase64(new byte[]{}, 119));
                                }
                                // Resources.getIdentifier returns 0 when no resource matches, so
                                // an unresolved or missing theme is stored as 0.
                                activity.setTheme(themeId);
                            }
                            // Kept as the current entry so that following filter elements attach
                            // to this activity.
                            curEntry = activity;
                            break;
                        } else if (StringDecoder.decode(new byte[]{}, 97).equals(nodeName)) {
                            ActivityItem activity = new ActivityItem(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 96)));
                            curEntry = activity;
                            // This entry is added only to the extra group and only when the flag
                            // reads false; otherwise it is still made current, so its filters are
                            // built but it is not stored in the list.
                            if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 177)), true)) {
                                result.addExtraEntry(activity);
                                break;
                            }
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 3).equals(nodeName)) {
                            curEntry = new ComponentEntry(parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 223)));
                            // A plain component entry reaches the main group only when the flag
                            // reads false.
                            if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 7)), true)) {
                                result.addEntry(curEntry);
                                break;
                            }
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 126).equals(nodeName)) {
                            // The new filter is attached right away and kept current, so the
                            // action, category and data elements that follow fill it in place.
                            curIntent = new IntentFilter();
                            ((ActivityItem) curEntry).addIntentFilter(curIntent);
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 247).equals(nodeName)) {
                            curIntent.addAction(parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 218)));
                            break;
                        } else if (StringDecoder.decode(new byte[]{}, 198).equals(nodeName)) {
                            curIntent.addCategory(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 47)));
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 154).equals(nodeName)) {
                            data = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 49));
                            if (!TextUtils.isEmpty(data)) {
                                // Only the scheme gets the package-name substitution; authority
                                // and path are added as written.
                                curIntent.addDataScheme(data.replace(StringDecoder.decode(new byte[]{}, 234), context.getPackageName()));
                            }
                            data = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 234));
                            if (!TextUtils.isEmpty(data)) {
                                // A null port adds the host with no port restriction.
                                curIntent.addDataAuthority(data, null);
                            }
                            data = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 228));
                            if (!TextUtils.isEmpty(data)) {
                                // Path type 0 is PatternMatcher.PATTERN_LITERAL, so the path must
                                // match exactly.
                                curIntent.addDataPath(data, 0);
                                break;
                            }
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 159).equals(nodeName)) {
                            curEntry = new ComponentEntry(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 50)));
                            // Unlike the other entry kinds, this one is always added, to the
                            // secondary group, with no flag check.
                            result.addSecondaryEntry(curEntry);
                            break;
                        } else if (StringDecoder.decode(new byte[]{}, 141).equals(nodeName)) {
                            action = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 46));
                            data = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 5));
                            // For one specific name, the value from the XML is discarded and a
                            // fixed value is stored instead.
                            if (StringDecoder.decode(new byte[]{}, 118).equals(action)) {
                                data = StringDecryptor.decryptBase64(new byte[]{}, 97);
                            }
                            curEntry = new MetaDataEntry(action, data);
                            result.addEntry((MetaDataEntry) curEntry);
                            break;
                        } else if (StringDecryptor.decryptBase64(new byte[]{}, 131).equals(nodeName)) {
                            if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 174)), true)) {
                                // Names go to the main name group only when the flag reads false,
                                // and the next two branches do the same for the secondary and
                                // extra name groups.
                                result.addName(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 52)));
                                break;
                            }
                            break;
                        } else if (StringDecoder.decode(new byte[]{}, 14).equals(nodeName)) {
                            action = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 172));
                            if (!Helpers.stringToBoolean(action, true)) {
                                action = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 84));
                                result.addSecondaryName(action);
                                break;
                            }
                            break;
                        } else if (StringDecoder.decode(new byte[]{}, 180).equals(nodeName)) {
                            action = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 233));
                            if (!Helpers.stringToBoolean(action, true)) {
                                action = parser.getAttributeValue(null, StringDecryptor.decryptBase64(new byte[]{}, 87));
                                result.addExtraName(action);
                                break;
                            }
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e2) {
            // Any failure, including a malformed stream, ends the loop here; entries gathered
            // before it stay in the result.
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 110), StringDecryptor.decryptBase64(new byte[]{}, 150), e2);
        } finally {
            try {
                // The stream is closed here in every case past the null check, and a failure to
                // close is ignored.
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return result;
    }
}
