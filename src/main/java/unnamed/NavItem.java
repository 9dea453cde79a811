/*
 * Gives each drawer entry the id used to find, select and match it.
 */
package unnamed;

/**
 * One entry of the main screen's navigation drawer, identified by its menu action id.
 */
public interface NavItem {

    long getId();
}
