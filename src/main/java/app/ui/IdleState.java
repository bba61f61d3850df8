package app.ui;

public final class IdleState extends ContentState {
    /**
     * Holds no data, so one shared instance serves every use.
     */
    public static final IdleState INSTANCE = new IdleState();
}
