package unnamed;

/**
 * Stand-in for the nested message in field 7 of the clearcut log event (its configuration). Its fields are not
 * known here; it is built empty and encodes to no bytes.
 */
public final class ConfigMessage extends ExtendableMessage {

    @Override
    public ConfigMessage clone() throws CloneNotSupportedException {
        return (ConfigMessage) cloneExtendable();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigMessage;
    }

    @Override
    public int hashCode() {
        return ConfigMessage.class.getName().hashCode();
    }
}
