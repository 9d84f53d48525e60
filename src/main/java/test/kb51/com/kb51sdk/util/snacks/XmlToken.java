package test.kb51.com.kb51sdk.util.snacks;

/**
 * The token XmlTokenizer.nextToken found.
 */
public enum XmlToken {
    None, TargetStart, TargetEnd, Value, CDATA, End
}
