// Input option flags
public final class InputOptions {
	public boolean enabled = true;

	public boolean capsLock = false;

	public boolean shiftHeld = false;
}
