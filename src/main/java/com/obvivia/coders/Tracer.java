package com.obvivia.coders;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes the trace events of a coder, one line per event, indented by nesting level. Output goes
 * to System.out unless another writer is set.
 */
public class Tracer {
    protected PrintWriter mWriter;
    protected int mLevel = 0;
    /**
     * Maximum number of characters or octets shown for a value; 0 shows all.
     */
    protected int mTruncationLimit = 0;
    protected int mIndentWidth = 2;

    public Tracer() {
        this(new PrintWriter(System.out, true));
    }

    public Tracer(Writer writer) {
        setWriter(writer);
    }

    public void setWriter(Writer writer) {
        mWriter = (writer instanceof PrintWriter) ? (PrintWriter) writer : new PrintWriter(writer);
    }

    public void open() {
        mLevel = 0;
    }

    public void close() {
        mWriter.flush();
    }

    public void trace(TraceEvent event) {
        if (event.getNesting() < 0 && mLevel > 0) {
            mLevel--;
        }
        String text = event.toString();
        if (text != null) {
            for (int i = mLevel * mIndentWidth; i > 0; i--) {
                mWriter.print(' ');
            }
            mWriter.println(text);
        }
        if (event.getNesting() > 0) {
            mLevel++;
        }
    }

    public int getTruncationLimit() {
        return mTruncationLimit;
    }

    public void setTruncationLimit(int limit) {
        mTruncationLimit = limit;
    }
}
