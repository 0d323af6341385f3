package com.obvivia.util;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1printer.DataPrinter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

/**
 *  ASN1PrintWriter extends PrintWriter to print out ASN.1 values in a manner
 *  consistent with ASN.1 Specifications. All the print methods of PrintWriter
 *  would operate in the manner as defined by PrintWriter. In addition, to the
 *  print methods of PrintWriter, ASN1PrintWriter has a print method which
 *  accepts object of type <code>com.obvivia.asn1.AbstractData</code> which will be printed by
 *  using the <code>DataPrinter</code> class. If the argument of print is an instance of
 *  <code>com.obvivia.asn1.AbstractData</code>, then it calls this print method. In case
 *  of any error in printing of an object that extends <code>AbstractData</code>,
 *  the error is set in the Writer.
 *
 *  @see  com.obvivia.asn1printer.DataPrinter
 *  @see  com.obvivia.asn1.AbstractData
 */
public class ASN1PrintWriter extends PrintWriter {
    /**
     *  DataPrinter for printing objects derived from <code>AbstractData</code>
     */
    protected DataPrinter mPrinter = null;
    /**
     *  The last error message to come from the object of DataPrinter
     */
    protected String mLastError = null;

    /**
     *  Creates a ASN1PrintWriter to print to System.out in the auto-flush mode.
     */
    public ASN1PrintWriter() {
        // auto-flush to be ON
        super(System.out, true);

        // create the DataPrinter
        mPrinter = new DataPrinter();

        // Every constructor clears option 8 on its own DataPrinter, so a writer starts with the
        // same printer options whichever sink it was built on.
        mPrinter.clearOption(8);
    }

    /**
     *  Creates a ASN1PrintWriter to print to the given OutputStream.
     *
     *  @param  out  OutputStream to print to
     */
    public ASN1PrintWriter(OutputStream out) {
        // auto-flush to be OFF by default
        super(out);

        // create the DataPrinter
        mPrinter = new DataPrinter();

        mPrinter.clearOption(8);
    }

    /**
     *  Create a ASN1PrintWriter to print to a given OutputStream.
     *
     *  @param  out        OutputStream to print to
     *  @param  autoFlush  A boolean; if true, the output stream will be flushed
     * whenever a byte array is written, whenever a println() method is invoked, or whenever a newline ('\n') character is written.
     */
    public ASN1PrintWriter(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);

        // create the DataPrinter
        mPrinter = new DataPrinter();

        mPrinter.clearOption(8);
    }

    /**
     *  Creates a ASN1PrintWriter to print to a given Writer.
     *
     *  @param  out  The writer to print to
     */
    public ASN1PrintWriter(Writer out) {
        super(out);

        // create the DataPrinter
        mPrinter = new DataPrinter();

        mPrinter.clearOption(8);
    }

    /**
     *  Creates a ASN1PrintWriter to print to a given Writer.
     *  autoFlush is the flush mode.
     *
     *  @param  out        The writer to print to
     *  @param  autoFlush  A boolean; if true, the stream will be flushed
     * whenever a byte array is written, whenever a println() method is invoked, or whenever a newline ('\n') character is written.
     */
    public ASN1PrintWriter(Writer out, boolean autoFlush) {
        super(out, autoFlush);

        // create the DataPrinter
        mPrinter = new DataPrinter();

        mPrinter.clearOption(8);
    }

    /**
     *  Sets the truncation limit of the underlying <code>DataPrinter</code>
     *  to the given limit.
     *
     *  @param  lim
     *
     */
    public void setTruncationLimit(int lim) {
        // The DataPrinter belongs to this writer alone, so these settings affect only values
        // printed through this writer.
        mPrinter.setTruncationLimit(lim);
    }

    /**
     *  Returns the current truncation limit of the underlying
     *  <code>DataPrinter</code>.
     *
     *  @return  the current value of the limit
     *
     */
    public int getTruncationLimit() {
        return mPrinter.getTruncationLimit();
    }

    /**
     *  Sets the indent width of the underlying <code>DataPrinter</code>.
     *
     *  @param  width
     *
     */
    public void setIndentWidth(int width) {
        mPrinter.setIndentWidth(width);
    }

    /**
     *  Returns the indent width of the underlying <code>DataPrinter</code>.
     *
     *  @return  the indent width
     *
     */
    public int getIndentWidth() {
        return mPrinter.getIndentWidth();
    }

    /**
     *  Enables multiline printing of ASN.1 objects.
     *
     */
    public void enableMultilinePrinting() {
        // Option 2 works in reverse: when it is set, multiline printing is off, so enabling
        // multiline clears it.
        mPrinter.clearOption(2);
    }

    /**
     *  Disables multiline printing of ASN.1 objects.
     *
     */
    public void disableMultilinePrinting() {
        mPrinter.setOption(2);
    }

    /**
     *  Checks whether multiline printing of ASN.1 objects is enabled.
     *
     *  @return  the status of the mode
     *
     */
    public boolean isMultilinePrintingEnabled() {
        // Negated because a set option 2 means multiline printing is off.
        return !mPrinter.getOption(2);
    }

    /**
     *  Enable the print feature that controls the printing and parsing the ASN.1
     *  objects with the use of value assignment    
     *
     */
    public void enablePrintingAsValueAssignment() {
        // Unlike options 1 and 2, option 4 is on when set.
        mPrinter.setOption(4);
    }

    /**
     *  Turn off the print feature that controls the printing and parsing the
     *  ASN.1 objects with the use of value assignment
     *
     */
    public void disablePrintingAsValueAssignment() {
        mPrinter.clearOption(4);
    }

    /**
     *  Check the status of the mode that controls the printing and parsing of
     *  ASN.1 objects with the use of value assignments
     *
     *  @return  the status of the mode
     *
     */
    public boolean isPrintingAsValueAssignmentEnabled() {
        return mPrinter.getOption(4);
    }

    /**
     *  Enables debugging mode, which causes the DataPrinter to display
     *  additional information about different fields.
     *
     */
    public void enableDebugging() {
        // Option 1 also works in reverse: when it is cleared, debugging is on.
        mPrinter.clearOption(1);
    }

    /**
     *  Disables debugging mode.
     *
     */
    public void disableDebugging() {
        mPrinter.setOption(1);
    }

    /**
     *  Checks the status of the debugging mode
     *
     *  @return  status of the debugging mode
     *
     */
    public boolean isDebuggingEnabled() {
        // Negated because a cleared option 1 means debugging is on.
        return !mPrinter.getOption(1);
    }

    /**
     *  Initiates the printing of an object that is derived from <code>
     * AbstractData</code>
     *
     * @param data instance of  <code>com.obvivia.asn1.AbstractData</code>
     */
    public void print(AbstractData data) {
        try {
            // The printer writes back into this writer, so ASN.1 output uses the same buffering
            // and auto-flush as the inherited print methods.
            mPrinter.print(data, this);
        }
        catch (Exception e) {
            // Exceptions are not rethrown, following PrintWriter's convention. Callers must check
            // checkError() and getLastError() to detect a failed print.
            mLastError = e.toString();

            // setError makes checkError() return true from now on; a later successful print does
            // not reset it.
            this.setError();
        }
    }

    /**
     *  Overrides the print method of PrintWriter. It inspects the parameter if
     *  it is an object of type  <code>com.obvivia.asn1.AbstractData</code>, then it calls the
     *  above print method else it calls the super class method.
     *
     * @param obj object to be printed
     */
    @Override
    public void print(Object obj) {
        // call the appropriate print method
        if (obj instanceof AbstractData)
            print((AbstractData) obj);
        else
            super.print(obj);
    }

    /**
     *  This method should be called to get the last error that was generated
     *  during the printing of the object
     *
     *  @return  the last error string that was generated
     *
     */
    public String getLastError() {
        // This is null until the first failure. A later successful print does not clear it, so it
        // may describe an earlier value.
        return mLastError;
    }
}
