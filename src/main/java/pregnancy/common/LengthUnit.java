package pregnancy.common;

// LengthUnit type, used to identify whether lengths (e.g. of the baby) should be
// displayed in imperial or metric units
public enum LengthUnit {
	/**
	 * Saved by constant name, so renaming a constant breaks stored settings.
	 */
	CM,
	INCH
}
