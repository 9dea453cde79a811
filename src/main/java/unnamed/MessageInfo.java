/*
 * Asks a message row whether it can be selected or edited, and for its status label and body.
 */
package unnamed;

/**
 * A message row that may show its author: whether the author part shows at all, whether the
 * avatar is loaded, the avatar's address and the author's name.
 */
public interface MessageInfo {
    boolean isSelectable();

    boolean isEditable();

    String getStatusLabel();

    String getBody();
}
