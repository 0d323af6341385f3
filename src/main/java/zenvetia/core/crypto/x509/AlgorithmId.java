/*
 * Builds and parses an algorithm identifier as an ASN.1 sequence. The first component is an object
 * identifier. The optional second component holds parameters: a NULL, an octet string taken as an
 * IV, an encoded AlgorithmParameters value, or a second object identifier. Building constructors
 * add components directly. Decoding constructors fill the sequence with doDecode and then inspect
 * the components to set oid, iv, params, encodedParams or ecdsaoid. Which of these fields end up
 * non-null depends on the constructor used, so any getter may return null.
 */
package zenvetia.core.crypto.x509;

import java.io.IOException;
import java.security.AlgorithmParameters;

import zenvetia.core.crypto.asn1.Asn1Null;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.oid.OID;

public class AlgorithmId
    extends Asn1Sequence
{
    private String oid;
    /**
     * Set from an octet-string parameter, either passed in as a byte array or found while
     * decoding.
     */
    private byte[] iv;
    /**
     * Set only by the Object constructor, when a decoded sequence's second component is itself an
     * object identifier; read through getOid2.
     */
    private String ecdsaoid;

    /**
     * Null when the parameters are absent, are NULL, or could not be loaded from the provider.
     */
    private AlgorithmParameters params;

    /**
     * DER of the decoded parameter component. It is set only by the byte-array constructor when it
     * reaches the provider path, and is returned by getp.
     */
    private byte[] encodedParams;

    /**
     * Always appends an explicit NULL as the parameters component.
     */
    public AlgorithmId(String oid)
    {
        this.oid = oid;
        addComponent(new ObjectIdentifier2(oid));
        params = null;
        addComponent(new Asn1Null());
    }

	/**
	 * Writes only the object identifier and no parameters component, whatever the flag's value,
	 * giving a one-element sequence.
	 */
	public AlgorithmId(String oid, boolean addNull) {
        this.oid = oid;
        addComponent(new ObjectIdentifier2(oid));
	}
    /**
     * A null argument yields a NULL parameter. An AlgorithmParameters yields its own encoding
     * re-decoded as an ASN.1 object. Any other argument must be a byte array, which is stored as
     * the IV and written as an octet string. An IOException while encoding is rethrown as
     * Asn1Exception.
     */
    public AlgorithmId(String oid,
                       Object encodeable)
            throws Asn1Exception
    {
        try
        {
            if( encodeable == null || encodeable instanceof AlgorithmParameters )
            {
                this.oid = oid;
                addComponent(new ObjectIdentifier2(oid));

                if (encodeable == null)
                    addComponent(new Asn1Null());
                    else
                    {
                params = (AlgorithmParameters)encodeable;
                addComponent(Asn1Object.decode(params.getEncoded()));
            }
            }
            else
            {
                this.oid = oid;
                addComponent(new ObjectIdentifier2(oid));

                iv = (byte[])encodeable;

                addComponent(new Asn1OctetString(iv));
            }
        }
        catch(IOException e)
        {
            throw new Asn1Exception(e.toString());
        }
    }

    public AlgorithmId(byte[] encodeable) throws Asn1Exception
    {

        doDecode(encodeable);

        // Component 0 must be an object identifier, or the cast fails.
        oid = ((ObjectIdentifier2)components.elementAt(0)).
            getDottedString();

        // The second component is classified by trying casts in order: first NULL, then octet
        // string for the IV. Only if both fail is it handed to the provider as algorithm
        // parameters.
        if(components.size() > 1)
        {
            try
            {
                Asn1Null nullParams = (Asn1Null) components.elementAt(1);
                params = null;
            }
            catch(Exception e)
            {
               try
               {
                 iv = ((Asn1OctetString) components.elementAt(1)).getOctets();
               }
               catch(Exception e2)
               {
                 try
                 {
                   Asn1Sequence seq;
                   seq = (Asn1Sequence) components.elementAt(1);
                   Object p1 = seq.getComponents().elementAt(0);
                   Object p2 = seq.getComponents().elementAt(1);
                 }
                 catch (Exception e5)
                 {
                 }
                 try
                 {
                    // The provider lookup uses the algorithm name mapped from the OID. Any failure
                    // here or in init leaves params null instead of failing the constructor.
                    params = AlgorithmParameters.getInstance(OID.getAlgName(oid), ZenveTia.getProviderName());
                    Asn1Object obj=(Asn1Object)components.elementAt(1);
                    obj.encode();
                    encodedParams=obj.encode();
                    params.init(encodedParams);
                 }
                 catch (Exception e3)
                 {
                    params = null;
                 }

               }

            }
        }
    }
    /**
     * Accepts an already parsed object. An ObjectIdentifier2 sets oid. An Asn1Sequence is
     * re-encoded and decoded into this instance so that its components match. Neither path sets
     * params.
     */
    public AlgorithmId(Object encodeable) throws Asn1Exception
    {
      Object nested = null;

      if(encodeable instanceof ObjectIdentifier2)
      {
         ObjectIdentifier2 id = (ObjectIdentifier2)encodeable;
         oid = id.getDottedString();

         try
         {
           doDecode(id.encode());
         }
         catch(Exception e)
         {
           doDecode(id.getBytes());
         }
      }
      else if(encodeable instanceof Asn1Sequence)
         {
           Asn1Sequence seq = (Asn1Sequence) encodeable;

           doDecode(((Asn1Object)encodeable).encode());

           oid = ((ObjectIdentifier2)seq.getComponents().elementAt(0)).
               getDottedString();

           // Parameters are read only when the sequence has exactly two components. An octet
           // string becomes the IV, an object identifier becomes ecdsaoid, and other types are
           // ignored.
           if (seq.getComponents().size() == 2) {
               nested = seq.getComponents().elementAt(1);

             if (nested instanceof Asn1OctetString) {
                 iv = (((Asn1OctetString) nested).getBytes());
             }
             else if (nested instanceof ObjectIdentifier2) {
                 ecdsaoid = ( ( ObjectIdentifier2) nested).getDottedString();
             }
         }

      }
    }

    public String getOid() { return oid; }
    public String getOid2() { return ecdsaoid; }
    public AlgorithmParameters getParams() { return params; }
    public byte[] getIV() { return iv; }
	public byte[] getp() { return encodedParams; }

}
