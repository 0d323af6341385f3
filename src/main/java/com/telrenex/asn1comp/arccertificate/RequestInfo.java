/*
 * Holds an ASN.1 choice between a Null and an ARCCertRequest. Each setter stores the value and
 * then the matching flag, each has-method compares the current flag, and the static factories
 * build a fresh instance and call the setter. createInstance maps a flag back to an empty value of
 * the chosen type, and c_typeinfo lists the alternatives and the tags that select them.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RequestInfo extends Choice {
  public static RequestInfo createRequestInfoWith_null(Null ptr_null){
    RequestInfo choice = new RequestInfo();
    choice.set_null(ptr_null);
    return choice;
  }

  public boolean has_null(){
    return getChosenFlag() == _null_chosen;
  }

  public void set_null(Null ptr_null){
    // Stores the value and then the flag; a null argument is stored as is and still marks this
    // alternative as chosen.
    setChosenValue(ptr_null);
    setChosenFlag(_null_chosen);
  }
  public static RequestInfo createRequestInfoWithArcCertRequest(ARCCertRequest ptr_arcCertRequest){
    RequestInfo choice = new RequestInfo();
    choice.setArcCertRequest(ptr_arcCertRequest);
    return choice;
  }

  public boolean hasArcCertRequest(){
    return getChosenFlag() == arcCertRequest_chosen;
  }

  public void setArcCertRequest(ARCCertRequest ptr_arcCertRequest){
    setChosenValue(ptr_arcCertRequest);
    setChosenFlag(arcCertRequest_chosen);
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * Each flag is one more than its alternative's position in the descriptor's Fields, so
   * _null_chosen (1) pairs with field 0 and arcCertRequest_chosen (2) with field 1.
   */
  public static final int _null_chosen = 1;
  public static final int arcCertRequest_chosen = 2;

  @Override
  public AbstractData createInstance(int chosenFlag) {
    AbstractData instance;
    // Flags other than 1 and 2, including 0, throw InternalError.
    switch (chosenFlag) {
      case _null_chosen:
        instance = (AbstractData) new Null();
        break;
      case arcCertRequest_chosen:
        instance = (AbstractData) new ARCCertRequest();
        break;
      default:
        throw new InternalError("Choice.createInstance()");
    }
    return instance;
  }

  /**
   * With Tags holding no outer tag, the decoder picks the alternative from the inner tag: 0x05
   * selects field 0 and 0x10 selects field 1.
   */
  private static final ChoiceInfo c_typeinfo =
    new ChoiceInfo(
      // TypeInfoSpecification
      new Tags(
        null,
        new XTags(
          0,
          null,
          "RequestInfo",
          null)),
      new QName(
        "com.telrenex.asn1comp.arccertificate",
        "RequestInfo"), // QName
      new QName(
        "ARCCertificate",
        "RequestInfo"), // QName
      18,
      null,
      new Fields(
        // Fields
        new FieldInfo[] {
          new FieldInfo(
            new TypeInfoRef(
              new QName(
                "com.obvivia.asn1",
                "Null")), // TypeInfoRef
            "null",
            0,
            2),
          new FieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "ARCCertRequest")), // TypeInfoRef
            "arcCertRequest",
            1,
            2)
        }),
      0,
      new TagDecoder(
        // TagDecoder
        new TagDecoderElement[] {
          new TagDecoderElement(
            (short) 0x05,
            0),
          new TagDecoderElement(
            (short) 0x10,
            1)
        }),
      null
    );
}
