package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.Coder;
import com.obvivia.metadata.AllExcept;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.CompoundConstraint;
import com.obvivia.metadata.ConstrainedByConstraint;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ConstraintsRef;
import com.obvivia.metadata.ContainedConstraint;
import com.obvivia.metadata.DurationRangeConstraint;
import com.obvivia.metadata.Except;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.InnerTypeConstraint;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.Intersections;
import com.obvivia.metadata.MultipleTypeConstraint;
import com.obvivia.metadata.PatternConstraint;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PropertySettingsConstraint;
import com.obvivia.metadata.RecurrenceRangeConstraint;
import com.obvivia.metadata.SingleTypeConstraint;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TimePointRangeConstraint;
import com.obvivia.metadata.TypeConstraint;
import com.obvivia.metadata.UnimplementedConstraint;
import com.obvivia.metadata.Union;
import com.obvivia.metadata.Unions;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Hashtable;
import java.util.Vector;

/**
* Checks ASN.1 values against their constraints,
* validating the structure.
*/	
public class ConstraintChecker extends com.obvivia.asn1.AbstractDataVisitor
{
	/**
	 * Encoding rules given to the constructor; null unless the Coder constructor was used.
	 */
	Coder mCoder = null;
	/**
	 * Cache of compiled patterns keyed by PatternConstraint. getMatcher creates it on first use.
	 */
	protected Hashtable mRegisteredRematchers;
	/**
	 * The scope, the wrong-relation flag and the field-info reference are per-instance state.
	 * Predicates set and read them between calls, so each checker carries state across one
	 * validation.
	 */
	protected Vector mCurrentScope = null;
	protected boolean mIsWrongRelation = false;
	protected FieldInfo mFieldInfoRef = null;
	/**
	* Default constructor.
	*/
	public ConstraintChecker()
	{
	}

	/**
	* Constructor that specifies external encoding rules.
	*/
	public ConstraintChecker( Coder coder )
	{
		mCoder = coder;
	}

	Coder getCoder()
	{
		return mCoder;
	}

	/**
	* Entry point function.
	* Performs all constraint validations on <code>AbstractData</code>
	* <code>data</code> based on its intrinsic TypeInfo.
	* @param data	Value to be processed.
	* @return	<code>true</code> if the value is valid.
	*/
	public boolean isValid( com.obvivia.asn1.AbstractData data )
			throws ConstraintCheckerException
	{
		try
		{
			// Uses the value's own type information. A ConstraintCheckerException passes through
			// wrapException unchanged; any other exception is wrapped.
			return isValid( data, data.getTypeInfo() );
		}
		catch (Exception e)
		{
			throw ConstraintCheckerException.wrapException( e );
		}
	}

	/**
	* Entry point function.
	* Performs all constraint validations on <code>AbstractData</code>
	* <code>data</code> based on the provided TypeInfo.
	* @param data		Value to be processed.
	* @param typeInfo	Constraints from typeInfo are used.
	* @return	<code>true</code> if the value is valid.
	* @exception	ConstraintCheckerException
	*					this exception specifies a reason why the value
	*					was considered invalid.
	*/
	public boolean isValid( com.obvivia.asn1.AbstractData data,
							com.obvivia.metadata.TypeInfo typeInfo )
			throws ConstraintCheckerException
	{
		try{
			// Dispatches on the value's runtime class through primitive(). A false result is
			// turned into an exception, so this method returns true or throws and never returns
			// false.
			if( !primitive( data ).checkConstraints( this, data, 
				typeInfo, typeInfo.getConstraints() ) )
			{
				throw new ConstraintCheckerException(
					ExceptionDescriptor._constraint_violated, null,
					"check PDU " + typeInfo.getASN1TypeName());
			}
			return true;
		}catch( ConstraintCheckerException e )
		{
			// Adds the top-level type to the context trace. -1 is passed here, where
			// ContainerConstraints passes the index of the failing element.
			e.appendToContextTrace(
				ConstraintCheckerException.constructContext(
					typeInfo, null, -1 ) );

			throw e;
		}
		catch (Exception e)
		{
			// Any other exception becomes an _other_error ConstraintCheckerException that keeps
			// the original as back trace.
			throw ConstraintCheckerException.wrapException( e );
		}
	}

	/**
	 *  Interface defining REAL selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Real obj )
	{
		// Each overload maps one value class to a shared static primitive. Scalars, times and
		// character strings use PrimitiveConstraints. Structured types use CollectionConstraints,
		// ChoiceConstraints or OpenTypeConstraints. SEQUENCE OF and SET OF use
		// ContainerConstraints.
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining BITSTRING selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.BitString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining BMPString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.BMPString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining BOOLEAN selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.BOOLEAN obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining CHOICE selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Choice obj )
	{
		return ChoiceConstraints.c_primitive;
	}

	/**
	 *  Interface defining DecimalReal selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.DecimalReal obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining EMBEDDED PDV selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.EmbeddedPDV obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining ENUMERATED selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Enumerated obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining EXTERNAL selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.External  obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining GeneralizedTime selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.GeneralizedTime obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining GeneralString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.GeneralString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining GraphicString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.GraphicString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining HUGEINTEGER selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeInteger obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining IA5String selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.IA5String obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining InstanceOf selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.InstanceOf obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining INTEGER selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.INTEGER obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining MixedReal selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.MixedReal obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining NULL selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Null obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining NumericString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.NumericString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining ObjectDescriptor selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.ObjectDescriptor obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining OctetString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.OctetString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining OBJECTIDENTIFIER selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.ObjectIdentifier obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining RELATIVE-OID selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.RelativeObjectIdentifier obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining OpenType selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.OpenType obj )
	{
		return OpenTypeConstraints.c_primitive;
	}

	/**
	 *  Interface defining PrintableString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.PrintableString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining SEQUENCE selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Sequence obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining SEQUENCE_OF selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.SequenceOf obj )
	{
		return ContainerConstraints.c_primitive;
	}

	/**
	 *  Interface defining SET selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.Set obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining SET_OF selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.SetOf obj )
	{
		return ContainerConstraints.c_primitive;
	}

	/**
	 *  Interface defining TeletexString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.TeletexString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UniversalString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UniversalString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UTCTime selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UTCTime obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UTF8String selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UTF8String obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UTF8String16 selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UTF8String16 obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UTF8String32 selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UTF8String32 obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining VideotexString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.VideotexString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining VisibleString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.VisibleString obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Interface defining UNRESTRICTED CHARACTER STRING selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.UnrestrCharacterString obj )
	{
		return CollectionConstraints.c_primitive;
	}

	/**
	 *  Interface defining DEFERRED COMPONENT selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.DeferredComponent obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *	ISO8601Time selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.AbstractISO8601Time obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *	ISO8601String selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.ISO8601String obj )
	{
		return PrimitiveConstraints.c_primitive;
	}

	/**
	 *  Primitive selector method.
	 *  Picks suitable Primitive based on Type of an instance <code>obj</code>.
	 *	@param obj	Value to be processed.
	 *	@return		Primitive object to be used for processing the appropriate class.
	 */
	ConstraintCheckerPrimitive primitive( AbstractData obj )
	{
		// selectPrimitive calls back the getPrimitive overload matching the value's class. The
		// Object it returns is cast here, so every overload must return a
		// ConstraintCheckerPrimitive or this throws ClassCastException.
		return (ConstraintCheckerPrimitive) obj.selectPrimitive( this );
	}

	/**
	 *	HugeBitString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeBitString obj )
	{
		// Most Huge* classes map to IgnoreConstraints rather than to the primitive of their
		// non-huge counterpart.
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *	HugeOctetString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeOctetString obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *	HugeString selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeString obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *	Overrides method from AbstractDataVisitor.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeBMPString obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *  Overrides method from AbstractDataVisitor.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeUTF8String16 obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *  Interface defining HugeOpenType selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeOpenType obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *  Interface defining HugeDeferredComponent selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeDeferredComponent obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *	HugeSequenceOf selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeSequenceOf obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 *	HugeSetOf selectPrimitive(...) method.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeSetOf obj )
	{
		return IgnoreConstraints.c_primitive;
	}

	/**
	 * Unlike the other Huge* classes, the relay-safe SEQUENCE, SET and CHOICE use the same
	 * primitives as their ordinary forms.
	 */
	protected Object	getPrimitive( com.obvivia.asn1.HugeRelaySafeSequence obj )
	{
		return CollectionConstraints.c_primitive;
	}
	
	protected Object	getPrimitive( com.obvivia.asn1.HugeRelaySafeSet obj )
	{
		return CollectionConstraints.c_primitive;
	}

	protected Object	getPrimitive( com.obvivia.asn1.HugeRelaySafeChoice obj )
	{
		return ChoiceConstraints.c_primitive;
	}	
	protected Object	getPrimitive( com.obvivia.asn1.ContainingBitString obj )
	{
		// Bit and octet strings with contained types use ContainingConstraints. Their huge forms
		// map to IgnoreConstraints.
		return ContainingConstraints.c_primitive;
	}
	
	protected Object	getPrimitive( com.obvivia.asn1.ContainingOctetString obj )
	{
		return ContainingConstraints.c_primitive;
	}
	
	protected Object	getPrimitive( com.obvivia.asn1.HugeContainingBitString obj )
	{
		return IgnoreConstraints.c_primitive;
	}
	
	protected Object	getPrimitive( com.obvivia.asn1.HugeContainingOctetString obj )
	{
		return IgnoreConstraints.c_primitive;
	}	

	ConstraintPredicate	predicate( Constraints obj )
	{
		// Double dispatch: the Constraints subclass calls back the getPredicate overload for its
		// own class. Each overload returns that predicate's shared static instance.
		return obj.getPredicate( this );
	}

	public ConstraintPredicate getPredicate( SingleValueConstraint c)
	{
		return SingleValueConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( ContainedConstraint c)
	{
		return ContainedConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( ValueRangeConstraint c)
	{
		return ValueRangeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( TimePointRangeConstraint c)
	{
		return TimePointRangeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( DurationRangeConstraint c)
	{
		return DurationRangeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( RecurrenceRangeConstraint c)
	{
		return RecurrenceRangeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( PermittedAlphabetConstraint c)
	{
		return PermittedAlphabetConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( SizeConstraint c)
	{
		return SizeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( CompoundConstraint c)
	{
		return CompoundConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( ExtensibleConstraint c)
	{
		return ExtensibleConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( SingleTypeConstraint c)
	{
		return SingleTypeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( MultipleTypeConstraint c)
	{
		return MultipleTypeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( ConstrainedByConstraint c)
	{
		return ConstrainedByConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( TableConstraint c)
	{
		return TableConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( InnerTypeConstraint c)
	{
		return InnerTypeConstraintPredicate.c_predicate;
	}
	
	public ConstraintPredicate getPredicate( ComponentRelationConstraint c)
	{
		return ComponentRelationConstraintPredicate.c_predicate;
	}
	
	public ConstraintPredicate getPredicate( TypeConstraint c)
	{
		return TypeConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( ConstraintsRef c)
	{
		return ConstraintsRefPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( Union c)
	{
		return UnionConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( Unions c)
	{
		return UnionsConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( Intersection c)
	{
		return IntersectionConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( Intersections c)
	{
		return IntersectionsConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( Except c)
	{
		return ExceptConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( AllExcept c)
	{
		return AllExceptConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( PropertySettingsConstraint c)
	{
		return PropertySettingsConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( PatternConstraint c)
	{
		return PatternConstraintPredicate.c_predicate;
	}

	public ConstraintPredicate getPredicate( UnimplementedConstraint c)
	{
		return UnimplementedConstraintPredicate.c_predicate;
	}

	/**
	 * Compiles each pattern once per checker and reuses it on later matches. Lookup uses the
	 * Hashtable, that is equals and hashCode of PatternConstraint, so equal constraints share one
	 * matcher. A null constraint makes Hashtable throw NullPointerException.
	 */
	REMatcher getMatcher( PatternConstraint c )
	{
		REMatcher rep;

		if ( mRegisteredRematchers == null )
		{
			mRegisteredRematchers = new Hashtable();
		}

		if ( mRegisteredRematchers.containsKey( c ) )
		{
			rep = ( REMatcher )mRegisteredRematchers.get( c );
		}
		else
		{
			// The regexp dump is compiled only on the first request for this constraint.
			rep = new REMatcher( c.getRegexpDump() );
			mRegisteredRematchers.put( c, rep );
		}

		return rep;
	}

	Vector getCurrentScope() { return mCurrentScope; }

	void setCurrentScope( Vector currentScope )
	{
		mCurrentScope = currentScope;
	}

	/**
	 * Set by relation predicates while checking; it stays set until a caller resets it.
	 */
	boolean getIsWrongRelation() { return mIsWrongRelation; }

	void setIsWrongRelation( boolean isWrongRelation )
	{
		mIsWrongRelation = isWrongRelation;
	}

	FieldInfo getFieldInfoRef() { return mFieldInfoRef; }

	void setFieldInfoRef( FieldInfo fieldInfoRef )
	{
		mFieldInfoRef = fieldInfoRef;
	}
}
