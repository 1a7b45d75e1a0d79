/*
 * Checks the installed app's manifest against a component list that is parsed from a bundled
 * asset, and fails loudly when they disagree. doTask reads the asset, parses it with
 * XmlConfigParser, and takes a ManifestSnapshot of the installed package from ApkInfoParser. It
 * then runs a fixed series of check methods. Each check appends a message to the shared problems
 * list instead of stopping. reportProblems runs last, from a finally block: it logs the collected
 * messages and throws IllegalArgumentException when the list is not empty.
 */
package com.vivo.unionsdk.packageinfo;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-use task: problems is never cleared, so running doTask twice on one instance would report
 * the first run's messages again.
 */
class ManifestCheckTask extends SafetyTask {
    private Context context;
    /**
     * Collects every mismatch found by the check methods, in the order the checks run;
     * reportProblems reads it.
     */
    private ArrayList<String> problems = new ArrayList<>();

    public ManifestCheckTask(Context context) {
        // Holds the application context rather than the caller's context, so the task does not
        // keep a shorter-lived context alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Joins each problem followed by a fixed separator, wraps the result in a fixed prefix and
     * suffix, and logs it.
     */
    private void reportProblems() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.problems.iterator();
        while (it.hasNext()) {
            sb.append(it.next() + StringDecoder.decryptBase64(new byte[0], 159));
        }
        // With no problems, a fixed default text replaces the empty body so the log line still
        // says something.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(StringDecoder.decryptBase64(new byte[0], 95));
        }
        String content = StringDecryptor.decryptBase64(new byte[0], 250) + sb.toString() + StringDecryptor.decryptBase64(new byte[0], 55);
        LOG.i(StringDecoder.decryptBase64(new byte[0], 88), content);
        // The throw happens only when at least one check failed. Because this runs inside doTask's
        // finally, it replaces any exception already leaving the try block.
        if (!this.problems.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decryptBase64(new byte[0], 22) + sb.toString() + StringDecoder.decryptBase64(new byte[0], 72));
        }
    }

    /**
     * A config entry passes only when the manifest has a non-empty string under its name and, if
     * the config gives a value, the two values are equal. Example: config ("k", "") against
     * manifest k="x" passes; config ("k", "y") against manifest k="x" is reported.
     */
    private void checkMetaData(ComponentList config, ManifestSnapshot manifest) {
        ArrayList<MetaDataEntry> configMetaData = config.getMetaDataEntries();
        BaseBundle originalData = manifest.getMetaData();
        if (!configMetaData.isEmpty()) {
            String key;
            // With no manifest metadata bundle at all, every configured name is reported as
            // missing, and no value is compared.
            if (originalData == null) {
                Iterator it = configMetaData.iterator();
                while (it.hasNext()) {
                    key = ((MetaDataEntry) it.next()).getName();
                    this.problems.add(StringDecoder.decryptBase64(new byte[0], 44) + key);
                }
                return;
            }
            for (MetaDataEntry configEntry : configMetaData) {
                key = configEntry.getName();
                String configValue = configEntry.getValue();
                String value = originalData.getString(key);
                if (TextUtils.isEmpty(value)) {
                    this.problems.add(StringDecoder.decryptBase64(new byte[0], 52) + key);
                } else if (!(TextUtils.isEmpty(configValue) || configValue.equals(value))) {
                    this.problems.add(StringDecryptor.decryptBase64(new byte[0], 200) + key);
                }
            }
        }
    }

    /**
     * Reports each configured provider name that has no entry in the snapshot's provider map.
     */
    private void checkComponentsPresent(ComponentList config, ManifestSnapshot manifest) {
        Map<String, ComponentEntry> originaProviders = manifest.getProviders();
        Iterator it = config.getProviders().iterator();
        while (it.hasNext()) {
            String name = ((ComponentEntry) it.next()).getName();
            if (originaProviders.get(name) == null) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 161) + name);
            }
        }
    }

    /**
     * The rule is the reverse of checkComponentsPresent: a configured receiver name is reported
     * when the snapshot already declares it.
     */
    private void checkReceiverConflicts(ComponentList config, ManifestSnapshot manifest) {
        Map<String, ActivityItem> originaActivities = manifest.getReceivers();
        Iterator it = config.getReceivers().iterator();
        while (it.hasNext()) {
            String name = ((ActivityItem) it.next()).getName();
            if (originaActivities.get(name) != null) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 139) + name);
            }
        }
    }

    /**
     * Same conflict rule applied to services: a configured service name is a problem only if the
     * snapshot's service map contains it.
     */
    private void checkComponentConflicts(ComponentList config, ManifestSnapshot manifest) {
        Map<String, ComponentEntry> originalProviders = manifest.getServices();
        Iterator it = config.getServices().iterator();
        while (it.hasNext()) {
            String name = ((ComponentEntry) it.next()).getName();
            if (originalProviders.get(name) != null) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 47) + name);
            }
        }
    }

    /**
     * Each early return below still runs the finally block, so whatever was added to problems by
     * then gets reported.
     */
    @Override
    public void doTask() {
        InputStream configStream = null;
        try {
            try {
                configStream = this.context.getAssets().open(StringDecryptor.decryptBase64(new byte[0], 149));
            } catch (IOException e) {
                LOG.e(StringDecoder.decryptBase64(new byte[0], 66), StringDecoder.decryptBase64(new byte[0], 133), e);
            }
            // A missing asset is recorded as a problem, so reportProblems will throw.
            if (configStream == null) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 197));
                return;
            }
            ManifestSnapshot manifest;
            byte[] configBytes = null;
            try {
                configBytes = ManifestCheckTask.readStream(configStream);
            } catch (IOException e2) {
                LOG.e(StringDecryptor.decryptBase64(new byte[0], 171), StringDecryptor.decryptBase64(new byte[0], 169), e2);
            }
            // When reading the bytes fails, this path only logs and adds no problem, so
            // reportProblems logs the default text and does not throw.
            if (configBytes == null) {
                LOG.e(StringDecryptor.decryptBase64(new byte[0], 99), StringDecoder.decryptBase64(new byte[0], 28));
                return;
            }
            // Parsing works from an in-memory copy of the bytes; the asset stream itself is closed
            // only in finally.
            ComponentList config = XmlConfigParser.parseConfig(this.context, new ByteArrayInputStream(configBytes));
            if (config == null) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 137));
                return;
            }
            manifest = ApkInfoParser.parseInstalledApk(this.context);
            if (manifest == null) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 243));
                return;
            }
            // The checks are independent of each other and only append to problems, so their order
            // changes only the order of the messages.
            compareActivities(config, manifest);
            checkComponentConflicts(config, manifest);
            checkReceiverConflicts(config, manifest);
            checkComponentsPresent(config, manifest);
            checkMetaData(config, manifest);
            checkOutwardConfig();
            checkResourceIdentifiers(config);
        } finally {
            // The stream is closed before reporting, because reportProblems may throw and skip
            // anything after it.
            FileUtils.closeQuietly(configStream);
            reportProblems();
        }
    }

    /**
     * A configured activity must exist in the snapshot. A theme mismatch is reported without
     * comparing filters, and filters are compared only when the themes agree.
     */
    private void compareActivities(ComponentList config, ManifestSnapshot manifest) {
        ArrayList<ActivityItem> configActivities = config.getActivities();
        ArrayList<ActivityItem> configAliases = config.getActivityAliases();
        Map<String, ActivityItem> originalReceivers = manifest.getActivities();
        Iterator it = configActivities.iterator();
        while (it.hasNext()) {
            ActivityItem configItem = (ActivityItem) it.next();
            String name = configItem.getName();
            ActivityItem originalItem = originalReceivers.get(name);
            if (originalItem == null) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 67) + name);
            } else if (configItem.getTheme() != originalItem.getTheme()) {
                this.problems.add(StringDecryptor.decryptBase64(new byte[0], 175) + name);
            } else {
                compareIntentFilters(configItem.getIntentFilters(), originalItem.getIntentFilters(), name);
            }
        }
        // Activity aliases follow the conflict rule instead: an alias name already present among
        // the snapshot's activities is reported.
        it = configAliases.iterator();
        while (it.hasNext()) {
            String name2 = ((ActivityItem) it.next()).getName();
            if (originalReceivers.get(name2) != null) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 157) + name2);
            }
        }
    }

    /**
     * remainder1 ends up holding the original filters that no config filter matched, and
     * remainder2 the config filters that matched nothing. Example: config [A,B] against original
     * [A',C], where only A matches A', leaves remainder1=[C] and remainder2=[B], and one problem
     * is added for the activity.
     */
    private void compareIntentFilters(ArrayList<IntentFilter> configFilters, ArrayList<IntentFilter> originalFilters, String activityName) {
        ArrayList<IntentFilter> remainder1 = new ArrayList<>();
        ArrayList<IntentFilter> remainder2 = new ArrayList<>();
        int count1 = configFilters.size();
        int count2 = originalFilters.size();
        // When one side has no filters, every filter on the other side stays unmatched. When both
        // are empty, both remainders stay empty and no problem is added.
        if (count1 == 0) {
            remainder1.addAll(originalFilters);
        } else if (count2 == 0) {
            remainder2.addAll(configFilters);
        } else {
            remainder2.addAll(configFilters);
            remainder1.addAll(originalFilters);
            for (int i = 0; i < count1; i++) {
                IntentFilter filter = configFilters.get(i);
                boolean match = false;
                for (int j = 0; j < count2; j++) {
                    IntentFilter insFilter = originalFilters.get(j);
                    if (filtersMatch(filter, insFilter)) {
                        match = true;
                        // One config filter may match, and so remove, several original filters;
                        // the inner loop does not stop at the first match.
                        remainder1.remove(insFilter);
                    }
                }
                if (match) {
                    remainder2.remove(filter);
                }
            }
        }
        // A single message per activity, however many filters differ.
        if (remainder1.size() > 0 || remainder2.size() > 0) {
            this.problems.add(StringDecoder.decryptBase64(new byte[0], 122) + activityName);
        }
    }

    /**
     * Two filters match only if all five parts agree, checked in the order given by the part
     * codes; the first part that differs ends the check.
     */
    private boolean filtersMatch(IntentFilter f1, IntentFilter f2) {
        if (!matchFilterPart(f1, f2, 0)) {
            return false;
        }
        if (!matchFilterPart(f1, f2, 1)) {
            return false;
        }
        if (!matchFilterPart(f1, f2, 2)) {
            return false;
        }
        if (!matchFilterPart(f1, f2, 3)) {
            return false;
        }
        if (!matchFilterPart(f1, f2, 4)) {
            return false;
        }
        return true;
    }

    // part: 0 actions, 1 categories, 2 data schemes, 3 data authorities, 4 data paths
    private boolean matchFilterPart(IntentFilter filter1, IntentFilter filter2, int part) {
        String value1;
        String value2;
        int i;
        int count1 = 0;
        int count2 = 0;
        // An unknown part code leaves both counts at 0, so that part always matches.
        if (part == 0) {
            count1 = filter1.countActions();
            count2 = filter2.countActions();
        } else if (part == 1) {
            count1 = filter1.countCategories();
            count2 = filter2.countCategories();
        } else if (part == 2) {
            count1 = filter1.countDataSchemes();
            count2 = filter2.countDataSchemes();
        } else if (part == 3) {
            count1 = filter1.countDataAuthorities();
            count2 = filter2.countDataAuthorities();
        } else if (part == 4) {
            count1 = filter1.countDataPaths();
            count2 = filter2.countDataPaths();
        }
        // Different counts fail at once, before any value is read.
        if (count1 != count2) {
            return false;
        }
        // For each value in filter1, the loop only checks that an equal value exists somewhere in
        // filter2. Example: [a,a] against [a,b] passes, since the counts are equal and a is found
        // twice.
        for (i = 0; i < count1; i++) {
            boolean match = false;
            for (int j = 0; j < count2; j++) {
                value1 = null;
                value2 = null;
                if (part == 0) {
                    value1 = filter1.getAction(i);
                    value2 = filter2.getAction(j);
                } else if (part == 1) {
                    value1 = filter1.getCategory(i);
                    value2 = filter2.getCategory(j);
                } else if (part == 2) {
                    value1 = filter1.getDataScheme(i);
                    value2 = filter2.getDataScheme(j);
                } else if (part == 3) {
                    value1 = filter1.getDataAuthority(i).getHost();
                    value2 = filter2.getDataAuthority(j).getHost();
                } else if (part == 4) {
                    value1 = filter1.getDataPath(i).getPath();
                    value2 = filter2.getDataPath(j).getPath();
                }
                // Authorities are compared by host only and paths by their path string only; ports
                // and path match types are ignored.
                if (value1.equals(value2)) {
                    match = true;
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 and leaves the stream open;
     * doTask closes it.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[4096];
        while (true) {
            int i = inputStream.read(bArr);
            if (i == -1) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(bArr, 0, i);
        }
    }

    /**
     * Each of the three name lists is looked up under its own resource type in the app's own
     * package. getIdentifier returns 0 for a missing resource, so a positive id means the name
     * already exists, and that is reported as a conflict.
     */
    private void checkResourceIdentifiers(ComponentList config) {
        ArrayList<String> configFirsts = config.getFirstResourceNames();
        ArrayList<String> configSecond = config.getSecondResourceNames();
        ArrayList<String> configThirds = config.getThirdResourceNames();
        Iterator it = configFirsts.iterator();
        while (it.hasNext()) {
            String first = (String) it.next();
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(first, StringDecoder.decryptBase64(new byte[0], 237), packageName) > 0) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 252) + first);
            }
        }
        it = configSecond.iterator();
        while (it.hasNext()) {
            String second = (String) it.next();
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(second, StringDecoder.decryptBase64(new byte[0], 21), packageName) > 0) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 88) + second);
            }
        }
        it = configThirds.iterator();
        while (it.hasNext()) {
            String third = (String) it.next();
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(third, StringDecryptor.decryptBase64(new byte[0], 63), packageName) > 0) {
                this.problems.add(StringDecoder.decryptBase64(new byte[0], 225) + third);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() is true; otherwise the method adds nothing.
     */
    private void checkOutwardConfig() {
        if (MiitHelper.isOutward()) {
            InputStream is = null;
            try {
                is = this.context.getAssets().open(StringDecoder.decryptBase64(new byte[0], 246));
                // The file is read line by line and the lines are joined without separators before
                // parsing as JSON.
                if (is == null) {
                    this.problems.add(StringDecoder.decryptBase64(new byte[0], 190));
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder jsonBuilder = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        jsonBuilder.append(line);
                    }
                    // Three levels of nesting: the outer field holds JSON text, which holds a
                    // second JSON text, which holds the final string value.
                    String outward = JsonParser.getString(new JSONObject(jsonBuilder.toString()), StringDecoder.decryptBase64(new byte[0], 186));
                    if (!TextUtils.isEmpty(outward)) {
                        String param = JsonParser.getString(new JSONObject(outward), StringDecoder.decryptBase64(new byte[0], 18));
                        if (!TextUtils.isEmpty(param)) {
                            String value = JsonParser.getString(new JSONObject(param), StringDecryptor.decryptBase64(new byte[0], 9));
                            // The check passes only when that value is non-empty and differs from
                            // one fixed string; this path returns early without adding a problem.
                            if (!TextUtils.isEmpty(value) && !value.equals(StringDecoder.decryptBase64(new byte[0], 178))) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                                return;
                            }
                        }
                    }
                    // Reached when any of the three levels is empty or the value equals the fixed
                    // string.
                    this.problems.add(StringDecryptor.decryptBase64(new byte[0], 219));
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e2) {
                // A failure to open the asset leaves is null and is recorded as a problem. A read
                // failure after opening is only logged.
                LOG.e(StringDecoder.decryptBase64(new byte[0], 96), StringDecoder.decryptBase64(new byte[0], 170), e2);
                if (is == null) {
                    this.problems.add(StringDecryptor.decryptBase64(new byte[0], 75));
                    return;
                } else {
                    try {
                        is.close();
                    } catch (IOException e3) {
                    }
                }
            } catch (JSONException e4) {
                // Malformed JSON at any level is logged and not recorded as a problem, so it does
                // not make reportProblems throw.
                LOG.e(StringDecryptor.decryptBase64(new byte[0], 213), StringDecoder.decryptBase64(new byte[0], 0), e4);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e5) {
                    }
                }
            } catch (Throwable th) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e6) {
                    }
                }
                // Any other throwable still closes the stream before leaving. It then passes
                // through doTask, whose finally runs reportProblems.
                throw th;
            }
        }
    }
}
