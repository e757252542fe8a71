package pdfview.util;

/**
 * Static math utilities
 *
 */
public class MathUtils {

	private MathUtils()
	{

	}

	/**
	 * Limits parameter value to interval
	 * @param value Value which will be limited
	 * @param low Low bound
	 * @param high High bound
	 * @return Adjusted value
	 */
	public static int limit(int value, int low, int high)
	{
		// Bounds are inclusive; limit(15, 0, 10) returns 10.
		if(value <= low)
			return low;
		else if(value >= high)
			return high;

		return value;
	}
}
