/*
 * Plain holder pairing an integer error code with its message, reachable both as public fields and
 * through getters.
 */
package report;

public class ErrorResult{
    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code;

    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
