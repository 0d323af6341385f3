package com.obvivia.util;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**  Used to test encoder and decoder
  *  <p>
  *  Creates a Benchmark object that can be used to test
  *  an encoder and decoder.  After a Benchmark object has
  *  been created, the Benchmark object's run method can be
  *  called.  The run method encodes the item passed to
  *  the Benchmark object using the coder passed to the 
  *  Benchmark object.  The run method then decodes the encoded
  *  value.
  *  Benchmark depends upon the Profiler class to perform 
  *  sampling work.
  * 
  *  @see com.obvivia.util.Profiler
  *  @see com.obvivia.asn1.Coder
  *  @see com.obvivia.asn1.AbstractData
  */
public class Benchmark {

  /**
   * Object to encode/decode */
  protected AbstractData mValue = null;
  /**
   * Coder to encode/decode object */
  protected Coder      mCoder = null;

  /** The benchmarked encoding */
  protected byte[]    mEncoding = null;

  /**
   * Encode test results */
  private Profiler.Result      mEncodeTiming = null;

  /**
   * Decode test results */
  private Profiler.Result      mDecodeTiming = null;

  /**
   * Sampling warmup period in milliseconds */
  protected int           mWarmup = 5000;

  /**
   * Number of samples to collect */
  protected int          mSamples = 1;

  /**
   * Minimum period covered by a sample, in milliseconds */
  protected int     mSamplingTime = 5000;

  /**
   * Status after encoding */
  protected Exception  mEncodeExitStatus = null;

  /**
   * Status after decoding */
  protected Exception  mDecodeExitStatus = null;

  /**  Constructor:  arguments are the value and coder
    *  <p>
    *  Constructs a Benchmark object associated with a
    *  value that is derived from the AbstractData class
    *  and an instance of a coder that can handle that
    *  value.  The run method can then be called to
    *  perform the test.
    * 
    *  @param  value   The ASN.1 value to encode/decode,
    *                  usually instanced with data to be used in the test:
    *                  The test recyles the test data.  If a sequence
    *                  of values is to be used, this needs to be
    *                  done by hand.
    *  @param  coder   The coder being benchmarked.
    *                  Since the coder is a parameter, the
    *                  Benchmark object assumes that the proper
    *                  context has been set in the coder before it
    *                  is passed in.
    *  @see com.obvivia.asn1.Coder
    *  @see com.obvivia.asn1.AbstractData
    */
  public Benchmark(AbstractData value, Coder coder) {
    // The value is both the encoding input and the decoding target, so decoding reuses the
    // caller's object.
    mValue = value;
    mCoder  = coder;
  }

  /**  Benchmarks the value against the coder.
    *  Encodes the value and then decodes the value.
    *  This method calls two private run methods.
    *  <p>
    *  
    *  @exception  DecodeFailedException  Indicates that decoding failed
    *  @see #runEncodeTest()
    *  @see #runDecodeTest()
    *  @see com.obvivia.asn1.DecodeFailedException
    *  @see com.obvivia.asn1.DecodeNotSupportedException
    *  @see com.obvivia.asn1.EncodeFailedException
    *  @see com.obvivia.asn1.EncodeNotSupportedException
    */
  public void run()
    throws DecodeFailedException,
           DecodeNotSupportedException,
           EncodeFailedException,
           EncodeNotSupportedException
  {
    //-- run all the tests
    //
    runEncodeTest();
    // Decoding must follow encoding because it reads mEncoding and mEncodeExitStatus, which the
    // encode test sets.
    runDecodeTest();
  }
  
  //================= E N C O D I N G =========================================

  /**  Encodes the item using the Coder object
    *  <p>
    *  @exception  EncodeFailedException  Indicates that
    *                                     encoding failure occured
    *  @see com.obvivia.asn1.EncodeFailedException
    */
  private void runEncodeTest()
    throws EncodeFailedException,
           EncodeNotSupportedException
  {
    // The buffer is declared final so the anonymous task can capture it.
    final ByteArrayOutputStream encodingBuffer = new ByteArrayOutputStream();
    Profiler                    profiler =
          new Profiler(mSamplingTime, mSamples, mWarmup, Profiler.SAMPLING_POLL, true);

    // profile() returning null means no timing was gathered; averageEncodeTiming() then reports
    // NaN.
    mEncodeTiming =
      profiler.profile(new Profiler.Task() {
                            public void codeToProfile()
                              throws Exception
                              { encodingBuffer.reset();
                                // The buffer is reset on every run, so after profiling it holds
                                // exactly one encoding of the value.
                                mCoder.encode(mValue,encodingBuffer);
                              }
                            });

    // mEncoding keeps the last encoding only when timing was obtained; it is the input for the
    // decode test.
    if (mEncodeTiming != null)
      mEncoding = encodingBuffer.toByteArray();

    // A non-null status marks the encode as failed and makes the decode test skip decoding.
    mEncodeExitStatus = profiler.exitStatus();
  }
  
  //================= D E C O D I N G ===========================================
  
  /**  Decodes a value from the Coder object
    *  <p>
    *  @exception  DecodeFailedException  decoding failure occurred
    *  @see com.obvivia.asn1.DecodeFailedException
    */
  private void runDecodeTest()
    throws DecodeFailedException,
           DecodeNotSupportedException
  {
    // don't try to decode if encode failed
    //
    if (mEncodeExitStatus != null)
        mDecodeExitStatus = mEncodeExitStatus;
    else {
      // The stream reads from mEncoding directly, so every decode run sees the same bytes.
      final ByteArrayInputStream encodingBuffer = new ByteArrayInputStream(mEncoding);
      Profiler                   profiler =
          new Profiler(mSamplingTime, mSamples, mWarmup, Profiler.SAMPLING_POLL, true);
      
			      mDecodeTiming =
        profiler.profile(new Profiler.Task() {
                            public void codeToProfile()
                              throws Exception
                              { encodingBuffer.reset();
                                // reset() returns the stream to its mark, which is the start of
                                // the array, so each run decodes the whole encoding.
                                mCoder.decode(encodingBuffer, mValue);
                              }
			    });
			      
      // This is reported by decodeExitStatus(); when decoding was skipped, the encode failure is
      // reported there instead.
      mDecodeExitStatus = profiler.exitStatus();
    }
  }
  
  /**
   *  Returns the time allocated for each sample point.
   *  <p>
   *  Returns the minimum period covered by each sample, in milliseconds.
   *  @see  #setSamplingTime
   */
  public int samplingTime() { return mSamplingTime; }

  
  /**
   *  Sets the minimum period to be covered by each sample
   *  <p>
   *  Sets the benchmarker's minimum sampling period to the value (in milliseconds)
   *  given by the parameter.
   *  @param   sample_time  The desired minimum sampling period (in ms)
   *  @exception IllegalArgumentException
   *  @see #samplingTime
   */
  public void setSamplingTime(int sample_time) {
    // Zero is rejected as well as negatives, because a sample must cover some period.
    if (sample_time <= 0)
      throw new IllegalArgumentException("bad sampling time: "+sample_time);
    else
      mSamplingTime = sample_time;
  }
  
  /**
   *  Returns the time allocated for warmup purposes.
   *  <p>
   *  Returns the period (in milliseconds) to be allowed
   *  for initialization purposes before acquiring the first samples.
   *  @see  #setWarmupTime
   */
  public int warmupTime() { return mWarmup; }

  /**
  *  Sets the warmup period
   *  <p>
   *  Sets the warmup period to the value given
   *  by the parameter. The warmup period is in milliseconds.
   *  @param  warmup_time  The desired warmup period in milliseconds
   *  @exception IllegalArgumentException
   *  @see  #warmupTime
   */
  public void setWarmupTime(int warmup_time) {
    // Zero is allowed and means no warmup.
    if (warmup_time < 0)
      throw new IllegalArgumentException("bad warmup time: "+warmup_time);
    else
      mWarmup = warmup_time;
  }

  /**
   *  Returns the number of samples that will be collected
   *  <p>
   *  Returns the number of samples that are currently set.
   *  @see  #setNumberOfSamples
   */
  private int numberOfSamples() { return mSamples; }

  /**
   *  Sets the number of samples to be collected
   *  <p>
   *  Sets the number of samples that will be collected.
   *  @param  number_of_samples  Number of samples to collect
   *  @exception IllegalArgumentException
   *  @see #numberOfSamples
   */
  private void setNumberOfSamples(int number_of_samples) {
    // At least one sample is required.
    if (number_of_samples <= 0)
      throw new IllegalArgumentException("bad number of samples: "
                                         +number_of_samples);
    else
      mSamples = number_of_samples;
  }

  /**  Reports an exception in the encode exercise
   *  <p>
   *  Reports an exception detected during the encode exercise
   *  @see com.obvivia.util.Benchmark#run
   *  @see com.obvivia.asn1.Coder
   *  @see com.obvivia.asn1.DecodeFailedException
   *  @see com.obvivia.asn1.DecodeNotSupportedException
   *  @see com.obvivia.asn1.EncodeFailedException
   *  @see com.obvivia.asn1.EncodeNotSupportedException
   *  @see java.lang.Exception
   */
  public Exception encodeExitStatus() { return mEncodeExitStatus; }

  /**  Reports an exception in the decode exercise
   *  <p>
   *  Reports an exception detected during the decode exercise
   *  @see com.obvivia.util.Benchmark#run
   *  @see com.obvivia.asn1.Coder
   *  @see com.obvivia.asn1.DecodeFailedException
   *  @see com.obvivia.asn1.DecodeNotSupportedException
   *  @see com.obvivia.asn1.EncodeFailedException
   *  @see com.obvivia.asn1.EncodeNotSupportedException
   *  @see java.lang.Exception
   */
  public Exception decodeExitStatus() { return mDecodeExitStatus; }

  /**
   *  Encode timing statistics.
   *  <p>
   *  Returns average encode timing, or NaN if no timing is available.
   */
  public double averageEncodeTiming() {
    // NaN, not 0, signals missing timing, so callers must test with Double.isNaN.
    return mEncodeTiming != null ? mEncodeTiming.averageTiming() :
                                   Double.NaN;
  }

  /**
   *  Decode timing statistics.
   *  <p>
   *  Returns average decode timing, or NaN if no timing is available.
   */
  public double averageDecodeTiming() {
    return mDecodeTiming != null ? mDecodeTiming.averageTiming() :
                                   Double.NaN;
  }
}
