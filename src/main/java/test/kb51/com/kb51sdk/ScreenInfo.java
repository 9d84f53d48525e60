package test.kb51.com.kb51sdk;

/**
 * The screen size in pixels, remembered at init; the loading box and the toast are sized from it.
 */
public class ScreenInfo {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
