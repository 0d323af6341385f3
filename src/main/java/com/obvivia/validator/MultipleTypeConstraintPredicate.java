/*
 * Applies the per-field inner constraints of a MultipleTypeConstraint to a value, using the field
 * list from its CollectionInfo. checkPredicate chooses one of three paths by the value's type:
 * every field of an AbstractCollection, only the chosen alternative of a Choice, or the components
 * of an ISO8601 time value wrapped as INTEGER objects. For each field it finds the matching inner
 * constraint through getInnerTypeConstraint and gets the field value. It then hands both to
 * InnerTypeConstraintPredicate.c_predicate, which enforces presence and absence before the field's
 * own constraints. Any exception is rethrown as a ConstraintCheckerException with the current
 * field added to its context trace.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InnerTypeConstraint;
import com.obvivia.metadata.MultipleTypeConstraint;
import com.obvivia.metadata.TypeInfo;

/**
 * Holds no instance fields; all per-call data lives in locals of checkPredicate.
 */
class MultipleTypeConstraintPredicate extends ConstraintPredicate
{
    /**
     * Single shared instance of this predicate, which the time branch also relies on indirectly
     * through InnerTypeConstraintPredicate.
     */
    static ConstraintPredicate c_predicate = 
        new MultipleTypeConstraintPredicate();
    
    MultipleTypeConstraintPredicate()
    {
    }
    
    /**
     * Returns the AND of the field checks. Once result is false, the && short-circuits and later
     * field checks are not evaluated. Info without fields, or data of none of the three handled
     * kinds, passes with true.
     */
    boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        boolean result = true;
        MultipleTypeConstraint multipleConstraints = (MultipleTypeConstraint)
                                                      constraints;
        // The inner constraint array is required. Without it, a NullPointerException is raised
        // before any field is read, and it is not wrapped because it is thrown outside the try.
        InnerTypeConstraint[] innerTypeConstraints = multipleConstraints.getInnerTypeConstraints();
        //
        //with a full specification, fields without a constraint are 
        //treated as missing
        //
        boolean fullMultiType = multipleConstraints.isFullMultiType();
        // Track the field currently being processed so the catch block can name it in the context
        // trace; both stay null if the failure comes before the first field.
        FieldInfo fieldInfo = null;
        TypeInfo fieldTypeInfo = null;

        if(null == innerTypeConstraints)
        {
            throw new NullPointerException();
        }
        
        //
        //first retrieve fields info and index for sequence, class or choice
        //
        CollectionInfo typeInfo = (CollectionInfo)info;
        // info must be a CollectionInfo for every kind of data, time values included, because the
        // cast happens before the type test.
        Fields fields = typeInfo.getFields();
        
        if (null != fields)
        {
            try
            {
                if (data instanceof AbstractCollection)
                {
                    AbstractCollection component = (AbstractCollection)data;
                    
                    for (int i = 0; i < fields.count(); i++)
                    {
                        fieldInfo = fields.getFieldInfo(i);
                        int fieldId = fieldInfo.getFieldId();
                        
                        // The last argument asks for a synthesized missing-field constraint only
                        // in full mode and only for an optional field without a default. Mandatory
                        // or defaulted fields with no entry get null and are not checked.
                        InnerTypeConstraint innerConstraint = 
                            getInnerTypeConstraint(innerTypeConstraints, fieldId, 
                                false, 
                                (fullMultiType &&
                                (fieldInfo.isOptional() && 
                                !fieldInfo.hasDefault())));
                        
                        if (null != innerConstraint)
                        {
                            fieldTypeInfo = fieldInfo.getTypeInfo();
                            
                            // An absent optional or defaulted field comes back as null, which
                            // InnerTypeConstraintPredicate then judges by its presence rules.
                            AbstractData fieldData = getComponent(component, 
                                        fieldInfo, i, fieldId);
                            
                            // Evaluated left to right, so this field's check is skipped once an
                            // earlier field has returned false.
                            result = 
                              result && 
                              InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                                      checker, 
                                                      fieldData, 
                                                      fieldTypeInfo, 
                                                      innerConstraint);
                        }
                    }
                }
                else if (data instanceof Choice)
                {
                    //
                    //MultiType constraints are applied only to the field choice
                    //value
                    //
                    Choice choice = (Choice)data;
                    // getChosenFlag is one-based here: flag 1 selects the field info at index 0.
                    fieldInfo = fields.getFieldInfo(choice.getChosenFlag() - 1);
                    // Passing true for isChoice lets an entry marked mustBePresent for another
                    // alternative turn the chosen one into a missing constraint. In full mode, an
                    // unlisted chosen alternative also gets one.
                    InnerTypeConstraint innerConstraint = 
                        getInnerTypeConstraint(innerTypeConstraints, 
                                fieldInfo.getFieldId(),
                                true,
                                fullMultiType);
                    if (null != innerConstraint)
                    {
                        fieldTypeInfo = fieldInfo.getTypeInfo();
                        
                        // Only the chosen value is checked; entries for other alternatives are
                        // never evaluated against data.
                        result = InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                            checker, 
                                            choice.getTrueChosenValue(), 
                                            fieldTypeInfo, 
                                            innerConstraint);
                    }
                }
                else if ((data instanceof ISO8601TimeInterface)
                   || (data instanceof ISO8601String))
                {
                    //
                    //For time values each field constraint applies to one 
                    //component of the time value, checked as an INTEGER.
                    //
                    int j;
                    // Maps a field id from 0 to 6 to the selector passed to timeObj.get. A larger
                    // field id indexes past the array, and the resulting exception is wrapped by
                    // the catch below.
                    int[] indices = {1, 2, 3, 4, 7, 8, 9};
                    ISO8601TimeInterface timeObj;
                    if (data instanceof ISO8601String)
                    {
                        GenericISO8601Value tValue = new GenericISO8601Value();
                        tValue.setValue(((ISO8601String)data).stringValue());
                        // An ISO8601String is read as a duration first and falls back to its first
                        // time point. A parse failure from setValue reaches the catch below.
                        timeObj = tValue.getDuration1();
                        if (null == timeObj)
                        {
                            timeObj = tValue.getTime1();
                        }
                    }
                    else
                    {
                        timeObj = (ISO8601TimeInterface)data;
                    }
                    //
                    //walk the fields from the last one to the first one
                    //
                    boolean isTFields = true;
                    // Fields are walked from last to first. isTFields stays true until the first
                    // constrained non-last field with a set component is turned into an INTEGER,
                    // so only that one may carry a zero.
                    for (j = fields.count() - 1; j >= 0; j--)
                    {
                        fieldInfo = fields.getFieldInfo(j);
                        int fieldId = fieldInfo.getFieldId();
                        InnerTypeConstraint innerConstraint = 
                            getInnerTypeConstraint(innerTypeConstraints, 
                                    fieldId,
                                    false,
                                    (fullMultiType &&
                                    (fieldInfo.isOptional() && 
                                    !fieldInfo.hasDefault())));
                            
                        if (null != innerConstraint)
                        {
                            fieldTypeInfo = fieldInfo.getTypeInfo();
                            INTEGER timeData = null;
                            //
                            //field subtypes on ISO8601 time types will be 
                            //encoded INTEGERS-so they are created here on
                            //the fly
                            //
                            if (j < fields.count() - 1)
                            {
                                // Every field except the last stands for one component, read by
                                // its field id. A component that is not set reads as
                                // Integer.MIN_VALUE.
                                int timeType= timeObj.get(indices[fieldId]);
                                boolean isTypeSet = (Integer.MIN_VALUE == timeType) ? false : true;

                                // Worked case: walking backwards, a set component of 0 seen first
                                // becomes INTEGER(0) and clears isTFields. A later set component
                                // of 0 is then passed as null, as is any unset one, so the inner
                                // constraint decides by its presence rules.
                                if (isTypeSet && (0 != timeType || isTFields))
                                {
                                    timeData = new INTEGER(timeType);
                                    if (isTFields)
                                        isTFields = false;
                                }
                                result= (result && InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                        checker,
                                        timeData,
                                        fieldTypeInfo,
                                        innerConstraint));                                
                            }
                            else if (innerConstraint.getConstraints() instanceof MultipleTypeConstraint)
                            {
                                //
                                //multiType constraints on hourMinute
                                //
                                InnerTypeConstraint[] hourMinuteConstraints = 
                                    ((MultipleTypeConstraint)innerConstraint.getConstraints()).getInnerTypeConstraints();
                                // When the last field is constrained by a nested
                                // MultipleTypeConstraint, it covers two components read with
                                // get(10) and get(11). Their nested entries are looked up by field
                                // index 0 and 1.
                                int hour = timeObj.get(10);
                                if (Integer.MIN_VALUE == hour)
                                {
                                    // With no first component, the whole nested constraint is
                                    // checked against null. Its return value is not used, so this
                                    // call matters only through the presence exception it can
                                    // throw.
                                    InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                            checker,
                                            null,
                                            fieldTypeInfo,
                                            innerConstraint);
                                }
                                INTEGER hourData = (Integer.MIN_VALUE == hour) ? null : new INTEGER(hour);
                                InnerTypeConstraint hourConstraint =
                                getInnerTypeConstraint(hourMinuteConstraints, 
                                        0,
                                        false,
                                        (fullMultiType &&
                                        (fieldInfo.isOptional() && 
                                        !fieldInfo.hasDefault())));
                                // Both nested results are ANDed with the running result. Once
                                // anything earlier has failed, the short-circuit skips the
                                // remaining checks.
                                boolean allTogether = (result && 
                                        InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                        checker,
                                        hourData,
                                        fieldTypeInfo,
                                        hourConstraint));
                                
                                int minute = timeObj.get(11);
                                INTEGER minuteData = (Integer.MIN_VALUE == minute) ? null : new INTEGER(minute);
                                InnerTypeConstraint minuteConstraint =
                                getInnerTypeConstraint(hourMinuteConstraints, 
                                        1,
                                        false,
                                        (fullMultiType &&
                                        (fieldInfo.isOptional() && 
                                        !fieldInfo.hasDefault())));
                                allTogether = allTogether && 
                                    InnerTypeConstraintPredicate.c_predicate.checkPredicate(
                                        checker,
                                        minuteData,
                                        fieldTypeInfo,
                                       minuteConstraint);
                                result = allTogether ? true : false;
                            }
                        }
                    }
                    
                }
            } 
            catch (Exception e)
            {
                // Every failure in the field walk is wrapped and tagged, including ones
                // InnerTypeConstraintPredicate already threw. fieldInfo is updated for every field
                // visited but fieldTypeInfo only for constrained ones, so the two can describe
                // different fields.
                ConstraintCheckerException cce =ConstraintCheckerException.wrapException(e);
                cce.appendToContextTrace(ConstraintCheckerException.constructContext(
                                                             fieldTypeInfo,
                                                             fieldInfo,
                                                             -1));
                throw cce;
            }
        }
        // Reached with true when fields is null or the data is of none of the handled kinds.
        return result;
    }
    //
    //convenience method
    //
    AbstractData getComponent(AbstractCollection component, 
                    FieldInfo fieldInfo, int i, int fieldId)
    {
        // Mandatory fields are read directly by position i. Optional or defaulted ones are read
        // only when componentIsPresent reports them; otherwise null is returned.
        AbstractData fieldData = null;
        
        if (!(fieldInfo.isOptional() || 
                fieldInfo.hasDefault()))
        {
            //
            //mandatory components are always present
            //
            fieldData = component.getComponent(i);
        }
        else
        {
            if (component.componentIsPresent(i))
            {
                fieldData = component.getComponent(i);
            }
        }
        return fieldData;
    }
    
    /**
     * Scans the array in order and returns the first entry whose field index equals fieldId.
     * Worked case for a choice: with entries [index 2 marked mustBePresent, index 0] and fieldId
     * 0, the first entry stops the scan and MissingConstraint(0) is returned. With the entries
     * reversed, the index-0 entry is returned. Without a match, the result is
     * MissingConstraint(fieldId) when isOptional is true and null otherwise.
     */
    InnerTypeConstraint getInnerTypeConstraint(InnerTypeConstraint[] constraints, 
                                    int fieldId, 
                                    boolean isChoice,
                                    boolean isOptional)
    {
        InnerTypeConstraint result = null;
        // isOptional seeds the missing flag, so a caller passes true to get a missing constraint
        // for an unlisted field.
        boolean isMissing = isOptional;
                
        for (int i = 0; i < constraints.length; i++)
        {
            if (fieldId == constraints[i].getFieldIndex())
            {
                return constraints[i];
            }
            else
            {
                // Only entries before the match are seen, so a mustBePresent entry counts only if
                // it precedes the chosen alternative's own entry.
                if (isChoice && (constraints[i].mustBePresent()))
                {
                    isMissing = true;
                    break;
                }
            }   
        }
        if (isMissing)
        {
            result = InnerTypeConstraint.MissingConstraint(fieldId);
        }
        // Null tells the caller to leave the field unchecked.
        return result;
    }
}
