/*
 * Fixes the set of exception reasons as static instances of a final class with a private
 * constructor. Each instance carries a number, a text and a flag word. Exceptions such as
 * ConstraintCheckerException take one as their reason, and the getters expose its parts. Numbers 1
 * to 88 follow the character order of the texts, uppercase before lowercase, and number 89 is
 * appended after them.
 */
package com.obvivia.util;

/**
 * Identifies the reason of an exception raised by the coders, the constraint checker and the
 * runtime. Each reason is one shared constant compared by identity; its number orders the
 * reasons and its text is the constant's own name.
 */
public final class ExceptionDescriptor {

	/**
	 * Unique and consecutive from 1 across the 89 constants, so getReason() - 1 maps the reasons
	 * onto 0..88.
	 */
	private final int mReason;
	/**
	 * Equals the field name without its leading underscore, e.g. "sizeConstraint" for
	 * _sizeConstraint.
	 */
	private final String mText;
	/**
	 * Every constant here passes 0, so getFlags returns 0 for each of them.
	 */
	private final int mFlags;

	/**
	 * Private, so the constants below are the only instances; equals and hashCode are inherited
	 * from Object, so a descriptor used as a map key matches by reference.
	 */
	private ExceptionDescriptor(int reason, String text, int flags) {
		mReason = reason;
		mText = text;
		mFlags = flags;
	}

	public int getReason() {
		return mReason;
	}

	public int getFlags() {
		return mFlags;
	}

	public String getText() {
		return mText;
	}

	/**
	 * Returns the text alone, without the number, so concatenating a descriptor into a message
	 * inserts e.g. "valueRange".
	 */
	public String toString() {
		return mText;
	}

	/**
	 * The uppercase U sorts before every lowercase first letter, which is why this constant takes
	 * number 1.
	 */
	public static final ExceptionDescriptor _UTF8_bad_conversion = new ExceptionDescriptor(1, "UTF8_bad_conversion", 0);
	public static final ExceptionDescriptor _absence_constraint = new ExceptionDescriptor(2, "absence_constraint", 0);
	public static final ExceptionDescriptor _alternative_notfound = new ExceptionDescriptor(3, "alternative_notfound", 0);
	/**
	 * Comes before _bad_argument for the same reason: 'U' sorts before 'a'.
	 */
	public static final ExceptionDescriptor _bad_UTF8_char = new ExceptionDescriptor(4, "bad_UTF8_char", 0);
	public static final ExceptionDescriptor _bad_argument = new ExceptionDescriptor(5, "bad_argument", 0);
	public static final ExceptionDescriptor _bad_choice = new ExceptionDescriptor(6, "bad_choice", 0);
	/**
	 * Thrown by RecurrenceRangeConstraintPredicate when the count after R does not parse as a
	 * long.
	 */
	public static final ExceptionDescriptor _bad_time = new ExceptionDescriptor(7, "bad_time", 0);
	public static final ExceptionDescriptor _ber_field_removed = new ExceptionDescriptor(8, "ber_field_removed", 0);
	public static final ExceptionDescriptor _ber_mandatory_field_in_group = new ExceptionDescriptor(9, "ber_mandatory_field_in_group", 0);
	public static final ExceptionDescriptor _bit_str_comp = new ExceptionDescriptor(10, "bit_str_comp", 0);
	public static final ExceptionDescriptor _componentRelation = new ExceptionDescriptor(11, "componentRelation", 0);
	public static final ExceptionDescriptor _constrainedBy = new ExceptionDescriptor(12, "constrainedBy", 0);
	/**
	 * Thrown by PropertySettingsConstraintPredicate for a SETTINGS property the value lacks, and
	 * by TableConstraintPredicate for a value missing from a non-extensible object set.
	 */
	public static final ExceptionDescriptor _constraint_violated = new ExceptionDescriptor(13, "constraint_violated", 0);
	public static final ExceptionDescriptor _duration_range_constraint = new ExceptionDescriptor(14, "duration_range_constraint", 0);
	/**
	 * _expec_constr_fnd_prim, _expec_eoc, _expec_prim_fnd_constr and _expect_tag are four distinct
	 * constants whose texts differ by single letters; '_' sorts before 't', which places
	 * _expect_tag after the _expec_ group.
	 */
	public static final ExceptionDescriptor _expec_constr_fnd_prim = new ExceptionDescriptor(15, "expec_constr_fnd_prim", 0);
	public static final ExceptionDescriptor _expec_eoc = new ExceptionDescriptor(16, "expec_eoc", 0);
	public static final ExceptionDescriptor _expec_prim_fnd_constr = new ExceptionDescriptor(17, "expec_prim_fnd_constr", 0);
	public static final ExceptionDescriptor _expect_tag = new ExceptionDescriptor(18, "expect_tag", 0);
	public static final ExceptionDescriptor _expired = new ExceptionDescriptor(19, "expired", 0);
	public static final ExceptionDescriptor _extra_bits = new ExceptionDescriptor(20, "extra_bits", 0);
	public static final ExceptionDescriptor _field_omit = new ExceptionDescriptor(21, "field_omit", 0);
	public static final ExceptionDescriptor _field_repeat = new ExceptionDescriptor(22, "field_repeat", 0);
	public static final ExceptionDescriptor _inconsis_len = new ExceptionDescriptor(23, "inconsis_len", 0);
	public static final ExceptionDescriptor _indef_len_VIF = new ExceptionDescriptor(24, "indef_len_VIF", 0);
	public static final ExceptionDescriptor _indef_len_prim = new ExceptionDescriptor(25, "indef_len_prim", 0);
	/**
	 * The int_ texts come before the inval_ texts because 't' sorts before 'v'.
	 */
	public static final ExceptionDescriptor _int_len_too_long = new ExceptionDescriptor(26, "int_len_too_long", 0);
	public static final ExceptionDescriptor _int_long_nec = new ExceptionDescriptor(27, "int_long_nec", 0);
	public static final ExceptionDescriptor _int_too_long = new ExceptionDescriptor(28, "int_too_long", 0);
	public static final ExceptionDescriptor _inval_dec_real = new ExceptionDescriptor(29, "inval_dec_real", 0);
	public static final ExceptionDescriptor _inval_enc = new ExceptionDescriptor(30, "inval_enc", 0);
	public static final ExceptionDescriptor _inval_mixed_real = new ExceptionDescriptor(31, "inval_mixed_real", 0);
	public static final ExceptionDescriptor _length_too_long = new ExceptionDescriptor(32, "length_too_long", 0);
	public static final ExceptionDescriptor _mandatory_field = new ExceptionDescriptor(33, "mandatory_field", 0);
	public static final ExceptionDescriptor _non_std_eoc = new ExceptionDescriptor(34, "non_std_eoc", 0);
	public static final ExceptionDescriptor _not_enumerated = new ExceptionDescriptor(35, "not_enumerated", 0);
	/**
	 * Thrown by PermittedAlphabetConstraintPredicate on the first character outside the alphabet;
	 * the capital P places it before _other_error.
	 */
	public static final ExceptionDescriptor _oPA_constraint = new ExceptionDescriptor(36, "oPA_constraint", 0);
	public static final ExceptionDescriptor _other_error = new ExceptionDescriptor(37, "other_error", 0);
	public static final ExceptionDescriptor _out_stor = new ExceptionDescriptor(38, "out_stor", 0);
	public static final ExceptionDescriptor _pattern_constraint = new ExceptionDescriptor(39, "pattern_constraint", 0);
	public static final ExceptionDescriptor _per_field_removed = new ExceptionDescriptor(40, "per_field_removed", 0);
	public static final ExceptionDescriptor _per_mandatory_field_in_group = new ExceptionDescriptor(41, "per_mandatory_field_in_group", 0);
	public static final ExceptionDescriptor _presence_constraint = new ExceptionDescriptor(42, "presence_constraint", 0);
	public static final ExceptionDescriptor _relay_error = new ExceptionDescriptor(43, "relay_error", 0);
	public static final ExceptionDescriptor _rules_not_supp_err = new ExceptionDescriptor(44, "rules_not_supp_err", 0);
	/**
	 * Thrown by SingleValueConstraintPredicate when the value differs from the one allowed.
	 */
	public static final ExceptionDescriptor _singleValue = new ExceptionDescriptor(45, "singleValue", 0);
	/**
	 * Thrown by SizeConstraintPredicate for any failure of its inner constraint, with the measured
	 * size as the message.
	 */
	public static final ExceptionDescriptor _sizeConstraint = new ExceptionDescriptor(46, "sizeConstraint", 0);
	public static final ExceptionDescriptor _tag_long_nec = new ExceptionDescriptor(47, "tag_long_nec", 0);
	public static final ExceptionDescriptor _tag_mismatch = new ExceptionDescriptor(48, "tag_mismatch", 0);
	public static final ExceptionDescriptor _tag_too_long = new ExceptionDescriptor(49, "tag_too_long", 0);
	public static final ExceptionDescriptor _too_many_ext_additions = new ExceptionDescriptor(50, "too_many_ext_additions", 0);
	public static final ExceptionDescriptor _too_many_optional_fields = new ExceptionDescriptor(51, "too_many_optional_fields", 0);
	public static final ExceptionDescriptor _too_many_optional_in_group = new ExceptionDescriptor(52, "too_many_optional_in_group", 0);
	/**
	 * Follows the too_many_ group because '_' sorts before 'm'.
	 */
	public static final ExceptionDescriptor _toom_field = new ExceptionDescriptor(53, "toom_field", 0);
	/**
	 * _uae and _uae1 are separate reasons, numbered 54 and 55.
	 */
	public static final ExceptionDescriptor _uae = new ExceptionDescriptor(54, "uae", 0);
	public static final ExceptionDescriptor _uae1 = new ExceptionDescriptor(55, "uae1", 0);
	public static final ExceptionDescriptor _unknown_field = new ExceptionDescriptor(56, "unknown_field", 0);
	public static final ExceptionDescriptor _unknown_type = new ExceptionDescriptor(57, "unknown_type", 0);
	public static final ExceptionDescriptor _wrong_padding_bit = new ExceptionDescriptor(58, "wrong_padding_bit", 0);
	/**
	 * Numbers 59 to 87 all have texts beginning with xml_; within that block the order again
	 * follows the texts, e.g. xml_inv_ch_seq before xml_invalid_num because '_' sorts before 'a'.
	 */
	public static final ExceptionDescriptor _xml_alt_name = new ExceptionDescriptor(59, "xml_alt_name", 0);
	public static final ExceptionDescriptor _xml_anyattr_wrong = new ExceptionDescriptor(60, "xml_anyattr_wrong", 0);
	public static final ExceptionDescriptor _xml_attr_repeated = new ExceptionDescriptor(61, "xml_attr_repeated", 0);
	public static final ExceptionDescriptor _xml_bad_tag = new ExceptionDescriptor(62, "xml_bad_tag", 0);
	public static final ExceptionDescriptor _xml_cxer_restriction = new ExceptionDescriptor(63, "xml_cxer_restriction", 0);
	public static final ExceptionDescriptor _xml_dubl_val = new ExceptionDescriptor(64, "xml_dubl_val", 0);
	public static final ExceptionDescriptor _xml_embed_size = new ExceptionDescriptor(65, "xml_embed_size", 0);
	public static final ExceptionDescriptor _xml_empty_tag_expected = new ExceptionDescriptor(66, "xml_empty_tag_expected", 0);
	public static final ExceptionDescriptor _xml_enc_format = new ExceptionDescriptor(67, "xml_enc_format", 0);
	public static final ExceptionDescriptor _xml_end_tag_expected = new ExceptionDescriptor(68, "xml_end_tag_expected", 0);
	public static final ExceptionDescriptor _xml_inf_nan_decimal = new ExceptionDescriptor(69, "xml_inf_nan_decimal", 0);
	public static final ExceptionDescriptor _xml_inv_ch_seq = new ExceptionDescriptor(70, "xml_inv_ch_seq", 0);
	public static final ExceptionDescriptor _xml_invalid_num = new ExceptionDescriptor(71, "xml_invalid_num", 0);
	public static final ExceptionDescriptor _xml_invalid_oid = new ExceptionDescriptor(72, "xml_invalid_oid", 0);
	public static final ExceptionDescriptor _xml_invalid_start_tag = new ExceptionDescriptor(73, "xml_invalid_start_tag", 0);
	public static final ExceptionDescriptor _xml_item_mismatch = new ExceptionDescriptor(74, "xml_item_mismatch", 0);
	public static final ExceptionDescriptor _xml_name_expected = new ExceptionDescriptor(75, "xml_name_expected", 0);
	public static final ExceptionDescriptor _xml_neg_zero_decimal = new ExceptionDescriptor(76, "xml_neg_zero_decimal", 0);
	public static final ExceptionDescriptor _xml_nil_forbidden = new ExceptionDescriptor(77, "xml_nil_forbidden", 0);
	public static final ExceptionDescriptor _xml_order_size = new ExceptionDescriptor(78, "xml_order_size", 0);
	public static final ExceptionDescriptor _xml_start_tag_expected = new ExceptionDescriptor(79, "xml_start_tag_expected", 0);
	/**
	 * Shares the prefix of _xml_start_tag_expected and sorts after it, since 'e' precedes 'o'.
	 */
	public static final ExceptionDescriptor _xml_start_tag_or_empty_tag_expected = new ExceptionDescriptor(80, "xml_start_tag_or_empty_tag_expected", 0);
	public static final ExceptionDescriptor _xml_tags_mismatch = new ExceptionDescriptor(81, "xml_tags_mismatch", 0);
	public static final ExceptionDescriptor _xml_txt_real_forbidden = new ExceptionDescriptor(82, "xml_txt_real_forbidden", 0);
	public static final ExceptionDescriptor _xml_undef_prefix = new ExceptionDescriptor(83, "xml_undef_prefix", 0);
	public static final ExceptionDescriptor _xml_unknown_attribute = new ExceptionDescriptor(84, "xml_unknown_attribute", 0);
	public static final ExceptionDescriptor _xml_unknown_field = new ExceptionDescriptor(85, "xml_unknown_field", 0);
	public static final ExceptionDescriptor _xml_unknown_type_attr = new ExceptionDescriptor(86, "xml_unknown_type_attr", 0);
	public static final ExceptionDescriptor _xml_wrong_order = new ExceptionDescriptor(87, "xml_wrong_order", 0);
	/**
	 * Last constant of the run whose numbers follow the order of the texts.
	 */
	public static final ExceptionDescriptor _zero_length_OpenType = new ExceptionDescriptor(88, "zero_length_OpenType", 0);
	/**
	 * Numbered 89 although its text would sort between _unknown_type and _wrong_padding_bit, so a
	 * reason appended with number 90 leaves every earlier number unchanged.
	 * TimePointRangeConstraintPredicate and RecurrenceRangeConstraintPredicate pass it to
	 * ValueRangeConstraintPredicate.checkRange, and the latter also throws it for an unnumbered
	 * recurrence under an upper bound.
	 */
	public static final ExceptionDescriptor _valueRange = new ExceptionDescriptor(89, "valueRange", 0);
}
