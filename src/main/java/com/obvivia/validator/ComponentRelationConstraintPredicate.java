/*
 * Checks a component relation (table) constraint on one component value. The info object set is
 * first looked up by this value in the table's lookup field, then narrowed by the value of each
 * related component, which is found in the scope tables kept by the ConstraintChecker. A related
 * component with no recorded value yet sets the wrong-relation flag and throws, which
 * CollectionConstraints uses to postpone the field and retry it. On a match, the value is recorded
 * in the innermost scope when its field is referenced, and an open type's decoded value is checked
 * against its own type's constraints.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

 class ComponentRelationConstraintPredicate
    extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = 
	new ComponentRelationConstraintPredicate();

boolean
checkPredicate(ConstraintChecker tc,
	       AbstractData data,
	       TypeInfo type,
	       Constraints constraints)
    throws ConstraintCheckerException
{   
    ComponentRelationConstraint crc = (ComponentRelationConstraint)constraints;
    TableConstraint tc1 = crc.getTableConstraint();
    ComponentRelations crs = crc.getComponentRelations();
    
    InfoObjectSet ios = tc1.getInfoObjectSet();
    int id1 = tc1.getLookupFieldIndex();
    

    try {
	Enumeration en = null;
	Vector scope = tc.getCurrentScope();
	// The innermost scope is the last table of the scope vector; it maps FieldInfo keys to values
	// recorded so far.
	Hashtable h = (Hashtable)scope.lastElement();
	AbstractData adata;
	boolean result = true;
	// The lookup still uses the open type itself; the decoded value is kept only for the type
	// check at the end, and an undecoded open type passes.
	if (data instanceof OpenType) {
	    adata = ((OpenType)data).getDecodedValue();
	    if (adata == null)
		return true;
	}
	else
	    adata = null;

	// Each lookup narrows the enumeration of matching objects; a null result stops the loop and
	// fails the match below.
	en = ios.lookup(en, id1, data);
	for (int cintByte=0; en!=null && cintByte<crs.count(); cintByte++) {
	    ComponentRelation cr = crs.getComponentRelations(cintByte);
	    int id2 = cr.getInfoFieldIndex();
	    FieldInfo fi = cr.getFieldInfo();
	    AbstractData data2;

	    if (!h.containsKey(fi)) {
		// Search the enclosing scopes, innermost first
		data2 = null;
		// The enclosing scopes are searched from size-2 down to 0. With three tables, index 1 is
		// checked before index 0.
		for (int level = scope.size()-2; level >= 0; level--) {
		    Hashtable h1 = (Hashtable)scope.elementAt(level);
		    Object adata1 = h1.get(fi);
		    // A field mapped to itself marks the relation as satisfied, so the check ends at once.
		    if (adata1 == fi) {
			result = true;
			return result;
		    }
		    data2 = (AbstractData)adata1;
		    if (data2 != null)
			break;
		}
	    }
	    else {
		Object adata1 = h.get(fi);
		if (adata1 == fi) 
		    return true;
		data2 = (AbstractData)adata1;
	    }
	    if (data2 == null) {
		// The flag separates an unresolved relation from a real mismatch for the caller.
		tc.setIsWrongRelation(true);
		throw new ConstraintCheckerException(ExceptionDescriptor._componentRelation,
						     null, 
						     null);
	    }
	    en = ios.lookup(en, id2, data2);
	}

	// With no matching object, an extensible set still passes; otherwise the message names the
	// decoded type or the raw value.
	if (en == null || !en.hasMoreElements()) {
	    if (ios.isExtensible()) 
		return true;
	    if (adata != null) 
		throw new ConstraintCheckerException(ExceptionDescriptor._componentRelation, null, 
				       "Value has invalid type "+
				       adata.getTypeInfo().getASN1TypeName());
	    throw new ConstraintCheckerException(ExceptionDescriptor._componentRelation, null, 
				       "Invalid data is "+data.toString());
	}
	
	FieldInfo fib = tc.getFieldInfoRef();
	// Recording the value lets later relations in this scope resolve against this field.
	if (fib.isReferenced())
	    h.put(fib, data);
	if (adata != null) {
	    TypeInfo adata_ti = adata.getTypeInfo();
	    ConstraintCheckerPrimitive cchecker;
	    cchecker = tc.primitive(adata);
	    result = cchecker.checkConstraints(tc, adata, adata_ti,
					       adata_ti.getConstraints());
	}
	return result;
    } catch (Exception e) {
	// Every exception, including those thrown above, leaves through wrapException.
	throw ConstraintCheckerException.wrapException(e);
    }
}

}
