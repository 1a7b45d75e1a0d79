/*
 * Holds connection settings for an HTTP client: connect and read timeouts, an executor and whether
 * redirects are followed. Builder writes into one ClientConfig through the static setters and
 * build returns that same instance. Values are stored as given, with no range check.
 */
package app.http;

import java.util.concurrent.ExecutorService;

public final class ClientConfig {
    public int connectTimeout;
    public ExecutorService executor;
    public boolean followRedirects;
    public int readTimeout;

    /**
     * build returns the builder's own instance, so builder calls made after build still change the
     * config already returned.
     */
    public static class Builder {
        public final ClientConfig config;

        public Builder() {
            this.config = new ClientConfig();
        }

        public Builder connectTimeout(int timeout) {
            ClientConfig.setConnectTimeout(this.config, timeout);
            return this;
        }

        public Builder executor(ExecutorService executorService) {
            ClientConfig.setExecutor(this.config, executorService);
            return this;
        }

        public Builder readTimeout(int timeout) {
            ClientConfig.setReadTimeout(this.config, timeout);
            return this;
        }

        public Builder followRedirects(boolean follow) {
            ClientConfig.setFollowRedirects(this.config, follow);
            return this;
        }

        public ClientConfig build() {
            return this.config;
        }
    }

    public ClientConfig() {
        // Both timeouts default to 30000, redirects are followed, and the executor stays null
        // until set.
        this.connectTimeout = 30000;
        this.readTimeout = 30000;
        this.followRedirects = true;
    }

    /**
     * Each static setter returns the value it assigned.
     */
    public static int setConnectTimeout(ClientConfig clientConfig, int timeout) {
        clientConfig.connectTimeout = timeout;
        return timeout;
    }

    public static ExecutorService setExecutor(ClientConfig clientConfig, ExecutorService executorService) {
        clientConfig.executor = executorService;
        return executorService;
    }

    public static int setReadTimeout(ClientConfig clientConfig, int timeout) {
        clientConfig.readTimeout = timeout;
        return timeout;
    }

    public static boolean setFollowRedirects(ClientConfig clientConfig, boolean follow) {
        clientConfig.followRedirects = follow;
        return follow;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public boolean isFollowRedirects() {
        return this.followRedirects;
    }
}
