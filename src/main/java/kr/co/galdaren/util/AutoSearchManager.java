/*
 * Filters a list down to the items whose toString starts with a keyword, ignoring case and keeping
 * the original order.
 */
package kr.co.galdaren.util;

import java.util.ArrayList;

public class AutoSearchManager<T> {
	private ArrayList<T> mOriginalList;

	public AutoSearchManager(ArrayList<T> _originalList) {

		mOriginalList = _originalList;
	}

	public ArrayList<T> getSearchedList(String _keyword) {

		// A null keyword throws here; an empty keyword matches every item.
		String tmpKeyword = _keyword.toLowerCase();
		ArrayList<T> tmpList = new ArrayList<T>();

		for (T item : mOriginalList) {

			if (item.toString().toLowerCase().startsWith(tmpKeyword)) {

				tmpList.add(item);
			}
		}

		return tmpList;
	}

	public ArrayList<T> getOriginalList() {

		// Returns the same list object that was passed to the constructor.
		return mOriginalList;
	}
}
