/*
 * Mutable node of a certificate-policy tree behind the java.security.cert.PolicyNode interface,
 * holding a valid policy identifier, a depth, expected policies, qualifiers, a criticality flag
 * and an ordered child list. addChild appends a child and points the child's parent back at this
 * node, which is how tree links are kept. Getters hand out the live collections, so changes made
 * through them alter the node itself. copy rebuilds the whole subtree under a new root whose
 * parent is null, and toString prints the subtree indented four spaces per level.
 */
package belnenia.crypto.cert.validator;

import java.security.cert.PolicyNode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyQualifierInfo;

public class PKIXPolicyNode implements PolicyNode {

	/**
	 * Set only through setInitPolicies: the no-argument constructor gives it an empty set, while
	 * the full constructor leaves it null.
	 */
	private Set initPolicies;
	protected ArrayList children;
	protected int depth;
	protected Set expectedPolicies;
	protected PolicyNode parent;
	protected Set policyQualifiers;
	protected boolean critical;
	protected String validPolicy;

	public PKIXPolicyNode() {
		children = new ArrayList();
		depth = 0;
		expectedPolicies = new HashSet();
		// A root made here has no parent, so an upward walk ends when it reaches null.
		parent = null;
		policyQualifiers = new HashSet();
		critical = false;
		// A default node stands for anyPolicy and expects only anyPolicy.
		validPolicy = ObjectID.anyPolicy.getID();
		expectedPolicies.add(ObjectID.anyPolicy.getID());
		setInitPolicies(new HashSet());
	}

	public PKIXPolicyNode(List children, int depth, Set expectedPolicies, PolicyNode parent, Set policyQualifiers,
			String validPolicy, boolean criticalIndicator) {
		// The given collections are kept, not copied, and must really be an ArrayList and
		// HashSets, or these casts throw ClassCastException.
		this.children = (ArrayList) children;
		this.depth = depth;
		this.expectedPolicies = (HashSet) expectedPolicies;
		this.parent = parent;
		this.policyQualifiers = (HashSet) policyQualifiers;
		this.validPolicy = validPolicy;
		critical = criticalIndicator;
	}

	public void addChild(PKIXPolicyNode child) {
		children.add(child);
		child.setParent(this);
	}

	public void addAllPolicyQualifiers(PolicyQualifierInfo[] policyQualifier) {
		if (policyQualifier != null) {
			for (int i = 0; i < policyQualifier.length; i++) {
				policyQualifiers.add(policyQualifier[i]);
			}
		}
	}

	public Iterator getChildren() {
		return children.iterator();
	}

	public List getChildrenData() {
		return children;
	}

	public int getDepth() {
		return depth;
	}

	public Set getExpectedPolicies() {
		return expectedPolicies;
	}

	public PolicyNode getParent() {
		return parent;
	}

	public Set getPolicyQualifiers() {
		return policyQualifiers;
	}

	public String getValidPolicy() {
		return validPolicy;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public boolean isCritical() {
		return critical;
	}

	public void removeChild(PKIXPolicyNode child) {
		// Matches by equals, which this class does not override, so only that same object is
		// removed; the removed node's parent field is left as it was.
		children.remove(child);
	}

	public void setCritical(boolean criticalIndicator) {
		critical = criticalIndicator;
	}

	public void setParent(PKIXPolicyNode parent) {
		this.parent = parent;
	}

	public String toString() {
		return toString("");
	}

	public String toString(String indentStr) {
		StringBuffer tString = new StringBuffer();
		tString.append(indentStr);
		tString.append(validPolicy);
		// For a childless node at depth 2 this yields the policy, then "
		// ,depth=2,hasChild=false{", then a closing brace line at the same indent.
		tString.append(" ," + "depth=" + depth + "," + "hasChild=" + hasChildren() + "{\n");
		for (int i = 0; i < children.size(); i++) {
			tString.append(((PKIXPolicyNode) children.get(i)).toString(indentStr + "    "));
		}
		tString.append(indentStr + "}\n");
		return tString.toString();
	}

	public Object clone() {
		return this.copy();
	}

	public void addAllExpectedPolicies(Set x) {
		expectedPolicies.addAll(x);
	}

	public void addExpectedPolicy(String x) {
		expectedPolicies.add(x);
	}

	public PKIXPolicyNode copy() {
		HashSet expectedPoliciesX = new HashSet();
		Iterator iterX = expectedPolicies.iterator();
		while (iterX.hasNext()) {
			expectedPoliciesX.add(new String((String) iterX.next()));
		}
		HashSet policyQualifiersX = new HashSet();
		Iterator iterY = policyQualifiers.iterator();
		while (iterY.hasNext()) {
			// qualifiers are PolicyQualifierInfo objects, not strings
			policyQualifiersX.add(iterY.next());
		}
		PKIXPolicyNode copy = new PKIXPolicyNode(new ArrayList(), depth, expectedPoliciesX, null, policyQualifiersX,
				new String(validPolicy), critical);
		PKIXPolicyNode copyChild;
		for (Iterator c = children.iterator(); c.hasNext();) {
			copyChild = ((PKIXPolicyNode) c.next()).copy();
			copyChild.setParent(copy);
			copy.addChild(copyChild);
		}
		return copy;
	}

	public void setValidPolicy(String name) {
		validPolicy = name;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	protected void setInitPolicies(Set initPolicies) {
		this.initPolicies = initPolicies;

	}

	protected Set getInitPolicies() {
		return initPolicies;
	}

}
