package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 *
 * <p>ASN.1 Type Name: PathProcInput</p>
 * --------------------------------<br>
 * PathProcInput ::= SEQUENCE {
 *        acceptablePolicySet     AcceptablePolicySet,
 *        inhibitPolicyMapping    BOOLEAN DEFAULT FALSE  }
 * <br>
 */
public class PathProcInput extends Sequence {

    /**
     * <p>Default value for the inhibitPolicyMapping field.
     */
    public static final BOOLEAN inhibitPolicyMapping__default = new BOOLEAN(false);

    /**
     * <p>Default constructor for PathProcInput.
     */
    public PathProcInput() {
        mComponents = new AbstractData[2];
    }

    /**
     * <p>Constructs an PathProcInput instance.
     *
     * @param param_acceptablePolicySet value to assign to the
     *                                  acceptablePolicySet field.
     * @param param_inhibitPolicyMapping value to assign to the
     *                                  inhibitPolicyMapping field.
     * <p>A null value in any of its arguments means that field will
     * remain unassigned. It will not be replaced by its default
     * value.
     */
    public PathProcInput(
        // Use
        final AcceptablePolicySet param_acceptablePolicySet,

        // Use
        boolean param_inhibitPolicyMapping
    ) {
        mComponents = new AbstractData[2];

        setAcceptablePolicySet(param_acceptablePolicySet);
        setInhibitPolicyMapping(param_inhibitPolicyMapping);
    }

    /**
     * <p>Constructs an PathProcInput instance.
     *
     * @param param_acceptablePolicySet value to assign to the
     *                                  acceptablePolicySet field.
     * @param param_inhibitPolicyMapping value to assign to the
     *                                  inhibitPolicyMapping field.
     * <p>A null value in any of its arguments means that field will
     * remain unassigned. It will not be replaced by its default
     * value.
     */
    public PathProcInput(
        // Use
        final AcceptablePolicySet param_acceptablePolicySet,

        // Use
        final BOOLEAN param_inhibitPolicyMapping
    ) {
        mComponents = new AbstractData[2];

        setAcceptablePolicySet(param_acceptablePolicySet);
        setInhibitPolicyMapping(param_inhibitPolicyMapping);
    }

    /**
     * <p>Constructs an PathProcInput instance that has only
     * mandatory fields assigned.
     *
     * @param param_acceptablePolicySet value to assign to the
     *                                  acceptablePolicySet field.
     * <p>A null value in any of its arguments means that field will
     * remain unassigned.
     */
    public PathProcInput(
        // Use
        final AcceptablePolicySet param_acceptablePolicySet
    ) {
        mComponents = new AbstractData[2];

        setAcceptablePolicySet(param_acceptablePolicySet);
    }

    /**
     *  this method is for internal use.
     */
    public void initComponents() {
        mComponents[0] = new AcceptablePolicySet();
        mComponents[1] = new BOOLEAN();
    }
    
    /**
     *  this method is for internal use.
     */
    public AbstractData createInstance(int index) {
        AbstractData result;

        switch (index) {
            case 0:
                 result = new AcceptablePolicySet();
                 break;

            case 1:
                 result = new BOOLEAN();
                 break;

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return result;
    }


    /**
     *  Gets the <I>acceptablePolicySet</I> field.
     *
     *
     * @return the value of the field.
     */
    public AcceptablePolicySet getAcceptablePolicySet() {
        return (AcceptablePolicySet)mComponents[0];
    }

    /**
     *  Sets the <I>acceptablePolicySet</I> field to
     *  the specified value.
     *
     * @param paramValue value to assign to the
     *                   "acceptablePolicySet" field.
     */
    public void setAcceptablePolicySet(final AcceptablePolicySet paramValue) {
        mComponents[0] = paramValue;
    }


    /**
     *  Gets the <I>inhibitPolicyMapping</I> field.
     *
     * <p>Note: if the object's "inhibitPolicyMapping" field is unassigned,
     * this method will return the default value.</p>
     *
     * @return the value of the field.
     */
    public boolean getInhibitPolicyMapping() {
        return (hasInhibitPolicyMapping() ? ((BOOLEAN) mComponents[1]).booleanValue() : inhibitPolicyMapping__default.booleanValue());
    }

    /**
     *  Sets the <I>inhibitPolicyMapping</I> field to
     *  the specified value.
     *
     * <p>Note: this method will put boolean value
     * paramValue into the boolean field.</p>
     *
     * @param paramValue value to assign to the
     *                   "inhibitPolicyMapping" field.
     */
    public void setInhibitPolicyMapping(final boolean paramValue) {
        setInhibitPolicyMapping(new BOOLEAN (paramValue));
    }

    /**
     *  Sets the <I>inhibitPolicyMapping</I> field to
     *  the specified value.
     *
     * @param paramValue value to assign to the
     *                   "inhibitPolicyMapping" field.
     */
    public void setInhibitPolicyMapping(final BOOLEAN paramValue) {
        mComponents[1] = paramValue;
    }


    /**
     *  Sets the <I>inhibitPolicyMapping</I> field to be equal to its
     *  default value.
     */
    public void setInhibitPolicyMappingToDefault() {
        setInhibitPolicyMapping(inhibitPolicyMapping__default);
    }

    /**
     *  Indicates that the <I>inhibitPolicyMapping</I> field is optional and
     *  has a default value.
     *
     * @return true
     */
    public boolean hasDefaultInhibitPolicyMapping() {
        return true;
    }

    /**
     *  Indicates that the <I>inhibitPolicyMapping</I> field is optional
     *  and whether it contains a value.
     *
     * @return true: yes, false: no.
     */
    public boolean hasInhibitPolicyMapping() {
        return componentIsPresent(1);
    }

    /**
     *  Deletes the <I>inhibitPolicyMapping</I> field. If the
     *  "has" method discussed above returned false,
     *  then there is no effect.
     */
    public void deleteInhibitPolicyMapping() {
        setComponentAbsent(1);
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    private static final SequenceInfo c_typeinfo = new SequenceInfo (
        // Tags
        new Tags (
            new short[] {
                16
            },
            // XTags
            new XTags (
                0,
                null,
                "PathProcInput",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput"),

        // Absolute Name
        new QName ("PKIXDVCS", "PathProcInput"),

        // Flags
        18,

        // Constraints
        null,

        // FieldInfo
        new Fields (
            new SequenceFieldInfo[] {
                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput$AcceptablePolicySet")
                    ),

                    "acceptablePolicySet",

                    0,

                    // Flags
                    2,

                    null
                ),

                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.obvivia.asn1", "BOOLEAN")
                    ),

                    "inhibitPolicyMapping",

                    1,

                    // Flags
                    3,

                    PathProcInput.inhibitPolicyMapping__default
                )
            }
        ),

        // Length
        0,

        new TagDecoders (
            // Elements:
            new TagDecoder[] {
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)16, 0)
                    }
                ),
            
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)1, 1)
                    }
                )
            }
        ),

        // More
        0,

        null,

        null
    );


    /**
     * <p>ASN.1 Type Name: AcceptablePolicySet</p>
     * ----------------------------------<br>
     * SequenceOf of PolicyInformation
     */
    public static class AcceptablePolicySet extends SequenceOf {


        /**
         * <p>Default constructor for AcceptablePolicySet.
         */
        public AcceptablePolicySet() {
        }

        /**
         * <p>Constructs an AcceptablePolicySet instance.
         *
         * @param param_acceptablePolicySetElements the initial elements.
         */
        public AcceptablePolicySet(
            // Use
            final PolicyInformation[] param_acceptablePolicySetElements
        ) {
            super (param_acceptablePolicySetElements);
        }

        /**
         * <p>Adds a PolicyInformation element to the vector.
         *
         * @param paramValue the value to add.
         */
        public synchronized void add(PolicyInformation paramValue) {
            super.addElement (paramValue);
        }

        /**
         * <p>Sets the element value at index.
         *
         * @param paramValue the new value of the element.
         * @param index the index into the vector
         */
        public synchronized void set(PolicyInformation paramValue, int index) {
            super.setElement (paramValue, index);
        }

        /**
         * <p>Gets the element value at index.
         *
         * @param index the index into the vector.
         *
         * @return the object at the given index.
         */
        public synchronized PolicyInformation get(int index) {
            return (PolicyInformation)super.getElement (index);
        }

        /**
         * <p>Inserts a PolicyInformation element to the vector at the
         * specified index.
         *
         * @param paramValue the value to insert.
         * @param index the index into the vector.
         */
        public synchronized void insert(PolicyInformation paramValue, int index) {
            super.insertElement (paramValue, index);
        }

        /**
         * <p>Removes a PolicyInformation element from the vector.
         *
         * @param paramValue the value to remove.
         *
         */
        public synchronized void remove(PolicyInformation paramValue) {
            super.removeElement (paramValue);
        }

        /**
         *  this method is for internal use.
         */
        public AbstractData createInstance() {
            return new PolicyInformation();
        }

        /**
         *  this method is for internal use.
         */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /**
         *  this method is for internal use.
         */
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        private static final ContainerInfo c_typeinfo =
        new ContainerInfo (
            // Tags
            new Tags (
                new short[] {
                    16
                },
                new XTags (
                    0,
                    null,
                    "SEQUENCE_OF",
                    null
                )
            ),

            // Name
            new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput$AcceptablePolicySet"),

            // Absolute Name
            new QName ("builtin", "SEQUENCE OF"),

            // Flags
            18,

            // Constraints
            new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(
                        new INTEGER(1),
                        null,
                        0
                    )
                )
            ),

            // Bounds
            new Bounds (
                new Long(1L),
                null
            ),

            // Value Type Reference
            new TypeInfoRef (
                new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")
            )
        );

    }

}
