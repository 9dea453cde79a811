package unnamed;

/**
 * Something that can vend a single string.
 */
interface StringProvider {
	/**
	 * May return null.
	 */
	String get();
}
