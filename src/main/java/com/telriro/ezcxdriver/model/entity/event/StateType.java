package com.telriro.ezcxdriver.model.entity.event;

/**
 * EventBus message; receivers act on msgType.
 */
public class StateType<T> {
    private final int msgType;

    public StateType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
