package platform.text;

public final class LogMessageBuilder {
    /**
     * A new StringBuilder that starts with str.
     */
    public static StringBuilder begin(String str) {
        return new StringBuilder(str);
    }
}
