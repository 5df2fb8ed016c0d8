package app.remote;

public final class BinderFlags {
    /**
     * Same value as PendingIntent.FLAG_IMMUTABLE.
     */
    public static final int BASE_FLAG;

    static {
        BASE_FLAG = 67108864;
    }
}
