package emp.HellFire.Cmobs;

/**
 * Thrown when a custom mob cannot be built; the error code tells why.
 */
public class CountedError extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	/**
	 * The code also goes into the message, e.g. 3 gives "Error Code: 3".
	 */
	public CountedError(int errorCode) {
		super("Error Code: " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
