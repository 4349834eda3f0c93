package com.zenroza.base.bean;

/**
 * EventBus event between the player widgets and the course play page. The static fields hold the
 * purchase/trial state and the auto-continue switch the player widgets read.
 */
public class PLV_EventBus<T> {
    /** 自动连播 */
    public static boolean select;
    /** 已购买 */
    public static boolean isBuy;
    /** 可试看 */
    public static boolean isTrySee;
    /** 试看秒数 */
    public static long TrySeeTime;

    public PlvType state;
    public int position;
    public int oldPosition;
    public T data;

    public PLV_EventBus(PlvType state) {
        this.state = state;
    }

    /**
     * Also stores the new auto-continue switch value in {@link #select}.
     */
    public PLV_EventBus(PlvType state, boolean select) {
        this.state = state;
        PLV_EventBus.select = select;
    }

    public PLV_EventBus(PlvType state, int position, int oldPosition, T data) {
        this.state = state;
        this.position = position;
        this.oldPosition = oldPosition;
        this.data = data;
    }

    public enum PlvType {
        SELECTIONS, EPISODIC, TRY_SEE, BUY, NEXT, PLV_HORIZONTAL_NEXT, GONE_VIEW, PREPARED, PAUSE,
        COMPLETED, SHOW_SUBSCRIPT, HIED_SUBSCRIPT, HORIZONTAL_NEXT
    }
}
