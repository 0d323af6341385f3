package com.telrenex.asn1comp.pkixtsp;

/**
 * ASN.1 Type : Nodes
Original ASN.1 Text : 
    Nodes ::= SEQUENCE SIZE (1..MAX) OF Node

 */
public class Nodes extends com.obvivia.asn1.SequenceOf {
    
    /**
     * Constructs the collection object.
     */
    public Nodes() {
        super();
    }
    
    /**
     * Constructs the collection object containing the elements
     * specified in the array given.
     * @param nodes an array containing the initial elements.
     */
    public Nodes(Node[] nodes) {
        super(nodes);
    }
    
    /**
     * Adds the ASN.1 element to this collection.
     */
    public synchronized void add(Node node) {
        super.addElement(node);
    }
    
    /**
     * Sets the vector element at the specified position to be
     * the specified ASN.1 element.
     */
    public synchronized void set(Node node, int indx) {
        super.setElement(node, indx);
    }
    
    /**
     * Returns the ASN.1 element at the specified position.
     */
    public synchronized Node get(int indx) {
        return (Node)super.getElement(indx);
    }
    
    /**
     * Inserts the ASN.1 element as a component of this collection at 
     * the specified position.
     */
    public synchronized void insert(Node node, int indx) {
        super.insertElement(node, indx);
    }
    
    /**
     * Removes the specified ASN.1 element from this collection.
     */
    public synchronized void remove(Node node) {
        super.removeElement(node);
    }
    
    public com.obvivia.asn1.AbstractData createInstance() {
        return new Node();
    }

    private static final com.obvivia.metadata.ContainerInfo c_typeinfo = 
        new com.obvivia.metadata.ContainerInfo(
        new com.obvivia.metadata.Tags(
        new short[] { 16 }, 
        new com.obvivia.metadata.XTags(
        0, null, "Nodes", null)), 
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Nodes"), 
        new com.obvivia.metadata.QName("PKIXTSP", "Nodes"), 
        18, 
        new com.obvivia.metadata.SizeConstraint(
        new com.obvivia.metadata.ValueRangeConstraint(
        new com.obvivia.metadata.AbstractBounds(
        new com.obvivia.asn1.INTEGER(1), null, 0))), 
        new com.obvivia.metadata.Bounds(new Long(1), null), 
        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Node")));
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
