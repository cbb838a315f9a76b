/*
 * Empty final class; it declares no members and holds no constants.
 */
package pregnancy.disc.app;

public final class AppConstants {}
