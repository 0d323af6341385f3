package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;

/**
 * E-XER trace event: start of a value, with its type, built-in type and element name.
 */
public class EXerTraceBeginType extends TraceEvent {
    public EXerTraceBeginType(TypeInfo info, String builtinName, String name, XNamespace ns) {
        super(((name != null) ? ((ns != null && ns.getPrefix() != null && ns.getPrefix().length() > 0) ? ns.getPrefix() + ":" : "") + name + " " : "")
                + ((info != null && info.getASN1TypeName() != null && !info.getASN1TypeName().equals(builtinName)) ? info.getASN1TypeName() + " " : "")
                + builtinName, 1);
    }
}
