package com.obvivia.validator;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * 
 * A subtype of ConstraintCheckerPrimitive that has methods needed to check
 * ASN.1 type and value constraints for CollectionInfo types and values.
 * <p>
 * It also maintains the scopes used to resolve component relation
 * constraints of the components.
 * <blockquote>
 * For internal library use only.
 * </blockquote>
 * 
 * @see com.obvivia.asn1.AbstractCollection
 * @see com.obvivia.metadata.CollectionInfo
 */
public class CollectionConstraints
  extends ConstraintCheckerPrimitive
{
    
    static ConstraintCheckerPrimitive c_primitive =
	new CollectionConstraints();
        
/**
 * Checks the ASN.1 constraint of a Set or Sequence type or value.
 * Components whose component relations could not be resolved yet are
 * checked again after the remaining components.
 * @param tc A <code>ConstraintChecker</code> object instance or 
 * subclass instance used to report check results.
 * @param collection A Collection value instance
 * @param type The metadata corresponding to <code>collection</code>
 * @param constraints The element constraint of the collection value.
 * @exception MetadataException  The metadata information is invalid in 
 * some way
 * @exception ConstraintCheckerException  The constraint is invalid in 
 * some way
 * @exception ClassNotFoundException  The metadata corresponding to the 
 * constraint is missing.
 */
public boolean
checkConstraints(ConstraintChecker tc,
		 AbstractData collection,
		 TypeInfo type,
		 Constraints constraints)
  throws ClassNotFoundException, MetadataException, ConstraintCheckerException
{	
    boolean result = true;
       
    // With no metadata, the value passes unchecked.
    if (type == null)
	return result;
    
    CollectionInfo cinfo = (CollectionInfo)type;
    
    Vector clearScope = null;
    Vector clearScopeElement = null;
    // A new scope replaces the whole stack with one empty table. The previous stack is kept so
    // clean() can restore it.
    if (cinfo.isNewScope()) {
	Hashtable h = new Hashtable();
	clearScope = new Vector();
	clearScope.addElement(h);
	clearScopeElement = tc.getCurrentScope();
	tc.setCurrentScope(clearScope);
    }
    else {
	clearScope = tc.getCurrentScope();
	// An incremented scope pushes a table onto the current stack, and clean() pops it. Otherwise
	// the current innermost table is shared.
	if (cinfo.isIncScope()) {
	    Hashtable h = new Hashtable();
	    clearScope.addElement(h);
	}
	else {
	    if (clearScope != null)
		clearScope.lastElement();
	}
    }
  
    AbstractCollection acollection = (AbstractCollection)collection;
    FieldInfo finfo;
    Fields fields = cinfo.getFields();
    int fcount = fields.count();
    // Saved so clean() can restore the caller's field reference on every exit.
    FieldInfo finfoSave = tc.getFieldInfoRef();


    boolean wrongRelation = true;
    Vector wrongRelations = null;
    for (int i = 0; i < fcount; i++) {
	finfo = fields.getFieldInfo(i);
	if (finfo != null)
	    tc.setFieldInfoRef(finfo);

	// Once checkField returns false, the remaining fields are not checked.
	if (wrongRelation) {
	    try {
		wrongRelation = checkField(tc, finfo, acollection);
	    } catch (ConstraintCheckerException e) {
		// Only component relation failures are postponed, because they may resolve once later
		// fields record their values. Any other failure restores state and propagates.
		if (!tc.getIsWrongRelation()) {
    		    e.appendToContextTrace(e.constructContext(finfo.getTypeInfo(),
                					      finfo,
                					      -1));
		    clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
		    throw e;
		}
		
		if (wrongRelations == null) {
		    wrongRelations = new Vector();
		}
		wrongRelations.addElement(finfo);
		wrongRelation = true;
		// Reset so the next field's failure is classified on its own.
		tc.setIsWrongRelation(false);		
	    } catch (Exception e) {
		clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
		throw ConstraintCheckerException.wrapException(e);		
	    }
	}
    }

    if (wrongRelations != null) {
	// Retry the postponed fields until all pass or a full pass makes no progress
	while (true) {
	    ConstraintCheckerException lastException = null;
	    int size = wrongRelations.size();
	    int failed = 0;
	    // After the first field that passes, it is removed and the pass restarts, since its value
	    // may now resolve others. For example, with 3 postponed fields, if the second passes, the
	    // next pass runs over 2.
	    for (int i = 0; i < size; i++) {
		finfo = (FieldInfo)wrongRelations.elementAt(i);
		if (finfo != null)
		    tc.setFieldInfoRef(finfo);

		if (wrongRelation) {	    
		    try {
			wrongRelation = checkField(tc, finfo, acollection);
		    } catch (ConstraintCheckerException e) {
			e.appendToContextTrace(e.constructContext(finfo.getTypeInfo(),
								  finfo,
								  -1));
			// Trace context is added on every retry failure, before deciding whether to keep
			// waiting.
			if (!tc.getIsWrongRelation()) {
			    clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
			    throw e;
			}
			if (lastException == null)
			    lastException = e;
			tc.setIsWrongRelation(false);
			failed++;
			continue;
		    } catch (Exception e) {
			clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
			throw ConstraintCheckerException.wrapException(e);
		    }
		}
		wrongRelations.removeElementAt(i);
		failed = wrongRelations.size();
		break;
	    }
	    
	    if (failed == size) {
		clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
		// Left set so an enclosing collection treats this as a relation failure it may also
		// postpone.
		tc.setIsWrongRelation(true);
		throw lastException;
	    }
	    if (failed == 0)
		break;
	}
    }

    // Scope is restored before the collection's own constraints are checked. The returned result
    // combines that check with the components' results.
    clean(tc, cinfo, finfoSave, clearScope, clearScopeElement);
    ConstraintCheckerPrimitive cchecker = PrimitiveConstraints.c_primitive;
    return cchecker.checkConstraints(tc, collection, cinfo, constraints) && wrongRelation;
}

/**
 * Absent optional or extension components and removed ones pass. A deferred component is checked
 * through its decoded value and component type, and is skipped while undecoded.
 */
boolean 
checkField(ConstraintChecker tc, 
	   FieldInfo finfo, 
	   AbstractCollection acollection)
    throws ClassNotFoundException, MetadataException, ConstraintCheckerException
{
    boolean result = true;
    int index = -1;

    if (finfo.isOptional() || finfo.isExtension()) {
	if (finfo.isRemoved())
	    return result;		
	index = finfo.getFieldId();
	if (!acollection.componentIsPresent(index))
	    return result;
    }
    else
	index = finfo.getFieldId();
    if (result) {
	TypeInfo finfo_ti = finfo.getTypeInfo();
	AbstractData data;
	data = acollection.getComponent(index);	
	if (finfo.isDeferred()) {
	    data = ((AbstractOpenType)data).getDecodedValue();
	    finfo_ti = ((DeferredComponentInfo)finfo_ti).getComponentType();
	}
	if (data != null || !finfo.isDeferred()) {
	    ConstraintCheckerPrimitive cchecker;
	    // An absent mandatory component has no value to dispatch on.
	    if (data == null)
		throw new ConstraintCheckerException(ExceptionDescriptor._mandatory_field, null, finfo.getFieldName());
	    cchecker = tc.primitive(data);
	    result = cchecker.checkConstraints(tc, data, finfo_ti,
					       finfo_ti.getConstraints());
	}
    }
    return result;
}

/**
 * Must undo exactly what checkConstraints set up: restore the saved stack for a new scope, or pop
 * the table pushed for an incremented scope.
 */
void clean(ConstraintChecker tc, 
	   CollectionInfo cinfo,
	   FieldInfo finfoSave,
	   Vector clearScope,
	   Vector clearScopeElement) {
    tc.setFieldInfoRef(finfoSave);
    if (cinfo.isNewScope()) {
	tc.setCurrentScope(clearScopeElement);
    }
    else if (cinfo.isIncScope())
	clearScope.removeElementAt(clearScope.size()-1);
}

}
