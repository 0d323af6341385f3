/*
 * Validates values whose primitive is this class (SequenceOf and SetOf). It first checks the
 * container itself with PrimitiveConstraints, then checks each element against the element type's
 * constraints.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

public class ContainerConstraints extends ConstraintCheckerPrimitive
{
	static ConstraintCheckerPrimitive c_primitive = 
		new ContainerConstraints();
					
	boolean checkConstraints( ConstraintChecker classNamePattern,
									 AbstractData generatedClassObj,
									 TypeInfo generatedClassInfo,
									 Constraints constraintsObj )
		throws ClassNotFoundException, 
			   ConstraintCheckerException, 
			   MetadataException
	{
		boolean b = true;
		
		ContainerInfo cinfo = (ContainerInfo) generatedClassInfo;
		// The container-level result is kept in b rather than returned, so the elements are still
		// checked when it is false.
		b = PrimitiveConstraints.c_primitive.
			checkConstraints( classNamePattern, generatedClassObj, cinfo, constraintsObj );

		AbstractData cont;
		int i = 0,n=0;
		TypeInfo elty = null;
		try
		{
			cont = generatedClassObj;
			n = ((AbstractContainer)cont).getSize();
			// An empty container yields only the container-level result.
			if ( n<= 0) return b;
			AbstractData obj = ((AbstractContainer)cont).getElement( 0 );
			elty = cinfo.getElementType();
			
			// The primitive chosen from element 0 is reused for every element.
			ConstraintCheckerPrimitive prim = classNamePattern.primitive( obj );
			
			for( i=0; i<n; i++ )
			{
				if ( i>0 ) obj = ((AbstractContainer)cont).getElement( i );
				// Because of &&, once b is false the later elements are not checked.
				b = b && prim.checkConstraints( classNamePattern, obj, elty,elty.getConstraints() );
			}						
		}
		catch (ConstraintCheckerException exc )
		{
			// Records the element type and the failing index. For example, a failure in the third
			// element records i = 2.
			exc.appendToContextTrace(
				ConstraintCheckerException.constructContext( 
					elty, null, i));

			throw exc;
		}
		
		return b;
	}
}
