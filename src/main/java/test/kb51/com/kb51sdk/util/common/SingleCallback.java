package test.kb51.com.kb51sdk.util.common;

/**
 * A callback with one value.
 */
public interface SingleCallback<T> {
    void run(T arg);
}
