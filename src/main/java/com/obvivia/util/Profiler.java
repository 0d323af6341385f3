package com.obvivia.util;

/**
 * A Profiler determines the estimated execution time required
 * to perform one iteration of an arbitrary piece of user code.
 *
 * The Profiler allows you to statistically time the execution
 * of user code (an instance of a <CODE>Profiler.Task</CODE> subclass)
 * by performing multiple iterations (loop execution) over a period of time.
 * This takes into account the measurement error and the possible
 * variations of the execution time of each loop iteration, such as caused
 * by conditional execution of some loop code and/or interference of
 * other threads running in parallel. The Profiler yields a
 * reading of the loop time per iteration,
 * plus an estimation of a fixed bias in the measuring process itself
 * (e.g., the time required to store the iteration counter and
 * to check if the loop must terminate).
 * The user can plot the residuals between the measured
 * time stamps and the linear regression model to get an idea of the
 * error distribution.
 * Because the user Task can supply its own <CODE>timingLoop</CODE>
 * method, the Profiler can also time code that deals with
 * thread interaction and termination.
 * <p>
 * The user can adjust the following Profiler attributes: <br>
 *
 * <ul>
 * <li>the number of data samples to take;
 * <li>the duration of each data sample (<B>sampling time</B>);
 * <li>the sampling mode (see <B>Sampling modes</B> below), one of
 *     <CODE>SAMPLING_INCREMENTAL</CODE>, <CODE>SAMPLING_CUMULATIVE</CODE>
 *     or <CODE>SAMPLING_POLL</CODE>;
 * <li>the warmup time (see <B>Warmup time</B> below);
 * <li>whether to isolate the code to be timed from other Java threads.
 * </ul>
 *
 * <B>Sampling time</B>:
 * the longer the sampling time, the more precise the estimation will be.
 * The minimum sampling time is limited by the accuracy of the system
 * millisecond clock and by the granularity of the OS thread scheduler.
 *
 * <P>
 * <B>Warmup time</B>:
 * the Java dynamic compilation process may introduce difficulties in
 * timing the execution of Java bytecode, as the code may be compiled to
 * machine-dependent code partway through the data sampling, leading to
 * variations in the per-iteration execution time.
 * This effect can be minimized by allowing a warmup period, before the
 * sampling is started, during which the task is run and its results
 * are discarded.
 * <P>
 *
 * <B>Sampling modes</B>:
 * <ul>
 * <li><CODE>SAMPLING_INCREMENTAL</CODE> runs the task once per sample,
 *     each run lasting the sampling time;
 * <li><CODE>SAMPLING_CUMULATIVE</CODE> runs the task once per sample,
 *     each run lasting one sampling time longer than the previous one;
 * <li><CODE>SAMPLING_POLL</CODE> runs the task once and reads the
 *     elapsed time and the number of iterations every sampling time.
 * </ul>
 * With more than one sample, a linear regression is computed on the
 * pairs <i>(number of iterations, timestamp)</i>: the per-iteration time
 * is derived from the slope of the line, and the fixed bias
 * in the timing process from the point where the line
 * intercepts the y-axis. With a single sample, the per-iteration time is
 * the total elapsed time divided by the total number of iterations.
 * <P>
 *
 * A single <CODE>Profiler</CODE> can be used to take multiple readings,
 * and its properties can be adjusted between readings.<P>
 *
 * Exceptions thrown during the execution of the profiled code set the task
 * exit status and cause the data sampling to halt; in that case
 * <CODE>profile</CODE> returns <CODE>null</CODE> and the exception can be
 * retrieved with <CODE>exitStatus</CODE>.
 *
 * <P>
 * The default settings for the <CODE>Profiler</CODE> are
 * as following:<P>
 *
 * <PRE>
 *          sampling time: 5000 ms
 *          number of samples: 5
 *          warmup time: 5000 ms
 *          sampling mode: SAMPLING_POLL
 *          exclusive: true
 * </PRE>
 *
 * @see Task
 */

public class Profiler {

    /**
     * A sampling mode that runs the task once and reads the elapsed time
     * at regular intervals.
     */
    public static int SAMPLING_POLL        = 1;

    /**
     * A sampling mode that runs the task once per sample, each run lasting
     * the sampling time.
     */
    public static int SAMPLING_INCREMENTAL = 2;

    /**
     * A sampling mode that runs the task once per sample, each run lasting
     * one sampling time longer than the previous one.
     */
    public static int SAMPLING_CUMULATIVE  = 3;

    /**
     * Defaults here match the no-argument constructor. The constructor's setters overwrite them
     * and validate each value.
     */
    protected int  mSamplingTime  = 5000;
    protected int  mSamples       = 5;
    protected int  mWarmup        = 5000;
    protected int  mSamplingMode  = SAMPLING_POLL;
    protected boolean mExclusive    = true;
    protected boolean mDebugging    = false;
    /**
     * Per-sample readings, always sized mSamples. Result keeps these arrays by reference, so
     * profile hands them over and allocates fresh ones for the next reading.
     */
    protected int[] mTaskTimeStamps = null;
    protected int[] mTaskIterations = null;
    /**
     * Exception from the most recent task run; null after a run that ended normally.
     */
    protected Exception mExitStatus = null;

    /**
     * Each setter validates its argument, so an invalid value throws IllegalArgumentException
     * before the object is usable. setNumberOfSamples also allocates the two reading arrays.
     */
    public Profiler(int samplingTime, int numberOfSamples, int warmupTime,
                    int samplingMode, boolean exclusive) {
        this.setSamplingTime(samplingTime);
        this.setNumberOfSamples(numberOfSamples);
        this.setWarmupTime(warmupTime);
        this.setSamplingMode(samplingMode);
        this.setExclusive(exclusive);
    }

    /**
     * Creates a <CODE>Profiler</CODE> object set to the default values.
     */
    public Profiler() {
        this(5000, 5, 5000, SAMPLING_POLL, true);
    }

    /**
     * Determines the sampling time duration, in milliseconds.
     *
     * @return the current sampling time
     */
    public int samplingTime() {
        return mSamplingTime;
    }

    /**
     * Sets the sampling time of the profile task loop
     * (in <code>ms</code>).
     *
     * @param samplingTime  number of milliseconds to be used as a period
     *                      of time for the data sample collecting.
     */
    public void setSamplingTime(int samplingTime) {
        if (samplingTime <= 0) {
            throw new IllegalArgumentException("bad sampling time: " + samplingTime);
        } else {
            mSamplingTime = samplingTime;
        }
    }

    /**
     * Determines the number of samples to take.
     *
     * @return the number of samples to be taken for each reading
     */
    public int numberOfSamples() {
        return mSamples;
    }

    /**
     * Sets the desired number of samples.
     * This value determines the array size of the <CODE>Result</CODE>
     * object returned from the profile method.
     *
     * @param numberOfSamples  number of samples to be taken
     *         (greater than <code>0</code>).
     */
    public void setNumberOfSamples(int numberOfSamples) {
        if (numberOfSamples <= 0) {
            throw new IllegalArgumentException("bad number of samples: " + numberOfSamples);
        } else {
            mSamples = numberOfSamples;
            // New arrays replace the old ones. Results already returned keep their own arrays and
            // are not affected.
            mTaskTimeStamps = new int[mSamples];
            mTaskIterations = new int[mSamples];
        }
    }

    /**
     * Gets the warmup time in milliseconds.
     * This is the interval of time during which the profiled code is
     * executed before sampling starts. The result of this
     * execution is not considered in the profile
     * results computation.
     *
     * @return the amount of milliseconds the profiler allocates
     *   for the pre-run of the profiled code.
     */
    public int warmupTime() {
        return mWarmup;
    }

    /**
     * Sets the pre-profile warmup time.
     *
     * @param warmupTime  warmup time in milliseconds
     *  (minimum value: 0; 0 disables the warmup).
     */
    public void setWarmupTime(int warmupTime) {
        if (warmupTime < 0) {
            throw new IllegalArgumentException("bad warmup time: " + warmupTime);
        } else {
            mWarmup = warmupTime;
        }
    }

    /**
     * Gets the current type of sampling to be used by this
     * profiler.
     *
     * @return  the current sampling mode, amongst: <CODE>SAMPLING_POLL</CODE>,
     *         <CODE>SAMPLING_INCREMENTAL</CODE> and
     *         <CODE>SAMPLING_CUMULATIVE</CODE>.
     */
    public int samplingMode() {
        return mSamplingMode;
    }

    /**
     * Sets the current type of sampling to be used by this
     * profiler.
     *
     * @param mode  mode to be set, which can assume the following values:
     * <CODE>SAMPLING_POLL</CODE>,
     *         <CODE>SAMPLING_INCREMENTAL</CODE> and
     *         <CODE>SAMPLING_CUMULATIVE</CODE>.
     */
    public void setSamplingMode(int mode) {
        if ((mode != SAMPLING_POLL)&&(mode != SAMPLING_INCREMENTAL)&&
            (mode != SAMPLING_CUMULATIVE)) {
            throw new IllegalArgumentException("bad sampling mode: " + mode);
        } else {
            mSamplingMode = mode;
        }
    }

    /**
     * Determines whether the user <CODE>Task</CODE> is profiled
     * exclusively, i.e. with the task thread and the profiler thread
     * raised to the maximum priority while the task runs.
     *
     * @return <CODE>true</CODE> if the user timing loop will be run
     *    exclusively; <CODE>false</CODE> otherwise.
     */
    public boolean isExclusive() {
        return mExclusive;
    }

    /**
     * Instructs the current profiler whether it must run the
     * task exclusively.
     * @param exclusive  <CODE>true</CODE> if profiling must be done
     *    exclusively.
     */
    public void setExclusive(boolean exclusive) {
        mExclusive = exclusive;
    }

    /**
     * Instructs the current profiler to run the task in isolation
     *    from other Java threads.
     */
    public void enableExclusive() {
        this.mExclusive = true;
    }

    /**
     * Instructs the current <CODE>Profiler</CODE> not to run
     *   the task in isolation
     * from other program threads.
     */
    public void disableExclusive() {
        this.mExclusive = false;
    }

    /**
     * Gets the exit status of the last run of the profiled task.
     *
     * @return the exception thrown by the profiled code, or
     *    <CODE>null</CODE> if none was thrown
     */
    public Exception exitStatus() {
        return mExitStatus;
    }

    /**
     * Enables debugging - prints debugging info to system console.
     */
    public void enableDebugging() {
        this.mDebugging = true;
    }

    /**
     * Disables debugging - prevents debugging info from being printed
     *   to the system console.
     */
    public void disableDebugging() {
        this.mDebugging = false;
    }

    /**
     * Profiles the given <CODE>Profiler.Task</CODE> and returns the results.
     * @param task the Profiler Task to be run.
     *
     * @return the profiling results, or <CODE>null</CODE> if the task
     *         threw an exception.
     * @throws NullPointerException if <CODE>task</CODE> is null.
     */
    public Result profile(Task task) {
        // Stays false. Only SAMPLING_INCREMENTAL asks Result to accumulate samples, because each
        // of its runs has the same length and starts its counters from zero.
        boolean dataIsSingular = false;
        if (mWarmup > 0) {
            if (mDebugging) {
                System.out.print("//Warming up the loop ... ");
            }
            // The same Task instance is used for warmup and sampling. Task.run resets its
            // counters, so warmup iterations never reach the readings.
            mExitStatus = this.runTask(task, mWarmup);
            if (mDebugging) {
                System.out.println("done, " + task.elapsed() + " ms");
            }
        }
        // Starts timed portion.
        int totalTime = 0;
        int totalIterations = 0;
        // Run length for the next sample. In SAMPLING_CUMULATIVE it grows by mSamplingTime after
        // each run: with 5000 ms and 5 samples the runs last 5000, 10000, 15000, 20000 and 25000
        // ms, 75 s in all.
        int samplingInterval = mSamplingTime;
        if (mSamplingMode != SAMPLING_POLL) {
            if (mDebugging) {
                System.out.print("//Sampling ...");
            }
            // One fresh run per sample. The measured elapsed time is stored, not samplingInterval,
            // since a run can outlast the requested interval while finishing its current
            // iteration.
            for (int i = 0; i < mSamples; ++i) {
                mExitStatus = this.runTask(task, samplingInterval);
                if (mDebugging) {
                    System.out.print(" " + i);
                }
                if (mExitStatus == null) {
                    mTaskTimeStamps[i] = (int)task.elapsed();
                    mTaskIterations[i] = task.iterations();
                    totalTime += mTaskTimeStamps[i];
                    totalIterations += mTaskIterations[i];
                } else {
                    // The remaining entries are left as they were. No Result is built from them,
                    // because mExitStatus is non-null.
                    break;
                }
                if (mSamplingMode == SAMPLING_CUMULATIVE) {
                    samplingInterval += mSamplingTime;
                }
            }
            if (mDebugging) {
                System.out.println(" done");
            }
        } else {
            if (mDebugging) {
                System.out.print("//Begin polling ... ");
            }
            // A single run polled mSamples times, one reading every mSamplingTime ms. The readings
            // are cumulative, so the last one already holds the totals.
            mExitStatus = this.runTask(task, mSamplingTime, mSamples);
            if (mExitStatus == null) {
                totalTime = mTaskTimeStamps[mSamples - 1];
                totalIterations = mTaskIterations[mSamples - 1];
            }
            if (mDebugging) {
                System.out.println("done, " + task.elapsed() + " ms");
            }
        }
        Result res = null;
        if (mExitStatus == null) {
            // The arrays are passed by reference. Fresh ones are allocated next so that a later
            // profile call cannot overwrite the data this Result holds.
            res = new Result(mTaskTimeStamps, mTaskIterations,
                             totalTime, totalIterations,
                             mSamplingMode == SAMPLING_INCREMENTAL ? true : dataIsSingular);
            mTaskTimeStamps = new int[mSamples];
            mTaskIterations = new int[mSamples];
        }
        return res;
    }

    /**
     * Runs the user <CODE>Task</CODE> in a new thread
     * and terminates it after <CODE>sampleTime</CODE> milliseconds.
     *
     * If the profiler is exclusive, the task thread and the current thread
     * run at maximum priority while the task runs.
     *
     * @param task        the task to run
     * @param sampleTime  the running time for this call
     *
     * @return <CODE>null</CODE> if the task ran to the end,
     *         or the exception thrown by the task.
     *
     * @see Task
     * @see #profile
     */
    protected Exception runTask(Task task, int sampleTime) {
        // The task runs on its own thread so that this thread can time it with join and then stop
        // it.
        Thread th = new Thread(task);
        int oldPriority = Thread.currentThread().getPriority();
        if (mExclusive) {
            // Priority 10 is Thread.MAX_PRIORITY. Only the current thread's priority is restored
            // afterwards, since the task thread has ended by then.
            Thread.currentThread().setPriority(10);
            th.setPriority(10);
        }
        task.running = true;
        th.start();
        try {
            // Returns after sampleTime ms, or earlier if the task ends. terminate only clears the
            // running flag, so the second join waits for the codeToProfile call in progress to
            // return. The run can therefore last longer than sampleTime.
            th.join(sampleTime);
            task.terminate();
            th.join();
        } catch (InterruptedException ie) {
            terminateAndAwait(task, th);
        }
        if (mExclusive) {
            Thread.currentThread().setPriority(oldPriority);
        }
        // Read after the thread has ended, so it reflects the whole run.
        return task.exitStatus();
    }

    /**
     * After an interrupted wait: stops the task, waits for its thread to end, and keeps the
     * interrupt status.
     */
    private static void terminateAndAwait(Task task, Thread th) {
        task.terminate();
        boolean ended = false;
        while (!ended) {
            try {
                th.join();
                ended = true;
            } catch (InterruptedException again) {
                // keep waiting for the task thread to end
            }
        }
        Thread.currentThread().interrupt();
    }

    /**
     * Runs the user <CODE>Task</CODE> in a new thread and, every
     * <CODE>sampleTime</CODE> milliseconds, records its elapsed time
     * and number of iterations, <CODE>sampleCount</CODE> times;
     * the task is then terminated.
     * <p>
     * If the profiler is exclusive, the task thread and the current thread
     * run at maximum priority while the task runs.
     *
     * @param task         the task to run
     * @param sampleTime   the interval between two readings
     * @param sampleCount  number of readings to take
     * @return <CODE>null</CODE> if the task ran to the end,
     *         or the exception thrown by the task.
     *
     * @see Task
     * @see #profile
     */
    protected Exception runTask(Task task, int sampleTime, int sampleCount) {

        Thread th = new Thread(task);

        int oldPriority = Thread.currentThread().getPriority();
        if (mExclusive) {
            Thread.currentThread().setPriority(10);
            th.setPriority(10);
        }
        task.running = true;
        th.start();

        try {
            for (int i = 0; i < sampleCount; ++i) {
                // Each join waits at most sampleTime ms. Once the task has ended it returns at
                // once, and later readings repeat the final values. Reading i is taken about
                // (i+1)·sampleTime ms after the start.
                th.join(sampleTime);
                // Readings go straight into the Profiler's arrays, so sampleCount must not exceed
                // their length, mSamples.
                mTaskIterations[i] = task.iterations();
                mTaskTimeStamps[i] = (int)task.elapsed();
            }
            // The task is stopped only after all readings, so the loop keeps running for the whole
            // polling period.
            task.terminate();
            th.join();
        } catch (InterruptedException ie) {
            terminateAndAwait(task, th);
        }
        if (mExclusive) {
            Thread.currentThread().setPriority(oldPriority);
        }
        return task.exitStatus();

    }

    /**
     * The code to be profiled. Subclasses override
     * <CODE>codeToProfile</CODE>, or <CODE>timingLoop</CODE> for more
     * control over the loop.
     * <P>
     * A custom <CODE>timingLoop</CODE> must run while <CODE>running</CODE>
     * is <CODE>true</CODE> and increase the <CODE>iterations</CODE>
     * counter at the end of each loop cycle.
     *
     * @see #profile
     * @see #runTask
     */
    public static abstract class Task implements Runnable {
        /**
         * Holds the start time while the loop runs and the total duration once run has finished.
         * elapsed() picks the meaning from running.
         */
        protected volatile long timer = 0;
        protected volatile int iterations = 0;
        protected Exception exit_status = null;
        /**
         * Volatile because terminate is called from the profiler thread while the loop reads the
         * flag on the task thread.
         */
        protected volatile boolean running = true;

        /**
         * Runs the timing loop, measuring its duration.
         * An exception thrown by the loop is saved as the exit status.
         */
        public void run() {
            // Reset at each start so that one Task instance can be run repeatedly: the warmup,
            // then each sample. The running flag is set by the profiler before the thread
            // starts, so a terminate that comes before run begins is not undone.
            iterations = 0;
            exit_status = null;
            try {
                timer = System.currentTimeMillis();
                // Only Exception subclasses are recorded as the exit status.
                timingLoop();
            } catch (Exception e) {
                exit_status = e;
            } finally {
                // The finally block runs even after an exception, so the duration and the running
                // flag are always settled when run returns.
                timer = System.currentTimeMillis() - timer;
                running = false;
            }
        }

        /**
         * Calls <CODE>codeToProfile</CODE> repeatedly while the task is
         * running, counting the iterations.
         * Implementers overriding this method <B>must</B> increase the
         * <CODE>iterations</CODE> counter at the end of each loop cycle.
         *
         * @see #profile
         * @see #runTask
         */
        protected void timingLoop() throws Exception {
            while (running) {
                codeToProfile();
                // Counted only after codeToProfile returns, so an iteration cut short by an
                // exception is not counted.
                ++iterations;
            }
        }

        /**
         * This method contains the implementation of the code to be profiled.
         * The default implementation throws a
         * <CODE>NullPointerException</CODE>.
         *
         * @see #profile
         * @see #runTask
         */
        public void codeToProfile() throws Exception {
            // A Task that does not override this ends on its first iteration with this exception
            // as exit status, so profile returns null.
            throw new NullPointerException("No code to profile");
        }

        /**
         * Asks the timing loop to stop.
         */
        void terminate() {
            // Does not interrupt the thread. The loop stops at its next check of running.
            running = false;
        }

        /**
         * @return the execution time of the timing loop
         *  (in milliseconds).
         */
        long elapsed() {
            // While running, the time since the start; afterwards, the stored total duration.
            return running ? System.currentTimeMillis() - timer : timer;
        }

        /**
         * Gets the number of complete iterations accomplished by the task.
         */
        int iterations() {
            return iterations;
        }

       /**
         * Returns the exception thrown during execution, if any.
         *
         * @return <CODE>null</CODE> if no exception occurred during execution,
         *     or else the exception that occurred during execution.
         */
        Exception exitStatus() {
            return exit_status;
        }

    }

    /**
    * This class returns the collected readings after
    * the invocation of the <CODE>profile</CODE> method on a
    * <CODE>Profiler</CODE> object.
    */
    public static class Result {

        /**
         * Held by reference as passed in. The accessors return these same arrays.
         */
        protected int[] mTimeStamps = null;
        protected int[] mIterations = null;
        protected boolean  mDataIsSingular = false;
        protected int  mTotalTime       = 0;
        /**
         * In SAMPLING_POLL this is the last reading; otherwise it is the sum over all samples.
         */
        protected int  mTotalIterations = 0;

        // Estimates computed from the time stamps
        protected double  mIterationTiming = 0;
        protected double  mEstimatedBias   = 0;

        /**
         * Creates a result object, computing time per iteration and
         * incorporating the given collected readings.
         *
         * @param timeStamps an array containing a number of millisecond
         *                   readings.
         * @param iterations an array containing a number of readings
         *                   of number of task iterations.
         * @param totalTime measured time of execution
         * @param totalIterations executed number of iterations
         * @param dataIsSingular <CODE>true</CODE> if each sample was taken
         *    from a separate run and the samples must be accumulated,
         *    <CODE>false</CODE> otherwise.
         *
         * @exception NullPointerException if either time stamps or number of
         *    iterations arrays are null.
         * @exception IllegalArgumentException if the arrays have different
         *    length.
         *
         */
        protected Result (int[]     timeStamps,
                        int[]  iterations,
                        int         totalTime,
                        int         totalIterations,
                        boolean     dataIsSingular) {

            final String err = "unexpected null argument";

            if (timeStamps == null || iterations == null) {
                throw new NullPointerException(err);
            }
            if (timeStamps.length != iterations.length) {
                final String err2 = "'timeStamps' and 'iterations' have different length";
                throw new IllegalArgumentException(err2);
            }

            mTimeStamps = timeStamps;
            mIterations = iterations;

            mTotalTime       = totalTime;
            mTotalIterations = totalIterations;
            mDataIsSingular  = dataIsSingular;

            // Estimates are computed once, here. Later changes to the arrays do not update them.
            this.average();
        }

        /**
         * Performs linear regression on the time stamps and number of
         * iterations, estimating time per loop iteration (the
         * <i>slope</i>) and an estimate of a fixed bias in the timing
         * process (the <i>intercept</i>).
         *
         */
        protected void average() {
            // Least-squares fit of time (x) against iterations (y). Slope = (nΣxy − ΣyΣx)/(nΣy² −
            // (Σy)²) is ms per iteration; intercept = (ΣxΣy² − ΣxyΣy) over the same denominator is
            // the fixed bias. Example: iterations 100, 200, 300 with times 15, 25, 35 ms give
            // Σy=600, Σy²=140000, Σx=75, Σxy=17000, denominator 60000, slope 0.1 ms and bias 5 ms.
            final int numberOfSamples = this.numberOfSamples();
            if (numberOfSamples > 1) {
                double sumYY  = 0.0;
                double sumY   = 0.0;
                double sumX   = 0.0;
                double sumXY  = 0.0;
                double x      = 0.0;
                double y      = 0.0;
                for (int i = 0; i < numberOfSamples; ++i) {
                    // Singular data are separate equal runs, and running sums turn them into
                    // cumulative points. For example, three runs of 5000 ms with 500 iterations
                    // each become (5000, 500), (10000, 1000) and (15000, 1500).
                    if (mDataIsSingular) {
                        x += mTimeStamps[i];
                        y += mIterations[i];
                    } else {
                        x = mTimeStamps[i];
                        y = mIterations[i];
                    }
                    sumYY += y * y;
                    sumY  += y;
                    sumX  += x;
                    sumXY += y * x;
                }
                final double n = numberOfSamples;
                // Zero when every y is equal, e.g. when all iteration counts are zero. Double
                // division then yields infinity or NaN, with no exception.
                final double denominator = n * sumYY - sumY * sumY;
                mIterationTiming = (n * sumXY - sumY * sumX) / denominator;
                mEstimatedBias    = (sumX * sumYY - sumXY * sumY) / denominator;
            } else {
                // With one sample no line can be fitted, so the timing is a plain ratio and the
                // bias is left at zero. Zero iterations give infinity or NaN.
                mIterationTiming = (double)mTotalTime / mTotalIterations;
                mEstimatedBias    = 0.0; // undefined
            }
        }

        /**
         * Returns the number of samples that are supplied as readings
         * from this object.  (Always the array length of the supplied
         * time stamps.)
         */
        public int numberOfSamples() {
            return mTimeStamps.length;
        }

        /**
         * Returns time stamps (statistics) of the Task execution.
         *
         * @return the time stamps taken for this result.
         *
         */
        public int[] timeStampStatistics() {
            return mTimeStamps;
        }

        /**
         * Returns number of iterations statistics (array indexed by sample)
         * for the Task execution.
         *
         * @return the iteration counts taken for this result.
         *
         */
        public int[] iterationStatistics() {
            return mIterations;
        }

        /**
         * Returns total time of the Task execution.
         *
         * @return the total time for this result.
         *
         */
        public int totalTime() {
            return mTotalTime;
        }

        /**
         * Returns total iterations of the Task execution.
         *
         * @return the total iterations for this result.
         *
         */
        public int totalIterations() {
            return mTotalIterations;
        }

        /**
         * Returns the averaged time per single iteration.
         *
         * @return the average time in milliseconds per iteration found
         *         during profiling
         *
         */
        public double averageTiming() {
            return mIterationTiming;
        }

        /**
         * Returns the estimated bias of the current timing
         *
         * @return The estimated bias for this
         * result
         *
         */
        public double estimatedBias() {
            return mEstimatedBias;
        }

        /**
         * Returns the vector of the residuals of the data sampled with
         * respect to the
         * regression line of the average timing as a function of the number
         * of iterations.
         *
         * @return a sequence of residuals to be plotted
         *
         */
        public double[] residuals() {
            final int numberOfSamples = this.numberOfSamples();
            double[] resids = new double[numberOfSamples];
            for (int i = 0; i < numberOfSamples; ++i) {
                // Positive when a sample took longer than the fitted line predicts.
                resids[i] = mTimeStamps[i] -
                            (mIterationTiming * mIterations[i] + mEstimatedBias);
            }
            return resids;
        }

        /**
         * Returns the vector of the percent residuals of the data sampled
         * with respect to the
         * regression line of the average timing as a function of the number
         * of iterations. This is a normalized version of the residuals
         * sequence,
         * in which each residual is normalized with respect to the
         * corresponding
         * sampled time stamp.
         *
         * @return a sequence of percent residuals to be plotted
         *
         */
        public double[] relativeResiduals() {
            final int numberOfSamples = this.numberOfSamples();
            double[] resids = this.residuals();
            for (int i = 0; i < numberOfSamples; ++i) {
                // Percent of the sampled time: a 0.5 ms residual on a 25 ms time stamp gives 2.0.
                // A zero time stamp yields infinity or NaN.
                resids[i] = (100.0 * resids[i]) / mTimeStamps[i];
            }
            return resids;
        }

    }
}
