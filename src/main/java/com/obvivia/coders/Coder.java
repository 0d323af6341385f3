package com.obvivia.coders;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractDataPositions;
import com.obvivia.asn1.AbstractDataVisitor;
import com.obvivia.asn1.AbstractDataWithPositions;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.Position;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;
import com.obvivia.asn1.StorageManager;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.storage.OSSStorageManager;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintCheckerException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * <p>Declarative API for encoding and decoding ASN.1 data.</p>
 *
 *
 * <p>Provides two attributes:</p>
 *
 *
 * <p><code>variant</code> - Allows selecting between different variants of the
 * same encoding rule.</p>
 *
 *
 * <p><code>options</code> - Allows customising the behaviour of the encoder and
 * decoder. Only options that are common for all rules are defined in this
 * base class.</p>
 *
 *
 * <p>This class implements the common capabilities provided in all ASN.1
 * encoders and decoders. The encoding is controlled by setting options and
 * variant for the coder. Each coder has an <code>ASN1Project</code> instance.</p>
 */

public abstract class Coder extends AbstractDataVisitor implements GenericCoder {
    /**
     * Tracing enabled.
     */
    public static final int cDEBUG = 0x1;
    /**
     * Tracing of encapsulated and checked exceptions enabled.
     */
    public static final int cDEBUG_ERRS = 0x2;
    /**
     * Strict coding mode.
     */
    public static final int cSTRICT_CODING = 0x80;
    /**
     * Constraint checking is disabled.
     */
    public static final int cNOCONSTRAIN = 0x4;
    /**
     * Enable relaxed decoding.
     */
    public static final int cRELAX = 0x40;
    /**
     * Encode or decode a contained value.
     */
    public static final int cENCDEC_CONTAINED_VALUE = 0x20;
    /**
     * Ignore deferred decoding.
     */
    public static final int cIGNORE_DEFER_DECODING = 0x10;

    /**
     * Makes the coder open and close resolver scopes in
     * {@link #openScope(TypeInfo)} and {@link #closeScope(TypeInfo)}.
     */
    public static final int cAUTOMATIC_ENCDEC = 0x8;
    /**
     * Compact mode.
     */
    public static final int cCOMPACT = 0x80;
    /**
     * Return positions for the encoded data.
     */
    public static final int cPOSITIONS = 0x0800;
    /**
     * Identifies an XER coder interface.
     */
    public static final int cXER_CODER_INTERFACE = 0x0400;

    /**
     * Specific option. Indicates that the encoder should not write the
     * &lt;?xml?&gt; header.
     */
    public static final int cNO_XML_DECLARATION = 0x100;
    /**
     * Specific option. Enables throwing <code>RichDecoderException</code>
     * from the decoder.
     */
    public static final int cRICH_DECODER_EXCEPTIONS = 0x200;
    /**
     * Unknown mode of operation (encoding or decoding).
     */
    protected static final int cUNKNOWN = 0x00;
    /**
     * Encoding mode of operation.
     */
    protected static final int cENCODE = 0x01;
    /**
     * Decoding mode of operation.
     */
    protected static final int cDECODE = 0x02;
    /**
     * Maximum nesting level.
     */
    protected static final int cMAX_NESTING_LEVEL = 64;
    /**
     * Valid options mask.
     */
    protected static final int cVALID_OPTIONS = 0x0EFF;
    /**
     * Current coder variant.
     */
    protected int mVariant = 0;
    /**
     * Current coder options.
     */
    protected int mOptions = 0;
    /**
     * Current coder compatibility options.
     */
    protected int mCompatibility = 0;
    /**
     * The <code>ASN1Project</code> instance used by the coder
     */
    protected ASN1Project mProject = null;
    /**
     * The <code>ConstraintChecker</code> instance used by the coder.
     */
    protected ConstraintChecker mConstraintChecker = null;
    /**
     * The <code>Tracer</code> instance used by the coder.
     */
    protected Tracer mTracer = null;
    /**
     * Mode of operation of the coder.
     */
    protected int mOperation = cUNKNOWN;
    protected Resolver mResolver = null;
    /**
     * Allocated memory in the current encoding/decoding session.
     */
    Vector mAllocations = null;
    protected StorageManager mStorageManager = null;
    protected int mNestingLevel = 0;
    protected AbstractDataPositions mPositions = null;
    protected int mPDUSize = 0;
    protected AbstractData mContainer = null;
    
    /**
     * Creates a new <code>Coder</code> instance for use with an
     * <code>ASN1Project</code>
     *
     * @param project The project used by the newly created coder.
     */
    protected Coder(ASN1Project project) {
        // These setters call overridable methods. An override runs before the subclass's own
        // fields are initialized.
        setProject(project);
        setVariant(defaultVariant());
        setOptions(defaultOptions());
        setCompatibility(defaultCompatibility());
        mOperation = cUNKNOWN;
    }

    /**
     * Creates a new <code>Coder</code> instance for use with a project
     * using the following options.
     *
     * @param project The project used by the coder
     * @param variant coder variant to use
     * @param options user specified coder options
     * @param compatibility user specified coder compatibility options
     */
    protected Coder(ASN1Project project, int variant, int options, int compatibility) {
        setProject(project);
        setVariant(variant); // this shall ensure consistency with the
        // default variant enforced for the coder
        setOptions(options);
        setCompatibility(compatibility);
        mOperation = cUNKNOWN;
    }

    /**
     * Default constructor used when no project is given.
     */
    protected Coder() {
        this((ASN1Project)null);
    }

    /**
     * Allocates a <code>ConstraintChecker</code> instance for the coder. Please
     * note that a single instance of the <code>ConstraintChecker</code> class is
     * allocated for a coder. This instance will be reused.
     *
     * @return The <code>ConstraintChecker</code> instance created for the coder.
     */
    protected final ConstraintChecker getConstraintChecker() {
        // Created once on first use and reused for the life of the coder.
        if (mConstraintChecker == null) {
            mConstraintChecker = new ConstraintChecker(this);
        }

        return mConstraintChecker;
    }

    /**
     * Allows validation of constraints for the data element during encoding.
     *
     * @param data An object representing the data element to be checked.
     * @param info An object that represents metadata about the type of
     *        <code>data</code>, or null.
     * @return <code>true</code> if the object fulfils all constraints or
     *         <code>false</code> otherwise.
     * @throws EncoderException if the constraint check fails
     */
    public final boolean encValidate(AbstractData data, TypeInfo info)
            throws EncoderException {
        this.getConstraintChecker();

        try {
            return (info == null) ? mConstraintChecker.isValid(data)
                    : mConstraintChecker.isValid(data, info);
        } catch (ConstraintCheckerException ex) {
            // Checker failures keep their own descriptor. Any other exception becomes _other_error
            // with the original attached.
            throw new EncoderException(ex);
        } catch (Exception ex) {
            throw EncoderException.wrapException(new EncoderException(
                    ExceptionDescriptor._other_error, null, ex.toString()
                            + ", when checking constraints"), ex);
        }
    }

    /**
     * Allows validation of constraints for the data element during decoding.
     *
     * @param data An object representing the data element to be checked.
     * @param info An object that represents metadata about the type of
     *        <code>data</code>, or null.
     * @return <code>true</code> if the object fulfils all constraints or
     *         <code>false</code> otherwise.
     * @throws DecoderException if the constraint check fails
     */
    public final boolean decValidate(AbstractData data, TypeInfo info)
            throws DecoderException {
        this.getConstraintChecker();

        DecoderException ex = null;

        try {
            return (info == null) ? mConstraintChecker.isValid(data)
                    : mConstraintChecker.isValid(data, info);
        } catch (ConstraintCheckerException cce) {
            ex = new DecoderException(cce);
        } catch (Exception e) {
            ex = new DecoderException(ExceptionDescriptor._other_error, null,
                    e.toString() + ", when checking constraints");
        }

        if (ex != null) {
            // Rich data is attached only at nesting level 0, so it is added once at the top rather
            // than at every nested level.
            if (mNestingLevel == 0) {
                throw toDecoderException(ex, data);
            } else {
                throw ex;
            }
        }

        return false;
    }

    /**
     * Get ASN.1 resolver associated with this coder.
     *
     * @return ASN.1 resolver associated with this coder.
     */
    public final Resolver getResolver() {
        if (mResolver == null) {
            mResolver = new Resolver();
        }

        return mResolver;
    }

    public Tracer getTracer() {
        // A null tracer, including one set by setTracer(null), falls back to the subclass default.
        return (mTracer == null) ? getDefaultTracer() : mTracer;
    }

    public void setTracer(Tracer dmo) {
        mTracer = dmo;
    }

    public int setVariant(int value) {
        // An invalid variant is not rejected. The default is used and returned, so callers can see
        // which variant applies.
        if (validVariant(value)) {
            mVariant = value;
        } else {
            mVariant = defaultVariant();
        }

        return mVariant;
    }

    public int getVariant() {
        return mVariant;
    }

    public int setOptions(int options) {
        // This replaces all options, and bits outside validOptions() are dropped. With the base
        // mask 0x0EFF, setOptions(0x1101) keeps only 0x0001, so cNO_XML_DECLARATION (0x100) is
        // dropped too.
        mOptions = (validOptions() & options);

        return mOptions;
    }

    public boolean setOption(int option) {
        int bit;

        // Adds to the current options. Returns false when no bit of option is valid.
        bit = (validOptions() & option);
        mOptions |= bit;

        return bit != 0;
    }

    public int getOptions() {
        return mOptions;
    }

    public boolean getOption(int option) {
        return (mOptions & option) != 0;
    }

    public int clearOptions(int options) {
        int opts = validOptions() & options;
        // All requested bits are cleared, even invalid ones, but only the valid ones are reported
        // back.
        mOptions = mOptions & ~options;

        return opts;
    }

    public boolean clearOption(int option) {
        int opt = validOptions() & option;
        mOptions = mOptions & ~option;

        return opt != 0;
    }

    public int setCompatibility(int options) {
        // The base class allows no compatibility bits, so everything is dropped unless
        // validCompatibilityOptions is overridden.
        mCompatibility = (validCompatibilityOptions() & options);

        return mCompatibility;
    }

    public int getCompatibility() {
        return mCompatibility;
    }

    public boolean getCompatibility(int option) {
        return (mCompatibility & option) != 0;
    }

    public int clearCompatibility(int options) {
        int opts = validCompatibilityOptions() & options;
        mCompatibility = mCompatibility & ~options;

        return opts;
    }

    protected void  setProject(ASN1Project project) {
        mProject = project;
    }

    public ASN1Project getProject() {
        return mProject;
    }

    protected final void beginEncoding() {
        mOperation = cENCODE;
        // Nesting restarts for each top-level operation. endEncoding and endDecoding leave
        // mOperation unchanged.
        mNestingLevel = 0;
    }

    protected final void endEncoding() {
    }

    protected final void  beginDecoding() {
        mOperation = cDECODE;
        mNestingLevel = 0;
    }

    protected final void  endDecoding() {
    }

    public boolean encoding() {
        return mOperation == cENCODE;
    }

    public boolean decoding() {
        return (mOperation == cDECODE);
    }

    public final boolean constraintsEnabled() {
        return !getOption(cNOCONSTRAIN);
    }

    public final boolean tracingEnabled() {
        return getOption(cDEBUG);
    }

    public boolean isPDUDetectionAvailable() {
        return false;
    }

    protected int validOptions() {
        return getValidOptions();
    }

    protected int validCompatibilityOptions() {
        return 0;
    }

    protected boolean validVariant(int value) {
        return true;
    }

    protected int defaultVariant() {
        return 0;
    }

    protected int defaultOptions() {
        return 0;
    }

    protected int defaultCompatibility() {
        return 0;
    }

    public static int getValidOptions() {
        return cVALID_OPTIONS;
    }

    public int getNumberOfPaddingBits() {
        return 0;
    }

    public AbstractDataWithPositions decodeWithPositions(
            InputStream in, AbstractData container)
                throws DecoderException {
        AbstractData data;
        // Container recording positions of the decoded objects.
        AbstractDataPositions pos = new AbstractDataPositions();
        // The option and the map are removed in finally, even if decode throws. This also happens
        // when cPOSITIONS was already set before the call.
        setOption(cPOSITIONS);
        mPositions = pos;
        try {
            data = decode(in, container);
        } finally {
            clearOption(cPOSITIONS);
            mPositions = null;
        }
        // mPDUSize is not reset here; it holds whatever setPDUSize last stored.
        return new AbstractDataWithPositions(data, pos, mPDUSize);
    }

    protected void storePosition(
            AbstractData data, AbstractData container, int id, Position pos) {
        // mPositions is non-null only during decodeWithPositions or after configure shared it.
        // Callers should check positionsEnabled() first.
        mPositions.put(data, container, id, pos);
    }

    protected void storePosition(Object data, Position pos) {
        mPositions.put(data, pos);
    }    

    protected void setPDUSize(int pduSize) {
        mPDUSize = pduSize;
    }

    protected Position getPosition(Object data) {
        return mPositions.get(data);
    }

    /**
     * Returns <code>true</code> if relax decoding is enabled.
     *
     * @return <code>true</code> if relax mode is enabled
     */
    public final boolean relaxedDecodingEnabled() {
        return (mOptions & cRELAX) != 0;
    }

    /**
     * Returns <code>true</code> if the <code>cSTRICT_CODING</code> option was
     * set.
     *
     * @return <code>true</code> if this option was set.
     * @see #cSTRICT_CODING
     */
    public final boolean isStrictCodingEnabled() {
        // cSTRICT_CODING and cCOMPACT are both 0x80, so this also reports true when cCOMPACT is
        // set.
        return (mOptions & cSTRICT_CODING) != 0;
    }

    /**
     * Opens a resolver scope for a new embedding level when
     * <code>cAUTOMATIC_ENCDEC</code> is set.
     *
     * @param info The <code>TypeInfo</code> of the new level.
     */
    public void openScope(TypeInfo info) {
        if (getOption(cAUTOMATIC_ENCDEC)) {
            // This uses mResolver directly, so getResolver() must already have created it.
            if (info.isIncScope()) {
                mResolver.openChildScope();
            } else {
                mResolver.openScope();
            }
        }
    }

    /**
     * Closes the resolver scope of an embedding level when
     * <code>cAUTOMATIC_ENCDEC</code> is set.
     *
     * @param info The <code>TypeInfo</code> for the embedding level that it
     *        leaves
     * @throws DecoderException
     */
    public void closeScope(TypeInfo info)
                throws DecoderException {
        if (getOption(cAUTOMATIC_ENCDEC)) {
            if (info.isIncScope()) {
                mResolver.closeChildScope();
            } else {
                mResolver.closeScope();
            }
        }
    }

    /**
     * Get the <code>StorageManager</code> that this coder uses for storage
     * allocation and deallocation
     *
     * @return a StorageManager instance that this coder uses for storage
     *         allocation and deallocation
     */
    public StorageManager getStorageManager() {
        return (mStorageManager == null) ? OSSStorageManager.getInstance() : mStorageManager;
    }

    /**
     * Set the <code>StorageManager</code> instance used for allocation and
     * deallocation for the coder
     *
     * @param storageManager the <code>StorageManager</code> instance to set.
     */
    public void setStorageManager(StorageManager storageManager) {
        mStorageManager = storageManager;
    }

    /**
     * <p>Allocate a specified amount of memory. If the data object is itself a
     * storage manager it performs the allocation, otherwise the storage
     * manager assigned for the coder is used.</p>
     *
     * @param dataObject an <code>AbstractData</code> object from which the
     *        <code>storageManager</code> instance is to be obtained
     * @param size the amount of memory in bytes to allocate
     * @return <code>Storage</code> instance identifying the allocated memory
     * @throws StorageException storage error occurred while performing the
     *         operation
     */
    public final Storage allocate(AbstractData dataObject, int size)
            throws StorageException {
        // Each allocation is recorded so destroyAllocations can free it. If allocate throws,
        // nothing is recorded.
        Storage result = (dataObject instanceof StorageManager)
                ? ((StorageManager)dataObject).allocate(size) : getStorageManager().allocate(size);

        if (mAllocations == null) {
            mAllocations = new Vector();
        }

        mAllocations.addElement(result);

        return result;
    }

    /**
     * <p>Allocate a specified amount of memory using the storage manager
     * assigned for the coder.</p>
     *
     * @param size the amount of memory in bytes to allocate
     * @return <code>Storage</code> instance identifying the allocated memory
     * @throws StorageException storage error occurred while performing the
     *         operation
     */
    public final Storage allocate(int size)
            throws StorageException {
        Storage result = getStorageManager().allocate(size);

        if (mAllocations == null) {
            mAllocations = new Vector();
        }

        mAllocations.addElement(result);

        return result;
    }

    /**
     * Deallocate all allocations made by this coder in the current session.
     */
    protected void destroyAllocations() {
        int i;

        if (mAllocations != null) {
            int count = mAllocations.size();

            for (i = 0; i < count; i++) {
                // Failures are ignored so the remaining allocations are still released. The list
                // is kept, so calling this twice deallocates again; resetAllocations drops the
                // list.
                try {
                    ((Storage) mAllocations.elementAt(i)).deallocate();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reset the list of allocations recorded by the coder.
     */
    protected void resetAllocations() {
        if (mAllocations != null) {
            mAllocations = null;
        }
    }

    /**
     * Returns the coder to use for the given encoded_by metadata.
     * @param anEncoder an encoding metadata
     * @return this coder if <code>anEncoder</code> is null, otherwise the
     *         coder obtained from it
     */
    public GenericCoder getCoder(EncodedBy anEncoder) {
        GenericCoder coder = this;
        
        if (anEncoder != null) {
            coder = anEncoder.getCoder(mProject);
            // Only when isImplementedByOSS() holds is the coder cast to Coder and given this
            // coder's settings. Otherwise it is returned as obtained.
            if (anEncoder.isImplementedByOSS()) {
                this.configure((Coder)coder);
            }
        }
        
        return coder;
    }

    protected void configure(Coder coder) {
        // Options, compatibility and container are copied, but variant, tracer and project are
        // not. The positions map is shared only when positions are on, so nested results land in
        // the same map.
        coder.setOptions(getOptions());
        coder.setCompatibility(getCompatibility());
        if (this.positionsEnabled()) {
            coder.mPositions = mPositions;
        }
        coder.mContainer = mContainer;
    }

    /**
     * Converts an exception to a <code>DecoderException</code>. When
     * <code>cRICH_DECODER_EXCEPTIONS</code> is set, the exception is
     * enhanced to carry decoded data. Optionally the context trace is
     * appended.
     */
    protected DecoderException  toDecoderException(
            Exception ex, AbstractData decoded, TypeInfo type, FieldInfo field, int idx, boolean imp) {
        DecoderException ex1;

        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            ex1 = RichDecoderException.wrapDecoderException(ex);
            int where;
            int id = idx;

            // Decoded data is dropped for a type that is neither CollectionInfo nor ContainerInfo
            // when the exception carries no decoded data yet.
            if (((RichDecoderException) ex1).getDecodedData() == null && type != null && !(type instanceof CollectionInfo) && !(type instanceof ContainerInfo)) {
                decoded = null;
            }

            // Values of where: 1 means no field and no index, 2 field only (id taken from the
            // field), 3 index only, and 4 both.
            if (field == null && idx == -1) {
                where = 1;
            } else if (field == null) {
                where = 3;
            } else if (idx == -1) {
                where = 2;
                id = field.getFieldId();
            } else {
                where = 4;
            }
            ((RichDecoderException) ex1).pushData(decoded, where, id);
        } else {
            ex1 = DecoderException.wrapException(ex);
        }

        // The context trace is appended only when imp is true.
        if (imp) {
            ex1.appendToContextTrace(DecoderException.constructContext(type, field, idx));
        }

        return ex1;
    }

    protected DecoderException toDecoderException(
            ExceptionDescriptor descr, String databaseIterator, String extendedInfo,
                AbstractData decoded, TypeInfo type, FieldInfo field, int idx, boolean imp) {
        DecoderException ex;

        // The exception class depends on the option; both kinds then follow the same path as
        // above.
        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            ex = new RichDecoderException(descr, databaseIterator, extendedInfo);
        } else {
            ex = new DecoderException(descr, databaseIterator, extendedInfo);
        }
        return toDecoderException(ex, decoded, type, field, idx, imp);
    }

    protected DecoderException toDecoderException(
            Exception ex, AbstractData decoded) {
        DecoderException ex1;

        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            ex1 = RichDecoderException.wrapDecoderException(ex);

            // Existing decoded data is never overwritten with null.
            if (decoded != null) {
                ((RichDecoderException) ex1).setDecodedData(decoded);
            }
        } else {
            ex1 = DecoderException.wrapException(ex);
        }

        return ex1;
    }

    protected abstract Tracer getDefaultTracer();

    protected boolean pushAllocations(DecoderException ex) {
        // Returns false when rich exceptions are off or ex is not a RichDecoderException.
        // mAllocations may be null here.
        if (getOption(cRICH_DECODER_EXCEPTIONS) && ex instanceof RichDecoderException) {
            return ((RichDecoderException) ex).pushAllocations(mAllocations);
        } else {
            return false;
        }
    }

    protected boolean isXERCoderInterfaceEnabled() {
        return ((mOptions & cXER_CODER_INTERFACE) != 0);
    }

    public final boolean positionsEnabled() {
        return ((mOptions & cPOSITIONS) != 0 );
    }

    public void setContainer(AbstractData container) {
        mContainer = container;
    }

    public AbstractData getContainer() {
        return mContainer;
    }

    public void putBLOBPosition(Object ref, Position pos) {
        // This needs mPositions to be set, in the same way as storePosition.
        mPositions.put(ref, pos);
    }

    public Position getBLOBPosition(Object ref) {
        return mPositions.get(ref);
    }

    public abstract AbstractData decode(InputStream buffer, AbstractData data)
                throws DecoderException;

    public abstract OutputStream encode(AbstractData data, OutputStream buffer)
                throws EncoderException;
}
