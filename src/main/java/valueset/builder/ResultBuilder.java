/*
 * Collects success, code, message and values through chained setters, then build copies them into
 * an immutable Result. The builder can be reused, and later setter calls do not change a Result
 * already built.
 */
package valueset.builder;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {
    /**
     * Defaults give a failed result with code -1, a null message and no values until the setters
     * are called.
     */
    public ValueSet values = null;
    public String message = null;
    public boolean success = false;
    public int code = -1;

    public ResultBuilder() {
    }

    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    public ResultBuilder withMessage(String message) {
        this.message = message;
        return this;
    }

    public ResultBuilder withSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultBuilder withCode(int code) {
        this.code = code;
        return this;
    }

    public ResultBuilder withValues(ValueSet values) {
        this.values = values;
        return this;
    }

    public Result build() {
        // A null values field is replaced by a fresh empty ValueSet on each build, so values() on
        // the result never returns null. A non-null ValueSet is held by reference, not copied.
        return new ResultImpl(this.success, this.code, this.message, this.values != null ? this.values : ValueSetBuilder.create().build());
    }

    /**
     * Fields are final and only read by the accessor methods, so a built Result keeps the values
     * it was given.
     */
    public static final class ResultImpl implements Result {
        public final boolean success;
        public final int code;
        public final String message;
        public final ValueSet values;

        public ResultImpl(boolean success, int code, String message, ValueSet values) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = values;
        }

        @Override
        public int code() {
            return this.code;
        }

        @Override
        public boolean isSuccess() {
            return this.success;
        }

        @Override
        public String message() {
            return this.message;
        }

        @Override
        public ValueSet values() {
            return this.values;
        }
    }
}
