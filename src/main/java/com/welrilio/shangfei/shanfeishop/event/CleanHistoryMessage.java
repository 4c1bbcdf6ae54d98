package com.welrilio.shangfei.shanfeishop.event;

/**
 * EventBus message: the reading history was cleared.
 */
public class CleanHistoryMessage {
}
