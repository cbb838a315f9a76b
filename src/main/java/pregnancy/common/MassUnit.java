package pregnancy.common;

// MassUnit type, used to identify whether masses (e.g. of the baby) should be displayed
// in imperial or metric units
public enum MassUnit {
	/**
	 * Saved by constant name, so renaming a constant breaks stored settings.
	 */
	POUND,
	GRAM
}
