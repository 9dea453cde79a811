package unnamed;

/**
 * Stand-in for the nested message in field 16 of the clearcut log event (its settings). Its fields are not
 * known here; it is built empty and encodes to no bytes.
 */
public final class SettingsMessage extends ExtendableMessage {

    @Override
    public SettingsMessage clone() throws CloneNotSupportedException {
        return (SettingsMessage) cloneExtendable();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SettingsMessage;
    }

    @Override
    public int hashCode() {
        return SettingsMessage.class.getName().hashCode();
    }
}
