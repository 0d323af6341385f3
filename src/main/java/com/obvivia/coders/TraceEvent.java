package com.obvivia.coders;

/**
 * One event of a coder trace. The text of an event is its <code>toString()</code>; an event that
 * opens a nesting level has a nesting of 1 and the event that closes it a nesting of -1.
 */
public class TraceEvent {
    protected String mText;
    protected int mNesting;

    protected TraceEvent() {
    }

    protected TraceEvent(String text, int nesting) {
        mText = text;
        mNesting = nesting;
    }

    public int getNesting() {
        return mNesting;
    }

    public String toString() {
        return mText;
    }
}
