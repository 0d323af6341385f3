/*
 * Holds a set of GeneralName values as an ASN.1 sequence, either built from a caller's Set or
 * decoded from bytes into a new HashSet.
 */
package zenvetia.core.crypto.x509;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;

public class GeneralNames
extends Asn1Sequence
{
        private Set names;

        public GeneralNames(Set names)
        {
                this.names = names;

                // Components follow the set's iteration order, which a HashSet does not fix. Every
                // element must be a GeneralName.
                for(Iterator i=names.iterator(); i.hasNext(); )
                {
                        addComponent((GeneralName)i.next());
                }
        }

        public GeneralNames(byte[] encodeable)
                throws Asn1Exception
        {
                doDecode(encodeable);

                names = new HashSet();
                for(int i=0; i < components.size(); i++)
                        names.add(new GeneralName(((Asn1Object)components.elementAt(i)).encode()));
        }

        /**
         * Returns the stored set itself, which is the caller's own set when built from one.
         */
        public Set getNames() { return names; }
}
