package pregnancy.common;

// ChildSex type, used to identify boys from girls
public enum ChildSex {
	BOY,
	GIRL,
	/**
	 * UNKNOWN is a value of its own, distinct from nothing saved (null).
	 */
	UNKNOWN
}
