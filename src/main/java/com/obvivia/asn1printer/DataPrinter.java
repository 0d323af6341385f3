/*
 * Builds the whole printed text of a value in a StringBuffer by recursing through CHOICE,
 * SEQUENCE/SET, SEQUENCE OF/SET OF and decoded open types, then writes it with one print, a line
 * end and a flush. Field names come from type information; layout comes from options, indent width
 * and truncation limit.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1PrintWriter;

/**
 * Prints values in ASN.1 value notation: SEQUENCE and SET as <code>{ name value, ... }</code>,
 * CHOICE as <code>name : value</code>, SEQUENCE OF and SET OF as <code>{ value, ... }</code>,
 * other values by their own text form.
 * Options: 1 no error details in the output, 2 all on one line, 4 as a value assignment
 * (<code>value Type ::= ...</code>), 8 kept for the writer.
 */
public class DataPrinter {
    /**
     * Bit set of options; setOption ORs bits in and clearOption masks them out, so options
     * combine, for example 2 | 4 = 6.
     */
    private int mOptions = 0;
    private int mIndentWidth = 4;
    private int mTruncationLimit = 0;

    public DataPrinter() {
    }

    public void setOption(int option) {
        mOptions |= option;
    }

    public void clearOption(int option) {
        mOptions &= ~option;
    }

    public boolean getOption(int option) {
        return (mOptions & option) != 0;
    }

    public void setIndentWidth(int width) {
        mIndentWidth = width;
    }

    public int getIndentWidth() {
        return mIndentWidth;
    }

    /**
     * Sets the number of characters shown of a single value; 0 shows all.
     */
    public void setTruncationLimit(int limit) {
        mTruncationLimit = limit;
    }

    public int getTruncationLimit() {
        return mTruncationLimit;
    }

    /**
     * With option 4 the text starts with the ASN.1 type name, so a value of type T prints as value
     * T ::= then the value.
     */
    public void print(AbstractData data, ASN1PrintWriter out) throws Exception {
        StringBuffer sb = new StringBuffer();
        if (getOption(4)) {
            String name = data.getTypeInfo().getASN1TypeName();
            sb.append("value ").append(name).append(" ::= ");
        }
        append(sb, data, 0);
        out.print(sb.toString());
        out.println();
        out.flush();
    }

    /**
     * Breaks the line and indents by level times width, for example 8 spaces at level 2 with width
     * 4; option 2 writes one space instead.
     */
    private void newLine(StringBuffer sb, int level) {
        if (getOption(2)) {
            sb.append(' ');
            return;
        }
        sb.append('\n');
        for (int i = level * mIndentWidth; i > 0; i--) {
            sb.append(' ');
        }
    }

    private void append(StringBuffer sb, AbstractData data, int level) throws Exception {
        if (data == null) {
            sb.append("<absent>");
        } else if (data instanceof Choice) {
            Choice choice = (Choice) data;
            Fields fields = ((ChoiceInfo) choice.getTypeInfo()).getFields();
            int flag = choice.getChosenFlag();
            // The chosen flag is 1-based, so flag 1 names field 0; a flag of 0 or past the field
            // count prints a marker instead of failing.
            if (flag < 1 || flag > fields.count()) {
                sb.append("<unknown alternative>");
            } else {
                sb.append(fields.getFieldInfo(flag - 1).getFieldName()).append(" : ");
                append(sb, choice.getChosenValue(), level);
            }
        } else if (data instanceof AbstractCollection) {
            AbstractCollection c = (AbstractCollection) data;
            Fields fields = ((CollectionInfo) c.getTypeInfo()).getFields();
            sb.append('{');
            boolean first = true;
            for (int i = 0; i < fields.count(); i++) {
                FieldInfo f = fields.getFieldInfo(i);
                // Fields go in type-information order, looked up by field id; removed or absent
                // ones are skipped, so no comma is written for them.
                if (f.isRemoved() || !c.componentIsPresent(f.getFieldId())) {
                    continue;
                }
                sb.append(first ? "" : ",");
                first = false;
                newLine(sb, level + 1);
                sb.append(f.getFieldName()).append(' ');
                append(sb, c.getComponent(f.getFieldId()), level + 1);
            }
            // The closing brace sits at the outer level, so an empty value prints as {, line
            // break, } or, with option 2, as { }.
            newLine(sb, level);
            sb.append('}');
        } else if (data instanceof AbstractContainer) {
            AbstractContainer c = (AbstractContainer) data;
            sb.append('{');
            for (int i = 0; i < c.getSize(); i++) {
                sb.append(i == 0 ? "" : ",");
                newLine(sb, level + 1);
                append(sb, c.getElement(i), level + 1);
            }
            newLine(sb, level);
            sb.append('}');
        } else if (data instanceof AbstractOpenType && ((AbstractOpenType) data).getDecodedValue() != null) {
            AbstractData v = ((AbstractOpenType) data).getDecodedValue();
            TypeInfo t = v.getTypeInfo();
            sb.append(t.getASN1TypeName()).append(" : ");
            append(sb, v, level);
        } else {
            // Leaf values use their own text; with limit 5, abcdefgh becomes abcde..., and limit 0
            // keeps all.
            String text = String.valueOf(data);
            if (mTruncationLimit > 0 && text.length() > mTruncationLimit) {
                text = text.substring(0, mTruncationLimit) + "...";
            }
            sb.append(text);
        }
    }
}
