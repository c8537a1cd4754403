// Which ring of cells the key decoder shows: the first, the second (after 5) or the third (after 5 5)
public final class InputOptions {
	/**
	 * Starts on the first ring; nothing here keeps exactly one flag true.
	 */
	public boolean firstRing = true;

	public boolean secondRing = false;

	public boolean thirdRing = false;
}
