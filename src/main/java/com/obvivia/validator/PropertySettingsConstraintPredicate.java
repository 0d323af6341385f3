package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.PropertySettingsConstraint;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.StringTokenizer;

/**
 * This is an implementation of the predicate for the PropertySettings (SETTINGS) constraint of
 * time types. The Basic, Date and Interval-type properties are compared with the settings of
 * the value; the others are not held in TimeSettings and are not checked.
 */
class PropertySettingsConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new PropertySettingsConstraintPredicate();

    private static final String[] cNAMES = { "Basic=Date", "Basic=Time", "Basic=Date-Time",
        "Basic=Interval", "Basic=Rec-Interval", "Date=YMD", "Date=YD", "Date=YWD",
        "Interval-type=SE", "Interval-type=SD", "Interval-type=DE" };

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        String settings = ((PropertySettingsConstraint)constraints).getSettings();
        TimeSettings ts;
        try
        {
            if (data instanceof ISO8601String)
            {
                GenericISO8601Value v = new GenericISO8601Value();
                v.setValue(((ISO8601String)data).stringValue());
                ts = v.getTimeSettings();
            }
            else
                ts = ((ISO8601TimeInterface)data).getTimeSettings();
        }
        catch (Exception e)
        {
            throw ConstraintCheckerException.wrapException(e);
        }
        StringTokenizer st = new StringTokenizer(settings);
        while (st.hasMoreTokens())
        {
            String setting = st.nextToken();
            for (int i = 0; i < cNAMES.length; i++)
            {
                // the names are in the order of the TimeSettings bits
                if (cNAMES[i].equals(setting) && (ts.getSettings() & (1 << i)) == 0)
                    throw new ConstraintCheckerException(ExceptionDescriptor._constraint_violated,
                                                         null, setting);
            }
        }
        return true;
    }
}
