package exphost;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The experiment hosts: for a host and a request type ("v", "c", "mi"), the URL to try first.
 * After maxFailures failures in a row the experiment is off until a success.
 */
public class ExpConfigManager {
    private static final ExpConfigManager INSTANCE = new ExpConfigManager();

    // host + " " + type -> experiment URL
    public final Map<String, String> expUrls = new ConcurrentHashMap<>();
    public final AtomicInteger failures = new AtomicInteger();
    public volatile int maxFailures = 3;

    public static ExpConfigManager getInstance() {
        return INSTANCE;
    }

    public Pair<Boolean, String> getExpHost(String host, String type) {
        String url = expUrls.get(host + " " + type);
        return new Pair<>(url != null && failures.get() < maxFailures, url);
    }

    public void reportSuccess() {
        failures.set(0);
    }

    public void reportFailure() {
        failures.incrementAndGet();
    }
}
