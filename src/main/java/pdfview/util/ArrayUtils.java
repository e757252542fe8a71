package pdfview.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for array related operations
 *
 */
public class ArrayUtils {

	private ArrayUtils()
	{

	}

	/**
	 * Creates string values of elements in array separated with ",", enclosed in brackets.
	 * @param array
	 * @return
	 */
	public static String arrayToString(int[] array)
	{
		// {1, 2, 3} gives "[1,2,3]"; an empty array gives "[]".
		StringBuilder builder = new StringBuilder();
		builder.append("[");

		for(int i = 0; i < array.length; i++)
		{
			builder.append(array[i]);

			if(i != array.length - 1)
				builder.append(",");

		}

		builder.append("]");
		return builder.toString();
	}

	/**
	 * For array that has duplicate values, this creates array where duplicates are indexed. For example
	 * {5, 6, 6, 6, 7, 9, 9} will be {0, 1, 1, 1, 2, 3, 3}. This is used in paging
	 * 为有重复值的一组数据，产生递进序号。比如：{5, 6, 6, 6, 7, 9, 9} ==> {0, 1, 1, 1, 2, 3, 3}
	 * @param pages Array with elements to be indexed
	 * @return
	 */
	public static int[] calculateIndexesInDuplicateArray(int[] pages)
	{
		int[] indexedArray = new int[pages.length];

		// Without this, indexedArray[0] would throw on an empty input.
		if(pages.length == 0) {
			return indexedArray;
		}
		indexedArray[0] = 0;
		int index = 0;

		for(int i = 1; i < pages.length; i++)
		{
			// Only neighbours are compared, so {5, 6, 5} gives {0, 1, 2}, not {0, 1, 0}.
			if(pages[i] != pages[i - 1])
				index++;

			indexedArray[i] = index;
		}

		return indexedArray;
	}

	/**
	 * Deletes consecutive duplicated numbers, only first occurrence is left. For example {5, 6, 6, 6, 7, 9, 9} would become {5, 6, 7, 9}
	 * 清除数组中连续的重复项。 例如： {5, 6, 6, 6, 7, 9, 9}，去重后变为 {5, 6, 7, 9}
	 * @param in
	 * @return
	 */
	public static int[] deleteDuplicatedPages(int[] in)
	{
		// Starting at -1 means a leading -1 element is dropped, as if it repeated a previous one.
		int lastPage = -1;
		List<Integer> outList = new ArrayList<Integer>();
		for(int page : in)
		{
			if(lastPage != page)
				outList.add(page);

			lastPage = page;
		}

		int[] out = new int[outList.size()];
		for(int i = 0; i < outList.size(); i++)
			out[i] = outList.get(i);

		return out;
	}


}
