/*
 * Spinner choices; the order must match the spinner items, since initWheels selects by ordinal.
 */
package pregnancy.disc.app;

enum DateSpinnerMode {
    SPINNER_LMP,
    SPINNER_CONCEPTION,
    SPINNER_DUEDATE
}
