package com.obvivia.asn1;

import com.obvivia.coders.exer.EXerCoder;

/**
 * The EXER coder for ASN.1.
 * 
 * <p>
 * This class is final; attempting to subclass will cause an error.
 * 
 *
 */
public final class EXERCoder extends Coder
    implements XMLCoder
{
    /**
     * ID string for EXER Coder.
     */
    public static final String ID = "Extended XML Encoding Rules (EXER) Coder";

    /**
     * Create an EXERCoder without metadata.
     */
    protected EXERCoder()
    {
	super();
    }

    /**
     * Create an EXERCoder with metadata.
     * 
     * @param project
     *            The ASN1Project containing metadata for the types this coder
     *            should operate on.
     */
    protected EXERCoder(ASN1Project project)
    {
	super(project);
    }
    
    /**
     * Encoder and decoder are separate instances. Both are set to variant 30, so they should be
     * kept matching.
     */
    protected com.obvivia.coders.Coder createEncoder(ASN1Project project)
    {
	com.obvivia.coders.Coder encoder = new EXerCoder(project);
	encoder.setVariant(EXerCoder.cBASIC_EXER);		
	
	return encoder;
    }
    protected com.obvivia.coders.Coder createDecoder(ASN1Project project)
    {
	com.obvivia.coders.Coder decoder = new EXerCoder(project);
	decoder.setVariant(EXerCoder.cBASIC_EXER);		
	
	
	return decoder;
    }
    EXerCoder getEncoder()
    { 
	// The cast holds as long as mEncoder comes from createEncoder above.
	return (EXerCoder)mEncoder;
    }

}
