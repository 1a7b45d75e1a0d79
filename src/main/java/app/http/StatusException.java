/*
 * Exception that carries an integer status code and also keeps its message in detail, so both are
 * available through getters.
 */
package app.http;

public class StatusException extends Exception {
    public final int code;
    public final String detail;

    public StatusException(int code, String message) {
        super(message);
        this.code = code;
        this.detail = message;
    }

    public StatusException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.detail = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getDetail() {
        return this.detail;
    }
}
