package test.kb51.com.kb51sdk.util.common;

/**
 * A callback with two values (a result code and its data).
 */
public interface BiCallback<A, B> {
    void run(A arg1, B arg2);
}
