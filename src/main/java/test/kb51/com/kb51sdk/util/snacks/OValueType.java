package test.kb51.com.kb51sdk.util.snacks;

/**
 * Which of TypedValue's fields holds the value; Null when none does.
 */
public enum OValueType {
    Null, Int, Long, Double, String, Boolean, DateTime
}
