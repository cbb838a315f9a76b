/*
 * Kinds of date a saved LMP was entered as; each value equals its ordinal.
 */
package pregnancy.disc.app;

public enum DateReference {
    LMP(0),
    Conception(1),
    DueDate(2);

    public int value;

    private DateReference(int value) {
        this.value = value;
    }
}
