/*
 * Gives the GeneralNames list its own ASN.1 identity as SubjectAltName and inherits all element
 * handling from GeneralNames. Only the metadata changes: both type-info methods return a static
 * SEQUENCE OF GeneralName descriptor with tag 16, a size lower bound of 1 and no upper bound.
 * isPDU returns true.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class SubjectAltName extends GeneralNames {
   public SubjectAltName() {
   }

   public SubjectAltName(GeneralName[] names) {
      super(names);
   }

   /**
    * Overrides the inherited method, so this class reports its own name and size bound instead of
    * whatever GeneralNames returns.
    */
   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: SEQUENCE OF GeneralName, size 1..unbounded
   private static final ContainerInfo c_typeinfo = new ContainerInfo(
      new Tags(
         new short[]{(short) 16},
         new XTags(0, null, "SubjectAltName", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectAltName"),
      new QName("PKIX1Implicit88", "SubjectAltName"),
      18,
      new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1L), null),
      new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"))
   );

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
