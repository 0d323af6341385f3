/*
 * Models a PKCS-8 EncryptedPrivateKeyInfo as a two-field ASN.1 SEQUENCE: an encryption algorithm
 * identifier followed by the encrypted data. Both this class and the nested EncryptionAlgorithm
 * keep their fields in the inherited mComponents array under fixed slot indexes. The getters,
 * setters, createInstance and the static type metadata all use those same indexes. The metadata
 * binds the algorithm OID to the keyEncryptionAlgorithms object set in PKCS_8, and the parameters
 * open type is tied to that same set through the OID field.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.TypeInfo;

public class EncryptedPrivateKeyInfo extends Sequence {

/* Initialization of type information */

   private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo (new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "EncryptedPrivateKeyInfo",null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedPrivateKeyInfo"), new com.obvivia.metadata.QName("PKCS-8","EncryptedPrivateKeyInfo"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedPrivateKeyInfo$EncryptionAlgorithm")), "encryptionAlgorithm", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedData")), "encryptedData", 1, 2, null) }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement( (short)16, 0) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement( (short)4, 1) } ) }), 0, null, null);

/* Constructors */

public EncryptedPrivateKeyInfo() {
// Slot 0 holds the algorithm and slot 1 the encrypted data; both stay null until initComponents or
// the setters fill them.
mComponents = new AbstractData[2];
}
public EncryptedPrivateKeyInfo(EncryptedPrivateKeyInfo.EncryptionAlgorithm encryptionAlgorithm, EncryptedData encryptedData ) {
// The arguments are stored by reference, so a null argument leaves its slot null and later changes
// to a passed object show up in this sequence.
mComponents = new AbstractData[2];
setEncryptionAlgorithm(encryptionAlgorithm);
setEncryptedData(encryptedData);
}

/* Methods */

public void initComponents() {
// Replaces whatever was in both slots with fresh empty instances, so calling it after the setters
// discards their values.
mComponents[0] = new EncryptedPrivateKeyInfo.EncryptionAlgorithm();
mComponents[1] = new EncryptedData();
}

/**
 * Maps a field number to a new empty instance of that field's type, in the same order as the
 * fields in c_typeinfo; for example, 1 yields an EncryptedData.
 */
public AbstractData createInstance(int fieldNumber) {
AbstractData data;
switch(fieldNumber) {
case 0: data = new EncryptedPrivateKeyInfo.EncryptionAlgorithm();
break;
case 1: data = new EncryptedData();
break;
// Only field numbers 0 and 1 exist, so any other value throws InternalError instead of returning
// null.
default: throw new InternalError("AbstractCollection.createInstance()");
}
return data;
}

public EncryptedPrivateKeyInfo.EncryptionAlgorithm getEncryptionAlgorithm() {
// Returns the stored object itself, not a copy, so edits to it change this sequence.
return (EncryptedPrivateKeyInfo.EncryptionAlgorithm)mComponents[0];
}
public void setEncryptionAlgorithm(EncryptedPrivateKeyInfo.EncryptionAlgorithm encryptionAlgorithm) {
mComponents[0] = encryptionAlgorithm;
}
public EncryptedData getEncryptedData() {
return (EncryptedData)mComponents[1];
}
public void setEncryptedData(EncryptedData encryptedData) {
mComponents[1] = encryptedData;
}
public TypeInfo getTypeInfo() { return c_typeinfo; }

public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
/**
 * Reports the outer type as a PDU; the nested EncryptionAlgorithm does not override isPDU.
 */
public boolean isPDU() { return true; }

/**
 * Holds an OID and optional parameters. Its metadata constrains the OID (tag 6) to column 0 of
 * keyEncryptionAlgorithms. It ties the parameters open type to column 1 of that set through a
 * relation that points back at field 0. The tag decoder has an entry only for tag 6; field 1 has
 * null there because the open type carries no fixed tag.
 */
public static class EncryptionAlgorithm extends Sequence {

/* Initialization of type information */

   private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo (new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE",null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedPrivateKeyInfo$EncryptionAlgorithm"), new com.obvivia.metadata.QName("builtin","SEQUENCE"), 530, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {6}, new com.obvivia.metadata.XTags(0, null, "OBJECT_IDENTIFIER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier"), new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER") , 18, new com.obvivia.metadata.TableConstraint(PKCS_8.keyEncryptionAlgorithms, 0), null)), "algorithm", 0, 274, null),  new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS_8.keyEncryptionAlgorithms, 1), new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] { new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedPrivateKeyInfo$EncryptionAlgorithm"), 0), 0) })), new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS_8.keyEncryptionAlgorithms, 1), new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] { new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","EncryptedPrivateKeyInfo$EncryptionAlgorithm"), 0), 0) })))), "parameters", 1, 3, null) }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement( (short)6, 0) } ), null }), 0, null, null);

/* Constructors */

public EncryptionAlgorithm() {
mComponents = new AbstractData[2];
}
public EncryptionAlgorithm(ObjectIdentifier algorithm, OpenType parameters ) {
mComponents = new AbstractData[2];
setAlgorithm(algorithm);
setParameters(parameters);
}
/**
 * Leaves slot 1 null, for use when an algorithm is given without parameters.
 */
public EncryptionAlgorithm(ObjectIdentifier algorithm ) {
mComponents = new AbstractData[2];
setAlgorithm(algorithm);
}

/* Methods */

public void initComponents() {
mComponents[0] = new ObjectIdentifier();
// Creates an empty OpenType for parameters even though the field is optional; deleteParameters can
// mark it absent afterwards.
mComponents[1] = new OpenType();
}

public AbstractData createInstance(int fieldNumber) {
AbstractData data;
switch(fieldNumber) {
case 0: data = new ObjectIdentifier();
break;
case 1: data = new OpenType();
break;
default: throw new InternalError("AbstractCollection.createInstance()");
}
return data;
}

public ObjectIdentifier getAlgorithm() {
return (ObjectIdentifier)mComponents[0];
}
public void setAlgorithm(ObjectIdentifier aValue) {
mComponents[0] = aValue;
}
public OpenType getParameters() {
return (OpenType)mComponents[1];
}
public void setParameters(OpenType aValue) {
mComponents[1] = aValue;
}
/**
 * Presence is decided by the inherited componentIsPresent check on slot 1, not by this class.
 */
public boolean hasParameters() {
return componentIsPresent(1);
}
public void deleteParameters() {
// Marks slot 1 absent through the inherited setComponentAbsent rather than assigning null directly
// here.
setComponentAbsent(1);
}
public TypeInfo getTypeInfo() { return c_typeinfo; }

public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
}
